/*
 * Binds each hot-search result to the key_word_layout_hot tag layout inside the fragment's search
 * layout. Every non-null result gets a fresh adapter and a fresh click listener over the same list
 * instance, so tag positions map to the same items in both. A null result leaves the tags already
 * shown unchanged.
 */
package com.melvitia.smartyc.gz.main.fragment

import com.justcode.hxl.flowlayout.TagFlowLayout
import com.lijieandroid.corelib.base.StatusObserver
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.bean.HotSearch

class HomeFragment2HotSearchObserver(
    val homeFragment: HomeFragment2
) :
    StatusObserver<MutableList<HotSearch>>() {
    override fun onChanged(t: MutableList<HotSearch>?) {
        t?.let {
            homeFragment.searchAndSaomiaoLayout.findViewById<TagFlowLayout>(R.id.key_word_layout_hot).adapter =
                HomeFragment2HotSearchAdapter(this@HomeFragment2HotSearchObserver, it, it)
            homeFragment.searchAndSaomiaoLayout.findViewById<TagFlowLayout>(R.id.key_word_layout_hot)
                .setOnTagClickListener(
                    HomeFragment2HotSearchClickListener(
                        this@HomeFragment2HotSearchObserver,
                        it
                    )
                )
        }
    }
}
