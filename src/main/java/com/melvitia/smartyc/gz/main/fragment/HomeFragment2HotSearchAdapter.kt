/*
 * Builds one tag view per HotSearch for a FlowLayout, inflating layout_key_word_item as a TextView
 * that shows the item's name. The inflater takes its context from the observer's fragment, so
 * views can only be built while that fragment is attached.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.justcode.hxl.flowlayout.FlowLayout
import com.justcode.hxl.flowlayout.TagAdapter
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.bean.HotSearch

class HomeFragment2HotSearchAdapter(
    private val observer: HomeFragment2HotSearchObserver,
    private val hotSearchList: MutableList<HotSearch>?,
    val hotSearchBean: MutableList<HotSearch>
) : TagAdapter<HotSearch>(hotSearchBean) {
    override fun getView(parent: FlowLayout, position: Int, hotSearch: HotSearch?): View {
        return (LayoutInflater.from(observer.homeFragment.context)
            .inflate(R.layout.layout_key_word_item, parent, false) as TextView).apply {
            // A null item gives a tag with null text, shown as an empty tag.
            text = hotSearch?.name
        }
    }
}
