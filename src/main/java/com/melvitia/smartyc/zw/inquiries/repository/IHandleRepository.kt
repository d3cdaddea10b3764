/*
 * Contract for fetching Handle lists by status, with results pushed into the given live data
 * rather than returned.
 */
package com.melvitia.smartyc.zw.inquiries.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.inquiries.bean.Handle

interface IHandleRepository : IRepository {
    fun getHandList(status: String, handleListData: StatusLiveData<List<Handle>>)
}
