/*
 * Acts as its own action listener, set in init, and forwards each key to the IOnKeyboardListener
 * given later; until one is set, keys are dropped.
 */
package com.melvitia.smartyc.gz.widget

import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

/**
 * 车牌键盘：把按键转成插入、删除和收起三种事件交给 IOnKeyboardListener。
 * A key's text is its output text, or else the character of its code.
 */
class XKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    KeyboardView(context, attrs), KeyboardView.OnKeyboardActionListener {

    interface IOnKeyboardListener {
        fun onInsertKeyEvent(text: String)
        fun onDeleteKeyEvent()
        fun onDown()
    }

    private var listener: IOnKeyboardListener? = null

    init {
        isPreviewEnabled = false
        onKeyboardActionListener = this
    }

    fun setIOnKeyboardListener(listener: IOnKeyboardListener) {
        this.listener = listener
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        // Any other code is sent as the single character with that code; code 65, for example, is
        // sent as "A".
        when (primaryCode) {
            Keyboard.KEYCODE_DELETE -> listener?.onDeleteKeyEvent()
            // Done and cancel both map to onDown.
            Keyboard.KEYCODE_DONE, Keyboard.KEYCODE_CANCEL -> listener?.onDown()
            else -> listener?.onInsertKeyEvent(primaryCode.toChar().toString())
        }
    }

    /**
     * Keys that carry output text arrive here instead of in onKey, and their whole text is
     * inserted at once; a null text is ignored.
     */
    override fun onText(text: CharSequence?) {
        text?.let { listener?.onInsertKeyEvent(it.toString()) }
    }

    override fun onPress(primaryCode: Int) {}
    override fun onRelease(primaryCode: Int) {}
    override fun swipeLeft() {}
    override fun swipeRight() {}
    override fun swipeDown() {}
    override fun swipeUp() {}
}
