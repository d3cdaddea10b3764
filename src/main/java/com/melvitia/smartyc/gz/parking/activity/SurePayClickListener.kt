/*
 * Validates the monthly-card purchase form when its view is clicked, then asks the server to
 * verify the amount for the chosen plate. Checks run in a fixed order, and the first failure shows
 * a toast and returns, so each click shows at most one message. A typed plate is copied into
 * activity.choseCar when none was picked, and that field is what the request sends. Once every
 * check passes, the progress bar is shown and the subscription is added to the activity's
 * composite disposable. Results go to the SurePay handlers along with the phone, code and name
 * read here.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.parking.data.StopVerifyMoney

import io.reactivex.schedulers.Schedulers

class SurePayClickListener(
    private val activity: ParkingMonthlyCardBuyActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        //输入的姓名，手机号，图片集，车牌号
        val carnameE = activity.findViewById<EditText>(R.id.et_caruser_name)
        val carname = carnameE.text.toString()
        //车牌信息
        if (TextUtils.isEmpty(activity.choseCar) && TextUtils.isEmpty(activity.inputCarNum)) {
            //当车牌号选着车牌和输入车牌均为空的时候可以断定用户没有选车或输入车牌
            "请选择车辆或者输入车辆".toast()
            return
        } else if (activity.choseCar.length < 7 && activity.inputCarNum.length < 7) {
            //当车牌号长度小于7的时候，提醒用户输入或者选择车牌长度正确
            "请选择车辆或者输入正确车牌号".toast()
            return
        } else if (TextUtils.isEmpty(activity.choseCar)) {
            activity.choseCar = activity.inputCarNum
        }
        //本人姓名为空的提示
        if (TextUtils.isEmpty(carname)) {
            "请输入车主姓名".toast()
            return
        }

        if (TextUtils.isEmpty(activity.imgUrl)) {
            "请上传行驶证".toast()
            return
        }

        if (TextUtils.isEmpty(activity.imgUrl_idcard)) {
            "请上传身份证".toast()
            return
        }
        //验证手机
        val usernameE = activity.findViewById<EditText>(R.id.et_caruser_phone)
        val username = usernameE.text.toString()
        // Only the length is checked: it must be exactly 11 characters.
        if (TextUtils.isEmpty(username) || username.length != 11) {
            "请输入正确联系电话".toast()
            return
        }
        val editCode = activity.findViewById<EditText>(R.id.et_code)
        val code = editCode.text.toString()
        if (TextUtils.isEmpty(code)) {
            "请输入验证码".toast()
            return
        }
        if (TextUtils.isEmpty(activity.choseCar)) {
            "请选择车辆或者输入车辆".toast()
            return
        }
        activity.showProgressBar()
        // Here username holds the text of the phone field and is passed on as the contact number.
        activity.addToCompositeDisposable(ApiService.api<Api>().carStopVerifyMoney(StopVerifyMoney(carNum = activity.choseCar)).toMain(Schedulers.io()).compose(HttpResultHandle.handle())
                .subscribe(SurePayResultConsumer(activity,username,code,carname),
                        SurePayErrorConsumer(activity),
                        SurePayCompleteAction(activity)
                )
        )
    }
}
