/*
 * Handles the sign-up steps of sending an SMS code and submitting a registration, and reports each
 * outcome into a StatusLiveData passed in by the caller through RxObserver. Each method first gets
 * the Retrofit Api proxy from ApiService.retrofitServiceCache, creating and storing it on first
 * use, and then subscribes to an Rx chain. The SMS methods chain two requests: an isNotRegistered
 * check, followed by sendSms only when that check allows it. The methods return at once, and
 * results arrive later through the live data.
 */
package com.melvitia.smartyc.gz.login.repository

import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.bean.RegisterRequest
import com.melvitia.smartyc.gz.login.bean.RegisterResult
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RegisterRepository : Repository(), IRegisterRepository {

    override fun sendSms(smsRequest: SmsRequest, smsData: StatusLiveData<Any>) {
        // The check and the insert run together under a lock on the shared cache, so callers
        // running at the same time store one Api instance under the class-name key, not one each.
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api.isNotRegistered(smsRequest).compose(HttpResultHandle.handle())
            .flatMap {
                // A true result sends the SMS request, and its handled response becomes the
                // chain's value.
                if (it.result) {
                    // This repeats the lookup above, which has already stored the proxy, so it
                    // normally returns that same instance.
                    val smsApi = synchronized(ApiService.retrofitServiceCache) {
                        if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                            val t = ApiService.retrofit.create(Api::class.java)
                            ApiService.retrofitServiceCache[Api::class.java.name] = t
                            t
                        } else {
                            ApiService.retrofitServiceCache[Api::class.java.name] as Api
                        }
                    }
                    smsApi.sendSms(smsRequest)
                        .compose(HttpResultHandle.handle())
                } else {
                    // A false result ends the chain with an error carrying the localized
                    // phone_number_is_registered text, so no SMS request is made and RxObserver
                    // gets the error.
                    Observable.error(Exception(App.context.getString(R.string.phone_number_is_registered)))
                }
            }
            .toMain(Schedulers.io())
            .subscribe(RxObserver(smsData))
    }

    /**
     * isNotVerifyphone 为 true 时不校验手机号是否已注册
     */
    override fun sendSms(
        smsRequest: SmsRequest,
        smsData: StatusLiveData<Any>,
        isNotVerifyphone: Boolean
    ) {
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api.isNotRegistered(smsRequest).compose(HttpResultHandle.handle())
            .flatMap {
                // When isNotVerifyphone is true, the SMS is sent whatever the check returned:
                // result false with the flag true sends it, and both false gives the error below.
                // The check still runs first, so if it errors, the chain fails before this branch
                // is reached.
                if (it.result || isNotVerifyphone) {
                    val smsApi = synchronized(ApiService.retrofitServiceCache) {
                        if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                            val t = ApiService.retrofit.create(Api::class.java)
                            ApiService.retrofitServiceCache[Api::class.java.name] = t
                            t
                        } else {
                            ApiService.retrofitServiceCache[Api::class.java.name] as Api
                        }
                    }
                    smsApi.sendSms(smsRequest)
                        .compose(HttpResultHandle.handle())
                } else {
                    Observable.error(Exception(App.context.getString(R.string.phone_number_is_registered)))
                }
            }
            .toMain(Schedulers.io())
            .subscribe(RxObserver(smsData))
    }

    override fun register(
        registerRequest: RegisterRequest,
        registerData: StatusLiveData<RegisterResult>
    ) {
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // A single request with no pre-check. Here toMain comes before HttpResultHandle.handle(),
        // which is the reverse of the order used in sendSms.
        api.register(registerRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(registerData))
    }
}
