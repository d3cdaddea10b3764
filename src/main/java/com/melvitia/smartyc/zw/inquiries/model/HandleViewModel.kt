/*
 * Forwards a status filter to the repository, which loads the matching Handle list and reports
 * progress and result through handleData, created lazily on first access.
 */
package com.melvitia.smartyc.zw.inquiries.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.inquiries.bean.Handle
import com.melvitia.smartyc.zw.inquiries.repository.IHandleRepository

class HandleViewModel(private val repository: IHandleRepository) :
    RepositoryViewModel<IHandleRepository>(repository) {
    val handleData by lazy { StatusLiveData<List<Handle>>() }

    fun getHandList(status: String) {
        repository.getHandList(status, handleData)
    }
}
