/*
 * Runs two lookups keyed by the same integer id: one reports a NoticeResult into handleNoticeData,
 * the other reports into checkData, whose Any type leaves its payload shape unchecked.
 */
package com.melvitia.smartyc.zw.main.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.main.bean.NoticeResult
import com.melvitia.smartyc.zw.main.repository.IHandleNoticeRepository

class HandleNoticeViewModel(val repository: IHandleNoticeRepository) :
    RepositoryViewModel<IHandleNoticeRepository>(repository) {

    fun getHandleNotice(id: Int) {
        repository.getHandleNotice(id, handleNoticeData)
    }


    fun checkMatterStatus(id: Int) {
        // A separate holder is used here, so a status check never overwrites the loaded notice.
        repository.checkMatterStatus(id, checkData)
    }


    val handleNoticeData: StatusLiveData<NoticeResult> by lazy { StatusLiveData<NoticeResult>() }

    val checkData: StatusLiveData<Any> by lazy { StatusLiveData<Any>() }
}
