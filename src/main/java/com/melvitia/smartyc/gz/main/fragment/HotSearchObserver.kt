/*
 * Fills the home fragment's hot-search tag layout from an observed list and makes each tag open
 * SearchActivity for its keyword. A null list changes nothing, so any earlier adapter and listener
 * stay in place. Each new list replaces both the adapter and the click listener, so a clicked
 * position indexes the same list the tags were built from.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.justcode.hxl.flowlayout.FlowLayout
import com.justcode.hxl.flowlayout.TagAdapter
import com.justcode.hxl.flowlayout.TagFlowLayout
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.SearchActivity
import com.melvitia.smartyc.zw.main.bean.HotSearch

class HotSearchObserver(val homeFragment: HomeFragment) : StatusObserver<List<HotSearch>>() {
    override fun onChanged(t: List<HotSearch>?) {
        if (t != null) {
            var tagFlowLayout = homeFragment.hotSearchLayout.findViewById<TagFlowLayout>(R.id.key_word_layout_hot)
            tagFlowLayout.adapter = object : TagAdapter<HotSearch>(t) {
                // Inside getView, t is the single tag item, shadowing the outer list; a null item
                // shows empty text.
                override fun getView(parent: FlowLayout?, position: Int, t: HotSearch?): View {
                    val tv = LayoutInflater.from(homeFragment.context).inflate(R.layout.layout_key_word_item, parent, false) as TextView
                    tv.text = t?.name
                    return tv
                }
            }
            homeFragment.hotSearchLayout.findViewById<TagFlowLayout>(R.id.key_word_layout_hot).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    // Here t is the observed list again; its entry's name goes out as search_work
                    // with search type "1", and returning true marks the click handled.
                    val bundle = bundleOf("search_work" to t!![position].name, "search_type_key" to "1")
                    val intent = Intent(homeFragment.context, SearchActivity::class.java)
                    intent.putExtras(bundle)
                    homeFragment.startActivity(intent)
                    return true
                }
            })
        }
    }
}
