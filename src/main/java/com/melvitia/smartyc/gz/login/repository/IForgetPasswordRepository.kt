/*
 * Contract for the password-reset flow: request a verification SMS, then submit the reset, each
 * reporting its outcome through a caller-supplied StatusLiveData.
 */
package com.melvitia.smartyc.gz.login.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.login.bean.ForgetRequest
import com.melvitia.smartyc.gz.login.bean.ForgetResult
import com.melvitia.smartyc.gz.login.bean.SmsRequest

interface IForgetPasswordRepository : IRepository {
    fun sendSms(smsRequest: SmsRequest, smsData: StatusLiveData<Any>)
    fun forgetPassword(
        forgetRequest: ForgetRequest, forgetPasswordData: StatusLiveData<ForgetResult>
    )
}
