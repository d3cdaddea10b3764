/*
 * The refresh layout and the list are built in code in the init block, and their listeners forward
 * to the onRefresh and onLoadMore lambdas. The remaining methods pass straight through to one of
 * the two views.
 */
package com.lijieandroid.corelib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import me.drakeet.multitype.ItemViewBinder

/**
 * A WrapRecyclerView inside a SmartRefreshLayout: pull to refresh calls onRefresh, loading more
 * calls onLoadMore with the number of items shown.
 */
open class RecyclerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Built in code, not inflated from XML, so callers reach it through this field or
     * getRefreshLayoutView.
     */
    val refreshLayout = SmartRefreshLayout(context)
    val recycleView = WrapRecyclerView(context)
    var onRefresh: ((RefreshLayout) -> Unit)? = null
    var onLoadMore: ((RefreshLayout, Int) -> Unit)? = null

    var layoutManager: RecyclerView.LayoutManager?
        get() = recycleView.layoutManager
        set(value) {
            recycleView.layoutManager = value
        }

    init {
        refreshLayout.addView(recycleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // With no onRefresh set, the refresh ends at once, so the spinner does not stay up.
        refreshLayout.setOnRefreshListener { onRefresh?.invoke(it) ?: it.finishRefresh() }
        // The count is the size of the list given to setItems, not counting headers, footers or
        // the empty view; with 20 items and one header it is 20, which suits as the offset of the
        // next page.
        refreshLayout.setOnLoadMoreListener { onLoadMore?.invoke(it, recycleView.items.size) ?: it.finishLoadMore() }
    }

    /**
     * The JvmName keeps this from clashing with getRefreshLayout, the getter Kotlin generates for
     * the refreshLayout property.
     */
    @JvmName("getRefreshLayoutView")
    fun getRefreshLayout(): SmartRefreshLayout = refreshLayout

    /**
     * The layoutManager property already compiles to setLayoutManager(LayoutManager), hence the
     * other JVM name.
     */
    @JvmName("setLayoutManagerOf")
    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
    }

    /**
     * Renamed for the JVM because the onRefresh property already generates setOnRefresh with the
     * same parameter type.
     */
    @JvmName("setOnRefreshBlock")
    fun setOnRefresh(block: (RefreshLayout) -> Unit) {
        onRefresh = block
    }

    /**
     * Renamed for the JVM because the onLoadMore property already generates setOnLoadMore with the
     * same parameter type.
     */
    @JvmName("setOnLoadMoreBlock")
    fun setOnLoadMore(block: (RefreshLayout, Int) -> Unit) {
        onLoadMore = block
    }

    fun <T> register(data: Class<out T>, item: ItemViewBinder<T, *>) = recycleView.register(data, item)

    /**
     * WrapRecyclerView keeps this list itself, not a copy, so the size passed to onLoadMore
     * follows later changes to it.
     */
    fun <T> setItems(items: MutableList<T>) = recycleView.setItems(items)

    fun addHeader(view: View) = recycleView.addHeader(view)

    fun setEmptyView(view: View?) = recycleView.setEmptyView(view)

    fun autoRefresh() = refreshLayout.autoRefresh()

    fun finishRefresh() = refreshLayout.finishRefresh()

    fun finishRefresh(success: Boolean) = refreshLayout.finishRefresh(success)

    fun finishLoadMore() = refreshLayout.finishLoadMore()

    /**
     * The refresh layout ends a load-more the same way, whether it succeeded or not.
     */
    fun finishLoadMore(@Suppress("UNUSED_PARAMETER") success: Boolean) = refreshLayout.finishLoadMore()

    /**
     * Ends the load first, then marks whether further loads are possible; true stops the footer
     * from asking for more.
     */
    fun finishLoadMore(@Suppress("UNUSED_PARAMETER") success: Boolean, noMoreData: Boolean) {
        refreshLayout.finishLoadMore()
        refreshLayout.setNoMoreData(noMoreData)
    }
}
