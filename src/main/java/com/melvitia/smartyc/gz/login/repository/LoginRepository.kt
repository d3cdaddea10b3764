/*
 * Performs login and stores the resulting session in the LoginLiveData singleton. It reads the
 * JPush registration ID, keeps it in LoginLiveData and sends it with the phone and password. The
 * response goes through toMain and HttpResultHandle to an RxObserver subclass, which first reports
 * to the caller's loginData and then copies the result into LoginLiveData.
 */
package com.melvitia.smartyc.gz.login.repository

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.bean.LoginRequest
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData

import io.reactivex.schedulers.Schedulers

class LoginRepository : Repository(), ILoginRepository{

    override fun login(phone: String, password: String, loginData: StatusLiveData<LoginResult>) {
        // The push registration ID is stored before the request starts, so it is kept even if
        // login fails.
        val registID = JPushInterface.getRegistrationID(App.context)
        LoginLiveData.registID = registID
        ApiService.api<Api>()
            .userLogin(LoginRequest(phone, password, registID))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(object : RxObserver<LoginResult>(loginData) {
                override fun onNext(t: LoginResult) {
                    // The caller's loginData is updated before the global session state below.
                    super.onNext(t)
                    // The whole result is also kept as JSON alongside the separate fields set
                    // below.
                    LoginLiveData.loginResultJson = Gson().toJson(t)
                    LoginLiveData.postValue(t)
                    // isLogin is set only on a successful response; the error path leaves it
                    // unchanged.
                    LoginLiveData.isLogin = true
                    // Each field is copied only when non-null, so a null in the response keeps
                    // whatever value LoginLiveData already held.
                    t.realName?.let {
                        LoginLiveData.realName = it
                    }
                    t.accessToken?.let {
                        LoginLiveData.accessToken = it
                    }
                    t.oldToken?.let {
                        LoginLiveData.oldToken = it
                    }
                    t.nickname?.let {
                        LoginLiveData.nickname = it
                    }
                    t.username?.let {
                        LoginLiveData.account = it
                    }
                    t.headPortrait?.let {
                        LoginLiveData.headPic = it
                    }
                    t.userId?.let {
                        LoginLiveData.gzid = it
                    }
                    t.areaFullName?.let {
                        LoginLiveData.areaFullName = it
                    }
                    t.companyId?.let {
                        LoginLiveData.companyId = it.toInt()
                    }
                    t.certNo?.let {
                        LoginLiveData.certNo = it
                    }
                }
            })
    }
}
