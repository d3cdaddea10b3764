/*
 * Shows a pull-to-refresh list of Handle items for one status string given to newInstance. A pull
 * or auto refresh calls handleViewModel.getHandList with that status. Results come back through
 * handleData, which onInitData observes: the list is replaced and the refresh ends as success, or
 * on error it ends as failed. Load-more is turned off, so each refresh loads the whole list.
 */
package com.melvitia.smartyc.zw.inquiries.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.adapter.HandleItemViewBinder
import com.melvitia.smartyc.zw.inquiries.bean.Handle
import com.melvitia.smartyc.zw.inquiries.model.HandleViewModel
import com.melvitia.smartyc.zw.inquiries.repository.HandleRepository
import com.melvitia.smartyc.zw.inquiries.repository.IHandleRepository

/**
 *  description :查询列表数据
 */
class HandleInquiriesListFragment : BaseFragment() {

    override val layoutRes: Int
        get() = R.layout.fragment_inquiries

    /**
     * Built on first use; the factory gives the view model HandleRepository as its
     * IHandleRepository.
     */
    private val handleViewModel: HandleViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(IHandleRepository::class.java, HandleRepository())
        ).get(HandleViewModel::class.java)
    }
    /**
     * Buffer passed to setItems; it is cleared before each fill, so a refresh replaces the rows
     * instead of adding to them.
     */
    private val itemList = arrayListOf<Any>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerLayout>(R.id.inquiries_recycler_layout)
            .refreshLayout
            .setEnableLoadMore(false)

        view.findViewById<RecyclerLayout>(R.id.inquiries_recycler_layout)
            .register(Handle::class.java, HandleItemViewBinder())

        // If no status argument was set, the refresh makes no request.
        view.findViewById<RecyclerLayout>(R.id.inquiries_recycler_layout).setOnRefresh {
            arguments?.getString(STATUS_KEY)?.let { key -> handleViewModel.getHandList(key) }
        }
    }

    override fun onInitData() {
        handleViewModel
            .handleData
            .observe(this as LifecycleOwner, object :
                HandleObserver<List<Handle>>() {
                override fun onChanged(t: List<Handle>?) {
                    // A null list keeps the rows already shown and does not end the refresh.
                    t?.let {
                        itemList.clear()
                        itemList.addAll(t)
                        view!!.findViewById<RecyclerLayout>(R.id.inquiries_recycler_layout)
                            .setItems(itemList)
                        view!!.findViewById<RecyclerLayout>(R.id.inquiries_recycler_layout)
                            .finishRefresh(true)
                    }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    view!!.findViewById<RecyclerLayout>(R.id.inquiries_recycler_layout)
                        .finishRefresh(false)
                }
            })
        // Starts the first load once the observer is in place, so the result has a receiver.
        view!!.findViewById<RecyclerLayout>(R.id.inquiries_recycler_layout).autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, for example on return from another screen.
        view!!.findViewById<RecyclerLayout>(R.id.inquiries_recycler_layout).autoRefresh()
    }

    companion object {
        private const val STATUS_KEY: String = "status_key"
        /**
         * The status goes into arguments under STATUS_KEY and is read again on every refresh.
         */
        fun newInstance(status: String) = HandleInquiriesListFragment().apply {
            arguments = bundleOf(
                STATUS_KEY to status
            )
        }
    }
}
