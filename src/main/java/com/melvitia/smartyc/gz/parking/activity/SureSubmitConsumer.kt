/*
 * Acts on a Result flag. When it is true, a clearCode request starts for the phone, and its value,
 * error and completion go to Submit handlers that read this object's fields. When it is false, a
 * code-error toast appears and the progress bar is hidden.
 */
package com.melvitia.smartyc.gz.parking.activity

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.bean.Result

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SureSubmitConsumer(val activity: ParkingMonthlyCardBuyActivity, val phone: String, val username: String) : Consumer<Result> {
    override fun accept(t: Result?) {
        try {
            // A null result or null flag throws here and lands in the catch, which shows a toast
            // but leaves the progress bar showing.
            val flag = t!!.result!!
            if (flag) {
                activity.addToCompositeDisposable(ApiService.api<Api>().clearCode(phone).compose(HttpResultHandle.handle()).toMain(Schedulers.io())
                        .subscribe(SubmitDoneConsumer(this),
                                SubmitErrorConsumer(this),
                                SubmitCompleteAction(this)
                        )
                )
            } else {
                "验证码错误".toast()
                activity.hideProgressBar()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "未知错误".toast()
        }

    }
}
