/*
 * Differs from the platform KeyboardView only in turning off the pop-up preview of a pressed key.
 */
package com.melvitia.smartyc.gz.qianbao.keyboard

import android.content.Context
import android.util.AttributeSet
import android.inputmethodservice.KeyboardView

/**
 * 钱包数字键盘的视图（include_keyboardview 的根）；按键由 KeyboardUtil 处理
 */
class MyKeyBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    KeyboardView(context, attrs) {
    init {
        isPreviewEnabled = false
    }
}
