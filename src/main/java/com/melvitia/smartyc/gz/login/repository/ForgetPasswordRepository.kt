/*
 * Implements the password-reset repository with two Retrofit-style calls from the shared Api.
 * sendSms first asks whether the phone is unregistered and, only if it is not, chains a second
 * request that sends the SMS. forgetPassword submits the reset request in one call. Each call is
 * passed through HttpResultHandle and toMain with the io scheduler, and its outcome is handed to
 * the caller's StatusLiveData by an RxObserver.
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
import com.melvitia.smartyc.gz.login.bean.ForgetRequest
import com.melvitia.smartyc.gz.login.bean.ForgetResult
import com.melvitia.smartyc.gz.login.bean.SmsRequest

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ForgetPasswordRepository : Repository(), IForgetPasswordRepository {
    override fun sendSms(smsRequest: SmsRequest, smsData: StatusLiveData<Any>) {
        ApiService.api<Api>()
            .isNotRegistered(smsRequest)
            .compose(HttpResultHandle.handle())
            .flatMap {
                // The reset flow only works for phone numbers that already have an account
                if (it.result) {
                    // A true result ends the chain here with a localized error, so the SMS request
                    // is never made and the observer gets that error instead.
                    Observable.error(Exception(App.context.getString(R.string.phone_number_is_not_registered)))
                } else {
                    // The SMS request is built only after the registration check succeeds, so both
                    // calls run in order and never in parallel.
                    ApiService.api<Api>()
                        .sendSms(smsRequest)
                        .compose(HttpResultHandle.handle())
                }
            }
            .toMain(Schedulers.io())
            .subscribe(RxObserver(smsData))
    }

    override fun forgetPassword(
        forgetRequest: ForgetRequest, forgetPasswordData: StatusLiveData<ForgetResult>
    ) {
        ApiService.api<Api>()
            .forgetPassword(forgetRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver<ForgetResult>(forgetPasswordData))
    }
}
