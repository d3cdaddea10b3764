/*
 * Shows a paged, pull-to-refresh list of YuyuePaiduiList entries filtered by the pastDue code
 * "01", and lets the user cancel a tapped entry after confirming in a dialog. The refresh and
 * load-more handlers set currentPage and the shared request's pageNum and pastDue. getData then
 * replaces list, or loadMoreData appends to it, and each pushes a fresh copy into the
 * RecyclerLayout. Confirming in cancleDialog calls cancleBusiness for list[position], then resets
 * to page 1 and reloads through getData. Every network path takes ZwApi from
 * ApiService.retrofitServiceCache, creating and storing it under a lock on first use.
 */
package com.melvitia.smartyc.zw.reservation.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.LoadingProgressBar
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.reservation.ddata.YuyuePaiduiList
import com.melvitia.smartyc.zw.reservation.ddata.YuyuePaiduiListRequest
import com.melvitia.smartyc.zw.reservation.items.MyNumberItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DoingFrament : BaseFragment() {

    /**
     * One request object is reused by every fetch. The handlers overwrite pageNum and pastDue
     * before each call, while pageSize keeps whatever the request holds and must be non-null for
     * the !! in the fetch methods.
     */
    val request by lazy {
        YuyuePaiduiListRequest()
    }
    override val layoutRes: Int = R.layout.fragment_doing

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
    }

    /**
     * Holds only the cancel-call subscriptions. Clearing it in onDestroyView disposes them, so
     * their callbacks, which call requireView(), do not run after the view is gone.
     */
    private val cancelRequestDisposables = CompositeDisposable()

    override fun onDestroyView() {
        cancelRequestDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Index of the tapped row, set by item.itemClick and read by the confirm button to pick which
     * entry of list to cancel.
     */
    var position = 0
    internal val progressDialog: LoadingProgressBar by lazy {
        // context!! throws if this is first read while the fragment has no context. It is first
        // read when the confirm button is pressed.
        LoadingProgressBar(context!!)
    }
    /**
     * A 1-based page counter. Refresh resets it to 1 and load-more increments it before the
     * request is filled, so two load-mores after a refresh ask for pages 2 and then 3.
     */
    var currentPage = 1
    val pastDue = "01"

    private fun initList() {
        // The item gets the same pastDue code that the list request is filtered by.
        val item = MyNumberItem(context,pastDue)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).apply {
            autoRefresh()
            setLayoutManager(layoutManager)
            register(YuyuePaiduiList::class.java, item)
            // Tapping a row records its index and opens the confirmation. cancleDialog is built
            // lazily on the first tap.
            item.itemClick = {
                position = it
                cancleDialog.show()
            }
            // Pull-to-refresh restarts at page 1 and writes the page and filter into the shared
            // request before getData reads them.
            setOnRefresh { recyclerFreshLayout ->
                currentPage = 1
                with(request) {
                    pageNum = currentPage.toString()
                    this.pastDue = this@DoingFrament.pastDue
                }

                getData(requireView().findViewById(R.id.recyclelayout))
            }
            // Load-more advances the page before filling the request, so right after a refresh
            // this sends pageNum "2".
            setOnLoadMore { recyclerFreshLayout, recyclerView ->
                currentPage++
                with(request) {
                    pageNum = currentPage.toString()
                    this.pastDue = this@DoingFrament.pastDue
                }

                loadMoreData(requireView().findViewById(R.id.recyclelayout))
            }
        }
    }

    /**
     * Appends the next page to list and shows a copy of the whole list. The load-more indicator is
     * finished on both success and error.
     */
    private fun loadMoreData(layout: RecyclerLayout) {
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
            .subscribe({
                layout.finishLoadMore()
                it?.let {
                    // When currentPage is beyond the server's lastPage, the response rows are not
                    // added. For example, with lastPage 3 and currentPage 4, the displayed list
                    // stays as it was.
                    if (currentPage > it.lastPage!!) {
                    } else {
                        it.list?.let {
                            list!!.addAll(it)
                            // toMutableList hands the layout a new list, separate from the
                            // fragment's list.
                            layout.setItems(list!!.toMutableList())
                        }
                    }
                }
            }, {
                layout.finishLoadMore()
                it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
            })
    }

    /**
     * Fetches whatever page the request currently holds and replaces list with the rows. It is
     * called by refresh and after a successful cancel.
     */
    internal fun getData(layout: RecyclerLayout) {
        // Synchronizing on the shared cache keeps two callers from each creating and storing their
        // own ZwApi instance.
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
            .subscribe({
                layout.finishRefresh()
                // If the response or its list is null, list and the displayed items keep their
                // previous contents.
                it?.list?.let {
                    list = it
                    layout.setItems(list!!.toMutableList())
                }
            }, {
                layout.finishRefresh()
                it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
            })
    }

    /**
     * Backing data for the adapter and for the cancel lookup. getData replaces it and loadMoreData
     * appends to it.
     */
    var list: MutableList<YuyuePaiduiList>? = mutableListOf()
    val cancleDialog: Dialog by lazy {
        val dialog = Dialog(context)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.layout_cancle_yuyuepaidui_dialog, null, false).apply {
                findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
                    dialog.dismiss()
                }
                findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                    dialog.dismiss()
                    // The entry cancelled is list[position], the row index recorded by the last
                    // item click.
                    list?.let {
                        progressDialog.show()
                        val api = synchronized(ApiService.retrofitServiceCache) {
                            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                                val t = ApiService.retrofit.create(ZwApi::class.java)
                                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                                t
                            } else {
                                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                            }
                        }
                        // This is the only subscription added to cancelRequestDisposables, so it
                        // is the one disposed when the view is destroyed.
                        cancelRequestDisposables.add(api
                            .cancleBusiness(it[position].id.toString())
                            .toMain(Schedulers.io())
                            .compose(HttpResultHandle.handle())
                            .subscribe({
                                progressDialog.hide()
                                // After a successful cancel, paging restarts at page 1 so the
                                // reload replaces the list rather than appending to it.
                                currentPage = 1
                                with(request) {
                                    pageNum = currentPage.toString()
                                    this.pastDue = this@DoingFrament.pastDue
                                }
                                val layout: RecyclerLayout =
                                    requireView().findViewById(R.id.recyclelayout)

                                getData(layout)
                            }, {
                                progressDialog.hide()
                                it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                            }))
                    }
                }
            }
        // -1 for both dimensions is MATCH_PARENT, so the inflated view fills the dialog window.
        dialog.setContentView(dialogView, ViewGroup.LayoutParams(-1, -1))
        dialog
    }
}
