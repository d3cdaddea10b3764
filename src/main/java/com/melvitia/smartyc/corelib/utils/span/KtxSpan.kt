package com.melvitia.smartyc.corelib.utils.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds a text of parts, each with its own colour and click action.
 */
class KtxSpan {
    val mSpanBuilder = SpannableStringBuilder()

    /**
     * The text view that will show the text: its links become clickable.
     */
    fun with(textView: TextView): KtxSpan {
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun text(text: CharSequence, foregroundColor: Int? = null, clickSpan: ClickableSpan? = null): KtxSpan {
        val start = mSpanBuilder.length
        mSpanBuilder.append(text)
        clickSpan?.let { mSpanBuilder.setSpan(it, start, mSpanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        foregroundColor?.let {
            mSpanBuilder.setSpan(ForegroundColorSpan(it), start, mSpanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }
}
