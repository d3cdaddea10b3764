/*
 * Contract implemented by HandleNoticeRepository. Each method takes an Int id and the
 * StatusLiveData to fill, and checkMatterStatus leaves its result untyped as Any.
 */
package com.melvitia.smartyc.zw.main.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.main.bean.NoticeResult

interface IHandleNoticeRepository : IRepository {

    fun getHandleNotice(
        id: Int,
        handleNoticeData: StatusLiveData<NoticeResult>
    )

    fun checkMatterStatus(
        id: Int,
        data: StatusLiveData<Any>
    )
}
