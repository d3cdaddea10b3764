/*
 * Sends a third-party login request to the repository, which delivers the result into loginData;
 * the live data is created lazily, on the first call that reads it.
 */
package com.melvitia.smartyc.gz.login.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.login.bean.threepartylogin.ThreePartyLoginRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.ThreePartyLoginResult
import com.melvitia.smartyc.gz.login.repository.ThreePartyLoginRepository

/**
 * Description: ThreePartyLoginViewModel
 * <p>
 *
 * @param threePartyLoginRepository
 * @property loginData
 */
class ThreePartyLoginViewModel(threePartyLoginRepository: ThreePartyLoginRepository) :
    RepositoryViewModel<ThreePartyLoginRepository>(threePartyLoginRepository) {
    /**
     * Holds the same repository that is passed to the base class; reassigning this var redirects
     * threePartyLogin but does not change the base class's reference.
     */
    var threePartyLoginRepository: ThreePartyLoginRepository

    init {
        this.threePartyLoginRepository = threePartyLoginRepository
    }

    val loginData by lazy { StatusLiveData<ThreePartyLoginResult>() }

    /**
     * 登录
     *
     * @param threePartyLoginRequest
     */
    fun threePartyLogin(threePartyLoginRequest: ThreePartyLoginRequest) {
        // loginData is passed as a reference, so anything the repository posts later reaches the
        // same live data the view model exposes.
        threePartyLoginRepository.threePartyLogin(threePartyLoginRequest, loginData)
    }
}
