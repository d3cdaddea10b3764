/*
 * Shows a pull-to-refresh list of Handle rows for on-site printing. Each refresh asks the view
 * model for the list with the filter "22", including the automatic refresh started at the end of
 * onCreate. The observer on the view model's LiveData puts the result into the list and ends the
 * refresh as a success or a failure.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.adapter.PrintingItemViewBinder
import com.melvitia.smartyc.zw.inquiries.bean.Handle
import com.melvitia.smartyc.zw.inquiries.model.HandleViewModel
import com.melvitia.smartyc.zw.inquiries.repository.HandleRepository
import com.melvitia.smartyc.zw.inquiries.repository.IHandleRepository
import kotlinx.android.synthetic.main.activity_printing.*

class PrintingActivity : BaseActivity() {

    // Created on first use. The factory supplies a HandleRepository under the IHandleRepository
    // type, and the provider returns the same view model for as long as this activity's scope
    // lives.
    private val handleViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IHandleRepository::class.java, HandleRepository()))
                .get(HandleViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printing)
        setTitle(getString(R.string.on_site_print))

        print_recycler_layout.refreshLayout.setEnableLoadMore(false)
        print_recycler_layout.register(Handle::class.java, PrintingItemViewBinder())
        print_recycler_layout.setOnRefresh { handleViewModel.getHandList("22") }
        handleViewModel.handleData.observe(this, object : HandleObserver<List<Handle>>() {
            // Only a non-null list replaces the rows and ends the refresh as successful.
            override fun onChanged(t: List<Handle>?) {
                t?.let {
                    print_recycler_layout.setItems(t.toMutableList())
                    print_recycler_layout.finishRefresh(true)
                }
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                print_recycler_layout.finishRefresh(false)
            }
        })
        print_recycler_layout.autoRefresh()
    }
}
