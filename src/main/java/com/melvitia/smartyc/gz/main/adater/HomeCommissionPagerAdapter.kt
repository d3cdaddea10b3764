/*
 * Splits a list of Government entries into ViewPager pages of six, each page showing its slice in
 * a two-column grid. getCount derives the page count from the list size. instantiateItem inflates
 * a page, sets up its WrapRecyclerView, registers HomeCommissionItemBinder and fills it with that
 * page's slice. The page view is itself the key object, which isViewFromObject compares by
 * identity and destroyItem removes.
 */
package com.melvitia.smartyc.gz.main.adater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.bean.Government

class HomeCommissionPagerAdapter(private val governmentList: List<Government>) : PagerAdapter() {
    /**
     * The object returned by instantiateItem is the page view itself, so identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, any: Any) = view === any

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.layout_home_commission_pager_item, container, false)
        with(view.findViewById<WrapRecyclerView>(R.id.commission_recycler_view)) {
            // Span count 2, so a full page of six items fills three rows.
            layoutManager = GridLayoutManager(container.context, 2)
        }
        with(view.findViewById<WrapRecyclerView>(R.id.commission_recycler_view)) {
            register(Government::class.java, HomeCommissionItemBinder())
        }
        with(view.findViewById<WrapRecyclerView>(R.id.commission_recycler_view)) {
            // toMutableList copies the subList view, so the RecyclerView gets its own list.
            setItems(getPagerItemList(position).toMutableList())
        }
        // instantiateItem must add the page to the container itself before returning it.
        container.addView(view)

        return view
    }

    override fun getCount(): Int {
        return getPagerCount(governmentList.size)
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    // Six items per page
    private fun getPagerCount(totalCount: Int): Int {
        // Ceiling division. For example, 13 items give 13/6 = 2 plus 1 = 3 pages, 12 items give
        // exactly 2, and an empty list gives 0.
        return if (totalCount % 6 == 0) totalCount / 6 else (totalCount / 6) + 1
    }

    private fun getPagerItemList(position: Int): List<Government> {
        // Page 2 of a 13-item list starts at index 12. Its end, 18, is clamped to 13, so the page
        // holds one item. position stays below getCount, so fromIndex never exceeds the size.
        val fromIndex = position * 6
        var toIndex = fromIndex + 6
        if (toIndex > governmentList.size) {
            toIndex = governmentList.size
        }
        return governmentList.subList(fromIndex, toIndex)
    }


}
