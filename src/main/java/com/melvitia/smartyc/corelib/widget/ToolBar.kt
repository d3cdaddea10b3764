package com.melvitia.smartyc.corelib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/**
 * A Toolbar whose title stands centred in titleView.
 */
class ToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {
    /**
     * Nullable because the Toolbar constructor can call setTitle before this property is set; the
     * safe calls skip that early title.
     */
    val titleView: TextView? = TextView(context).apply {
        textSize = 18f
        setSingleLine()
    }

    init {
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun setTitle(title: CharSequence?) {
        titleView?.text = title
    }

    override fun setTitle(resId: Int) {
        titleView?.setText(resId)
    }
}
