/*
 * Handles the get-code button. It checks the phone field, sends an SMS request through the cached
 * Api service, and after a successful send runs a 60-second countdown on the button. The request's
 * subscription is added to the activity's composite disposable. The countdown's subscription is
 * stored in activity.smsDisposable so that it can dispose itself when it ends. The button stays
 * disabled from the moment the request is sent until the send fails, the request errors, or the
 * countdown finishes.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.ext.successToast
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 获取验证码的依赖
 */
private class GetCodeClickListener(private val activity: ParkingMonthlyCardBuyActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        //检测电话是否填写
        val phone = activity.findViewById<EditText>(R.id.et_caruser_phone).text.toString()
        // Empty input also fails the length check, so any phone that is not exactly 11 characters
        // long is rejected before any request is made.
        if (TextUtils.isEmpty(phone) || phone.length != 11) {
            "请输入正确联系电话".toast()
            return
        }
        //从缓存中取Api服务,没有则创建后放入缓存
        val api = synchronized(ApiService.retrofitServiceCache) {
            // Locking the shared cache means concurrent clicks create at most one Api instance for
            // this key; later calls reuse the stored instance.
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // The button is disabled before sending so that repeated taps cannot start a second
        // request while this one is pending.
        activity.findViewById<TextView>(R.id.tv_get_code).isEnabled = false
        api.sendSms(SmsRequest(phone, "10"))
            .compose(HttpResultHandle.handle())
            .toMain(Schedulers.io())
            .subscribe({
                //隐藏进度条
                activity.hideProgressBar()
                if (it.sendResult == true) {
                    R.string.send_sms_success.successToast()
                    activity.findViewById<TextView>(R.id.tv_get_code).isEnabled = false
                    //立即开始,每秒发射一次
                    activity.smsDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .toMain(Schedulers.newThread())
                        .subscribe {
                            // interval emits 0 immediately, so the button shows 60s, then counts
                            // down each second to 1s at tick 59; tick 60 ends the countdown and
                            // restores the button.
                            if (it == 60L) {
                                //倒计时结束,释放定时器,恢复按钮可用和显示
                                activity.smsDisposable?.dispose()
                                activity.findViewById<TextView>(R.id.tv_get_code).isEnabled = true
                                activity.findViewById<TextView>(R.id.tv_get_code).text = "获取"

                            } else {
                                //更新定时器显示时间
                                activity.findViewById<TextView>(R.id.tv_get_code).text = "${60L - it}s"
                            }
                        }
                } else {
                    //短信发送失败
                    activity.findViewById<TextView>(R.id.tv_get_code).isEnabled = true
                    it.desc?.toast()
                }

            }, {
                activity.hideProgressBar()
                activity.findViewById<TextView>(R.id.tv_get_code).isEnabled = true
                //如果网络请求失败,吐司当前提示
                it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
            }) {
                //请求结束,隐藏进度条
                activity.hideProgressBar()
            }
            .let {
                activity.addToCompositeDisposable(it)
            }
    }
}
