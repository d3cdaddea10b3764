/*
 * Contract for changing the password: implementations send the request and report the result into
 * the supplied status live data instead of returning it.
 */
package com.melvitia.smartyc.gz.personal.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.personal.bean.ModifyPasswordRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyPasswordResult

interface IModifyPasswordRepository :IRepository{
    fun modifyPassword(modifyPasswordRequest: ModifyPasswordRequest,modifyPasswordData: StatusLiveData<ModifyPasswordResult> )
}
