/*
 * Forwards SMS verification requests to the repository, which reports the outcome through one
 * lazily created status live data shared by both verify methods.
 */
package com.melvitia.smartyc.gz.login.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.login.bean.threepartylogin.SMSverifyRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.SMSverifyResult
import com.melvitia.smartyc.gz.login.repository.SMSverifyRepository

/**
 * Description: SMSverifyViewModel
 * <p>
 *
 * @param smsVerifyRepository
 */
class SMSverifyViewModel(smsVerifyRepository: SMSverifyRepository) :
    RepositoryViewModel<SMSverifyRepository>(smsVerifyRepository) {

    /**
     * Holds the same repository that is passed to the base class; reassigning this var changes
     * what the verify methods call, but not the reference the base class received.
     */
    var smsVerifyRepository: SMSverifyRepository

    init {
        this.smsVerifyRepository = smsVerifyRepository
    }

    val data by lazy { StatusLiveData<SMSverifyResult>() }

    /**
     * 短信验证
     * @param smSverifyRequest
     */
    fun verifySMS(smSverifyRequest: SMSverifyRequest) {
        smsVerifyRepository.verifySMS(smSverifyRequest, data)
    }

    /**
     * 短信验证
     * @param smSverifyRequest
     */
    fun verifySMS2Login(smSverifyRequest: SMSverifyRequest) {
        // Writes into the same data as verifySMS, so an observer cannot tell which of the two
        // calls produced a result.
        smsVerifyRepository.verifySMS2Login(smSverifyRequest, data)
    }

}
