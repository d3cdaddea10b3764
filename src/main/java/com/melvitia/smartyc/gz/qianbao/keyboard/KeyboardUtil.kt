package com.melvitia.smartyc.gz.qianbao.keyboard

import android.app.Activity
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.View
import android.widget.EditText
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.gz.R

/**
 * 钱包数字键盘：把 keyboard_view 的按键输入到 attachTo 的输入框，确定键回调 OnOkClick。
 * The keyboard view is looked up in [root], a dialog's content or the activity's own window.
 */
class KeyboardUtil(activity: Activity, root: View) {

    /**
     * With inActivity true the keyboard is the one in the activity's own layout.
     */
    constructor(activity: Activity, inActivity: Boolean) :
            this(activity, if (inActivity) activity.window.decorView else View(activity))

    interface OnOkClick {
        fun onOkClick()
    }

    private val keyboardView: KeyboardView? = root.findViewById(R.id.keyboard_view)
    private var editText: EditText? = null
    private var onOkClick: OnOkClick? = null

    init {
        keyboardView?.keyboard = Keyboard(activity, R.xml.keyboard_number)
        keyboardView?.isEnabled = true
        keyboardView?.setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
            override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                val editable = editText?.text ?: return
                val start = editText!!.selectionStart.coerceAtLeast(0)
                when (primaryCode) {
                    Keyboard.KEYCODE_DELETE -> if (start > 0) editable.delete(start - 1, start)
                    Keyboard.KEYCODE_DONE -> onOkClick?.onOkClick()
                    Keyboard.KEYCODE_CANCEL -> hideKeyboard()
                    else -> editable.insert(start, primaryCode.toChar().toString())
                }
            }

            override fun onPress(primaryCode: Int) {}
            override fun onRelease(primaryCode: Int) {}
            override fun onText(text: CharSequence?) {}
            override fun swipeLeft() {}
            override fun swipeRight() {}
            override fun swipeDown() {}
            override fun swipeUp() {}
        })
    }

    /**
     * Keys go to this field from now on; where this keyboard exists the system one stays closed.
     */
    fun attachTo(editText: EditText) {
        this.editText = editText
        if (keyboardView != null) editText.showSoftInputOnFocus = false
    }

    fun setOnOkClick(onOkClick: OnOkClick) {
        this.onOkClick = onOkClick
    }

    fun showKeyboard() {
        keyboardView?.visible()
    }

    fun hideKeyboard() {
        keyboardView?.gone()
    }
}
