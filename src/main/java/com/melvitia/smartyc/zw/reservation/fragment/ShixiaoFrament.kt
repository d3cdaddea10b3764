/*
 * Shows a paged list of YuyuePaiduiList rows in a RecyclerLayout, always requested with this
 * fragment's pastDue value. Pull-to-refresh resets paging to page one, and getData then replaces
 * the held list. Load-more advances the page, and loadMoreData appends to that list. Both paths
 * share request, currentPage and list, and both take ZwApi from the shared Retrofit service cache
 * before calling getYuyuePaiduiList.
 */
package com.melvitia.smartyc.zw.reservation.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.reservation.ddata.YuyuePaiduiList
import com.melvitia.smartyc.zw.reservation.ddata.YuyuePaiduiListRequest
import com.melvitia.smartyc.zw.reservation.items.MyNumberItem

import io.reactivex.schedulers.Schedulers

/**
 * 已失效
 */

class ShixiaoFrament : BaseFragment() {


    override val layoutRes = R.layout.fragment_doing
    /**
     * Both callbacks change this object in place. pageSize is never set here, so whatever
     * YuyuePaiduiListRequest holds is sent.
     */
    val request by lazy { YuyuePaiduiListRequest() }
    /**
     * Page last requested. It is reset to 1 on each refresh, so the first load-more after a
     * refresh asks for page 2.
     */
    var currentPage = 1
    /**
     * Given to MyNumberItem and sent as the pastDue field of every request.
     */
    val pastDue = "02"
    /**
     * Rows accumulated so far: getData replaces them all and loadMoreData extends them.
     */
    var list = mutableListOf<YuyuePaiduiList>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
    }
    private fun initList() {
        val item = MyNumberItem(context,pastDue)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).autoRefresh()
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).layoutManager = manager
        // Each YuyuePaiduiList row is drawn by the MyNumberItem renderer.
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout)
            .register(YuyuePaiduiList::class.java, item)
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout)
            .setOnRefresh { recyclelayout ->
                currentPage = 1
                // Paging restarts at 1 so that the result replaces list rather than extending it.
                request.pageNum = currentPage.toString()
                request.pastDue = pastDue
                getData(requireView().findViewById<RecyclerLayout>(R.id.recyclelayout))
            }
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout)
            .setOnLoadMore { recyclelayout, page ->
                currentPage += 1
                // The counter advances before the response is known. With lastPage 1, load-more
                // sends page 2 and the lastPage check drops it, so the next attempt sends page 3.
                request.pageNum = currentPage.toString()
                request.pastDue = pastDue
                loadMoreData(requireView().findViewById<RecyclerLayout>(R.id.recyclelayout))
            }
    }
    private fun loadMoreData(recyclelayout: RecyclerLayout) {
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            // The lookup is keyed by the interface's class name and runs under a lock on the
            // shared map, so concurrent callers create and store at most one service.
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        api
            .getYuyuePaiduiList(request.pageNum!!, request.pageSize!!, request.pastDue!!)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(
                {
                    // The load-more indicator is stopped before any early return.
                    recyclelayout.finishLoadMore()
                    if (it == null)
                        return@subscribe
                    // A page past the server's lastPage is ignored and list stays unchanged.
                    if (currentPage > it.lastPage!!) {
                        return@subscribe
                    }
                    if (it.list != null) {
                        list.addAll(it.list!!)
                        // The layout gets a copy, so later changes to list reach it only through
                        // the next setItems.
                        recyclelayout.setItems(list.toMutableList())
                    }
                },
                {
                    // Errors also end the indicator, and only a non-null message is passed to
                    // HttpErrorHandle.
                    recyclelayout.finishLoadMore()
                    it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                }
            )
    }

    private fun getData(recyclelayout: RecyclerLayout) {
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        api
            .getYuyuePaiduiList(request.pageNum!!, request.pageSize!!, request.pastDue!!)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(
                {
                    recyclelayout.finishRefresh()
                    if (it == null)
                        return@subscribe
                    if (it.list ==null)
                        return@subscribe
                    // Page one replaces all earlier rows, including load-more results. A null list
                    // returns earlier and keeps the old rows.
                    list = it.list!!
                    recyclelayout.setItems(this.list.toMutableList())
                },
                {
                    recyclelayout.finishRefresh()
                    it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                }
            )
    }
}
