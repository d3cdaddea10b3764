package com.melvitia.smartyc.gz.login.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.repository.ILoginRepository

/**
 * Description: 登录ViewModel
 * <p>
 *
 * @param repository
 * @property loginData
 * @constructor Create empty Login view model
 */
class LoginViewModel(
    private val repository: ILoginRepository
) : RepositoryViewModel<ILoginRepository>(repository) {
    /**
     * Built on first access; every login call posts into this same instance, so observers see each
     * attempt's status in turn.
     */
    val loginData by lazy { StatusLiveData<LoginResult>() }

    /**
     * 登录
     *
     * @param phone 手机号
     * @param password 密码
     */
    fun login(phone: String, password: String) {
        repository.login(phone, password, loginData)
    }
}
