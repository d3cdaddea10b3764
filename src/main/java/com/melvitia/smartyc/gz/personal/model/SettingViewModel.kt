/*
 * Forwards logout, notify-id and user-info requests to the settings repository, each with its own
 * StatusLiveData. The view model observes its private userInfoLiveData itself, from construction
 * until onCleared. Each non-null user-info value posted there is copied into the global
 * LoginLiveData: the whole result as JSON, the logged-in flag, and every field that is not null.
 * getNewUserInfo does nothing unless LoginLiveData already reports a logged-in user.
 */
package com.melvitia.smartyc.gz.personal.model

import android.util.Log
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.bean.VerifiedResultData
import com.melvitia.smartyc.gz.personal.repository.ISettingRepository

class SettingViewModel(val repository: ISettingRepository) :
    RepositoryViewModel<ISettingRepository>(repository), Observer<LoginResult>{

    val loginOutData: StatusLiveData<Any> by lazy { StatusLiveData<Any>() }

    val notifyIdLiveData: StatusLiveData<VerifiedResultData> by lazy { StatusLiveData<VerifiedResultData>() }

    private val userInfoLiveData : StatusLiveData<LoginResult> by lazy { StatusLiveData<LoginResult>() }

    init {
        // observeForever is not tied to any lifecycle owner, so the removeObserver call in
        // onCleared is what stops this observer from outliving the view model.
        userInfoLiveData.observeForever(this)
    }

    override fun onCleared() {
        super.onCleared()
        userInfoLiveData.removeObserver(this)
    }

    fun loginOut() {
        repository.loginOut(loginOutData)
    }

    fun getNotifyId() {
        repository.getNotifyId(notifyIdLiveData)
    }

    fun getNewUserInfo(){
        if (!LoginLiveData.isLogin){
            return
        }
        repository.getUserInfo(userInfoLiveData)
    }

    /**
     * A null value is skipped by the safe call. An exception raised part-way is caught and
     * ignored, which can leave LoginLiveData only partly updated.
     */
    override fun onChanged(userInfo: LoginResult?) {
        try {
            userInfo?.apply {
                val json = Gson().toJson(userInfo)
                LoginLiveData.loginResultJson = json

                LoginLiveData.postValue(userInfo)
                LoginLiveData.isLogin = true
                // Only overwrite stored values that the new user info actually carries
                realName?.let { LoginLiveData.realName = it }
                accessToken?.let { LoginLiveData.accessToken = it }
                oldToken?.let { LoginLiveData.oldToken = it }
                nickname?.let { LoginLiveData.nickname = it }
                username?.let { LoginLiveData.account = it }
                headPortrait?.let { LoginLiveData.headPic = it }
                userId?.let { LoginLiveData.gzid = it }
                Log.d("USERINFO", "onChanged")
            }
        } catch (e:Exception) {

        }

    }

}
