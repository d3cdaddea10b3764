/*
 * Scales itself to 1.1 when it becomes checked and back to 1 when it becomes unchecked, over 150
 * ms.
 */
package com.melvitia.smartyc.gz.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * 底部导航按钮：选中时放大，取消选中时恢复原大小
 */
class ZoomInRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    companion object {
        private const val CHECKED_SCALE = 1.1f
        private const val DURATION = 150L
    }

    override fun setChecked(checked: Boolean) {
        // Read before super changes isChecked, so setting the state it already has starts no
        // animation.
        val changed = checked != isChecked
        super.setChecked(checked)
        // setChecked also runs from the super constructor, before the view can animate.
        if (changed) {
            val scale = if (checked) CHECKED_SCALE else 1f
            animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start()
        }
    }
}
