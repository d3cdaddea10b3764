package com.melvitia.smartyc.zw.expandlayout

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A text that shows its first lines when closed and all of it when open. The 全文/收起 toggle
 * only tells the listener; the caller keeps the open state and calls setText again.
 */
class ExpandLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnExpandListener {
        fun expandChange()
    }

    private val contentView = TextView(context).apply { ellipsize = TextUtils.TruncateAt.END }
    private val toggleView = TextView(context).apply { setTextColor(Color.parseColor("#5C70AB")) }

    init {
        orientation = VERTICAL
        addView(contentView)
        addView(toggleView)
    }

    fun setText(text: CharSequence, isOpen: Boolean, listener: OnExpandListener) {
        contentView.text = text
        contentView.maxLines = if (isOpen) Int.MAX_VALUE else CLOSED_LINES
        toggleView.text = if (isOpen) "收起" else "全文"
        toggleView.setOnClickListener { listener.expandChange() }
        // The toggle shows when open, or when the closed text had to be cut.
        toggleView.visibility = if (isOpen) VISIBLE else GONE
        if (!isOpen) contentView.post {
            val layout = contentView.layout ?: return@post
            if (layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0) toggleView.visibility = VISIBLE
        }
    }

    companion object {
        const val CLOSED_LINES = 4
    }
}
