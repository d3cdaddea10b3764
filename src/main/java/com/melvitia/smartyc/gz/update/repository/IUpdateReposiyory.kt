/*
 * Implementations deliver update information by writing into the caller's StatusLiveData, not by
 * returning it.
 */
package com.melvitia.smartyc.gz.update.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.update.bean.UpdateInfo

interface IUpdateReposiyory:IRepository {
    fun update(updateInfoData: StatusLiveData<UpdateInfo>)
}
