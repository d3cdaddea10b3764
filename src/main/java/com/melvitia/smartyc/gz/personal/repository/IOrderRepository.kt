/*
 * Contract for fetching one order by its number or the whole order list, each result delivered
 * into the given live data.
 */
package com.melvitia.smartyc.gz.personal.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.personal.bean.Order

interface IOrderRepository :IRepository{
    fun getOrderDetails(orderNum: String ,orderData: StatusLiveData<Order>)
    fun getOrderList( orderListData: StatusLiveData<List<Order>>)
}
