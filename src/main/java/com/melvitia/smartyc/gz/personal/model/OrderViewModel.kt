/*
 * Keeps two lazily created StatusLiveData holders, one for the order list and one for a single
 * order. Each fetch is forwarded to the repository together with its own holder, so the two
 * fetches do not depend on each other's order.
 */
package com.melvitia.smartyc.gz.personal.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.personal.bean.Order
import com.melvitia.smartyc.gz.personal.repository.IOrderRepository

class OrderViewModel(val repository: IOrderRepository) :
    RepositoryViewModel<IOrderRepository>(repository) {

    val orderListData: StatusLiveData<List<Order>> by lazy { StatusLiveData<List<Order>>() }

    val orderData: StatusLiveData<Order> by lazy { StatusLiveData<Order>() }

    fun getOrderList() {
        repository.getOrderList(orderListData)
    }

    fun getOrderDetails(orderNum: String) {
        repository.getOrderDetails(orderNum, orderData)
    }

}
