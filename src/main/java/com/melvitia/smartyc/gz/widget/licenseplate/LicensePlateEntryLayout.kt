/*
 * Hosts a license-plate entry row with a custom keyboard beneath it and routes key presses into
 * that row. After inflation, inserts and deletes are forwarded to LicensePlateEntryView. Its
 * currentIndex then picks which keyboard layout to show: the provice layout for the first cell and
 * qwerty_new for every later cell.
 */
package com.melvitia.smartyc.gz.widget.licenseplate

import android.content.Context
import android.inputmethodservice.Keyboard
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.widget.XKeyboardView

/**
 *  车牌输入布局
 */
class LicensePlateEntryLayout : FrameLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The child views exist only once the layout is inflated here, so getText and the keyboard
     * listener both depend on this having run first.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).inflate(R.layout.layout_license_plate_entry, this, true)
        val keyboardView = findViewById<XKeyboardView>(R.id.view_keyboard)
        keyboardView.visible()
        //初始化键盘
        keyboardView.keyboard = Keyboard(context, R.xml.provice)
        findViewById<XKeyboardView>(R.id.view_keyboard).setIOnKeyboardListener(object : XKeyboardView.IOnKeyboardListener {
            // onDown hides the keyboard; nothing in this class shows it again.
            override fun onDown() {
                findViewById<XKeyboardView>(R.id.view_keyboard).gone()
            }

            // Example: typing the first character moves currentIndex from 0 to 1, so the keyboard
            // switches to qwerty_new; deleting back to cell 0 restores provice.
            override fun onInsertKeyEvent(text: String) {
                findViewById<LicensePlateEntryView>(R.id.entry_view).setText(text)
                if (findViewById<LicensePlateEntryView>(R.id.entry_view).currentIndex > 0) {
                    findViewById<XKeyboardView>(R.id.view_keyboard).keyboard = Keyboard(context, R.xml.qwerty_new)
                } else {
                    findViewById<XKeyboardView>(R.id.view_keyboard).keyboard = Keyboard(context, R.xml.provice)
                }
            }

            override fun onDeleteKeyEvent() {
                findViewById<LicensePlateEntryView>(R.id.entry_view).delete()
                if (findViewById<LicensePlateEntryView>(R.id.entry_view).currentIndex > 0) {
                    findViewById<XKeyboardView>(R.id.view_keyboard).keyboard = Keyboard(context, R.xml.qwerty_new)
                } else {
                    findViewById<XKeyboardView>(R.id.view_keyboard).keyboard = Keyboard(context, R.xml.provice)
                }
            }
        })
    }

    /**
     * Returns the text of the filled cells joined in order, as built by
     * LicensePlateEntryView.getText.
     */
    fun getText(): String {
        return findViewById<LicensePlateEntryView>(R.id.entry_view).getText()
    }
}
