/*
 * Shows the user's orders in a pull-to-refresh RecyclerLayout with load-more turned off. Every
 * refresh asks the view model for the list. The answer arrives through orderListData to a
 * HandleObserver, which filters the orders, replaces the items and ends the refresh as successful,
 * while an error ends it as failed. The first load is started at the end of onCreate, after the
 * binder, the refresh callback and the observer are in place.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.personal.adapter.OrderItemViewBinder
import com.melvitia.smartyc.gz.personal.bean.Order
import com.melvitia.smartyc.gz.personal.model.OrderViewModel
import com.melvitia.smartyc.gz.personal.repository.IOrderRepository
import com.melvitia.smartyc.gz.personal.repository.OrderRepository

class OrderActivity : BaseActivity() {

    private val orderViewModel: OrderViewModel by lazy {
        return@lazy ViewModelProviders.of(this, RepositoryModelFactory(IOrderRepository::class.java,
                OrderRepository())).get(OrderViewModel::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        title = "我的订单"
        val refreshLayout = findViewById<RecyclerLayout>(R.id.order_list_recycler_layout).refreshLayout
        // Each load replaces the whole list, so there is no paging to trigger.
        refreshLayout.setEnableLoadMore(false)
        findViewById<RecyclerLayout>(R.id.order_list_recycler_layout)
                .register(Order::class.java, OrderItemViewBinder())
        findViewById<RecyclerLayout>(R.id.order_list_recycler_layout)
                .setOnRefresh { orderViewModel.getOrderList() }
        orderViewModel.orderListData.observe(this, object : HandleObserver<List<Order>>() {
            // The base handling runs first, then the refresh indicator stops with a failed state.
            override fun onError(error: Throwable) {
                super.onError(error)
                findViewById<RecyclerLayout>(R.id.order_list_recycler_layout).finishRefresh(false)
            }

            override fun onChanged(t: List<Order>?) {
                // A null emission leaves both the items and the refresh indicator as they were.
                t?.let { orderList ->
                    val filterList = arrayListOf<Order>()
                    // Orders of type "18" are shown only with status "1" or "4"
                    orderList.forEach {
                        // Example: type "18" with status "2" is dropped, type "18" with status "4"
                        // is kept, and an order of any other type is kept whatever its status.
                        if (it.type == "18") {
                            if (it.status == "1" || it.status == "4") {
                                filterList.add(it)
                            }
                        } else {
                            filterList.add(it)
                        }
                    }
                    // The filtered list replaces all earlier items rather than adding to them.
                    findViewById<RecyclerLayout>(R.id.order_list_recycler_layout).setItems(filterList.toMutableList())
                    findViewById<RecyclerLayout>(R.id.order_list_recycler_layout).finishRefresh(true)
                }
            }

            // Completion also ends the refresh as successful, apart from whatever onChanged did.
            override fun onComplete() {
                super.onComplete()
                findViewById<RecyclerLayout>(R.id.order_list_recycler_layout).finishRefresh(true)
                if (findViewById<RecyclerLayout>(R.id.order_list_recycler_layout).recycleView.adapter?.itemCount == 0) {
                    findViewById<RecyclerLayout>(R.id.order_list_recycler_layout).recycleView.emptyView = findViewById<RecyclerLayout>(R.id.order_list_recycler_layout).recycleView.emptyView
                }
            }
        })
        findViewById<RecyclerLayout>(R.id.order_list_recycler_layout).autoRefresh()
    }
}
