/*
 * Contract for the details screen's data: each method starts a request and returns nothing,
 * delivering its result through the StatusLiveData passed in, so callers observe that object
 * instead.
 */
package com.melvitia.smartyc.zw.inquiries.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetails
import com.melvitia.smartyc.zw.main.bean.Recommend

interface IHandleDetailsRepository : IRepository {
    fun getHandleDetailsList(businessId: String, handleDetailsData: StatusLiveData<HandleDetails>)
    fun getRecommendList(recommendListData: StatusLiveData<List<Recommend>>)
    fun delete(businessId: String,deleteData: StatusLiveData<Any>)
}
