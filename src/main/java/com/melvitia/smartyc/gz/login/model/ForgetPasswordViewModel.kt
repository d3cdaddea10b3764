package com.melvitia.smartyc.gz.login.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.login.bean.ForgetRequest
import com.melvitia.smartyc.gz.login.bean.ForgetResult
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import com.melvitia.smartyc.gz.login.repository.IForgetPasswordRepository

/**
 * Description: ForgetPasswordViewModel
 * <p>
 *
 * @param repository
 * @property smsData
 * @property forgetPasswordData
 * @constructor Create empty Forget password view model
 */
class ForgetPasswordViewModel(
    val repository: IForgetPasswordRepository
) : RepositoryViewModel<IForgetPasswordRepository>(repository) {
    val smsData by lazy { StatusLiveData<Any>() }
    /**
     * Observers and the repository share this one instance.
     */
    val forgetPasswordData by lazy { StatusLiveData<ForgetResult>() }

    /**
     * 获取短信
     *
     * @param phone 手机号
     */
    fun sendSms(phone: String) {
        // The second SmsRequest field is fixed here rather than taken from the caller.
        repository.sendSms(
            SmsRequest(phone, "2"),
            smsData
        )
    }

    /**
     * 修改密码
     *
     * @param phone 手机号
     * @param password 新密码
     * @param verifyCode 验证码
     */
    fun forgetPassword(phone: String, password: String, verifyCode: String) {
        // ForgetRequest takes the code before the password, unlike this method's parameters; keep
        // that order when editing either.
        repository.forgetPassword(
            ForgetRequest(phone, verifyCode, password),
            forgetPasswordData
        )
    }

}
