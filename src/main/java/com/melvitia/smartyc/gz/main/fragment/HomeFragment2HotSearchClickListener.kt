/*
 * Handles taps on hot-search tags. Items whose hotSearchType is not 4 are passed to the item's
 * route extension with a skip request built from its ids and the current login state. Type 4 opens
 * SearchActivity with the item's name as the search keyword.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.justcode.hxl.flowlayout.FlowLayout
import com.justcode.hxl.flowlayout.TagFlowLayout
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.SearchActivity
import com.melvitia.smartyc.zw.main.bean.HotSearch
import com.melvitia.smartyc.zw.main.bean.HotSearchSkipRequest
import com.melvitia.smartyc.zw.main.bean.route

class HomeFragment2HotSearchClickListener(
    private val observer: HomeFragment2HotSearchObserver,
    private val hotSearchList: MutableList<HotSearch>
) : TagFlowLayout.OnTagClickListener {
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // position indexes this list directly, so it must be the same list the adapter shows; a
        // different list gives the wrong item or an index exception.
        val item = hotSearchList[position]
        val hotSearchType = item.hotSearchType
        if (hotSearchType == null || hotSearchType != 4) {
            item.route(
                observer.homeFragment.context!!,
                HotSearchSkipRequest(
                    item.hotSearchType,
                    item.governmentId,
                    item.matterId,
                    item.serviceTypeId,
                    item.servicesId
                ),
                LoginLiveData.isLogin
            )
        } else {
            // Type 4 opens the search screen with the keyword
            val fragment: Fragment = observer.homeFragment
            val bundle = bundleOf(
                "search_work" to item.name,
                "search_type_key" to "1"
            )
            val intent = Intent(fragment.context, SearchActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            fragment.startActivity(intent)
        }
        // Returning true marks the tap as consumed.
        return true
    }

}
