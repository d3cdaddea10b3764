package com.melvitia.smartyc.gz.login.model

import cn.jpush.android.api.JPushInterface
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.login.bean.RegisterRequest
import com.melvitia.smartyc.gz.login.bean.RegisterResult
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import com.melvitia.smartyc.gz.login.repository.IRegisterRepository

/**
 * Description: RegisterViewModel
 * <p>
 *
 * @param registerRepository
 * @property smsData
 * @property registerData
 * @constructor Create empty Register view model
 */

class RegisterViewModel(
    private val registerRepository: IRegisterRepository
) :
    RepositoryViewModel<IRegisterRepository>(registerRepository) {
    /**
     * Both sms and smsNotVerifyPhone report here, so observers cannot tell which call produced a
     * result.
     */
    val smsData by lazy { StatusLiveData<Any>() }
    val registerData by lazy { StatusLiveData<RegisterResult>() }

    /**
     * 发送验证码
     *
     * @param smsRequest 短信请求实体
     */
    fun sms(smsRequest: SmsRequest) {
        registerRepository.sendSms(smsRequest, smsData)
    }

    /**
     *
     * 跳过手机号验证
     * @param smsRequest
     */
    fun smsNotVerifyPhone(smsRequest: SmsRequest) {
        // The trailing true is the only difference from sms; it asks the repository to skip the
        // phone check.
        registerRepository.sendSms(smsRequest, smsData, true)
    }

    /**
     * 注册
     *
     * @param phone 手机号
     * @param password 密码
     * @param verifyCode 验证码
     * @param regCode 企业邀请码
     */
    fun register(
        phone: String,
        password: String,
        verifyCode: String,
        regCode: String? = null
    ) {
        // Read on every call rather than cached, so the value current at registration time is
        // sent.
        val regId = JPushInterface.getRegistrationID(App.context)
        registerRepository.register(
            RegisterRequest(
                phone,
                verifyCode,
                regId,
                password,
                regCode
            ), registerData
        )
    }

}
