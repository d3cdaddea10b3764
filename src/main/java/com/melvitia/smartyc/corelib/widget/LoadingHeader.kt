package com.melvitia.smartyc.corelib.widget

import android.view.View
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader

/**
 * The refresh header: shows the given loading view while the list refreshes.
 */
class LoadingHeader(view: View) : FrameLayout(view.context), RefreshHeader {
    init {
        addView(view)
    }

    override fun getView(): View = this
}
