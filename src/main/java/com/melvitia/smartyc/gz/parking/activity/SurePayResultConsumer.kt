/*
 * Handles a successful amount check. It hides the progress bar, and if the arrears reach or exceed
 * the amount, it shows an error dialog and stops. Otherwise it shows a car-number confirmation
 * dialog, then a second confirmation. Only the second dialog's confirm button calls
 * activity.sureSubmit with the phone, code and username captured at construction.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.app.Dialog
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.data.StopVerifyMoneyResult
import io.reactivex.functions.Consumer

/**
 * 金额验证成功后的结果回调
 * @param activity Activity 所属Activity
 * @param phone String 获取验证码时的电话
 * @param code String 验证的验证码
 * @param username String 用户名
 */
private class SurePayResultConsumer(
    private val activity: ParkingMonthlyCardBuyActivity,
    private val phone: String,
    private val code: String,
    private val username: String
) : Consumer<StopVerifyMoneyResult> {

    override fun accept(result: StopVerifyMoneyResult) {
        // 停止转圈
        activity.hideProgressBar()
        val amount = result.amount
        val total_arrears = result.total_arrears

        // Null values count as 0.0, so when both are missing the check is 0.0 >= 0.0 and the error
        // dialog shows. Arrears of 120.0 against an amount of 100.0 also block the purchase, while
        // arrears of 80.0 do not.
        if ((total_arrears ?: 0.0) >= (amount ?: 0.0)) {
            CommonDialog(CommonDialog.Type.ERROR, activity)
                .setTitle("提示")
                .setContent("的车牌号欠费金额已超过${amount.toString().toPrice()}元，请您缴清欠费后再进行购买")
                .show()
        } else {
            // 7位为蓝色车牌,其余为绿色车牌
            val yuekaBg = if (activity.choseCar.length == 7) {
                R.drawable.yueka_chepai_queren_lan
            } else {
                R.drawable.yueka_chepai_lv
            }
            //显示对话框
            val dialog = Dialog(activity)

            //配置对话框
            dialog.setContentView(com.melvitia.smartyc.gz.R.layout.dialog_yueka_carnum)
            dialog.findViewById<RelativeLayout>(R.id.rl_yueka_car_bg).setBackgroundResource(yuekaBg)
            dialog.findViewById<TextView>(R.id.tv_carnum).text = activity.choseCar
            dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.tv_go_to_buy).setOnClickListener {
                dialog.dismiss()
                // This shadows the outer dialog; each listener below closes only this second
                // dialog.
                val dialog = Dialog(activity)

                //配置对话框
                dialog.setContentView(com.melvitia.smartyc.gz.R.layout.dialog_yueka_carnum)
                dialog.findViewById<RelativeLayout>(R.id.rl_yueka_car_bg).setBackgroundResource(yuekaBg)
                dialog.findViewById<TextView>(R.id.tv_carnum).text = activity.choseCar
                dialog.findViewById<TextView>(R.id.tv_title_dialog).text = "再次提示"
                dialog.findViewById<TextView>(R.id.tv_go_to_buy).text = "前去购买"
                dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.findViewById<TextView>(R.id.tv_go_to_buy).setOnClickListener {
                    dialog.dismiss()
                    // Submission happens only after both confirmations, using the values passed to
                    // this consumer.
                    activity.sureSubmit(phone, code, username)
                }
                dialog.show()
            }
            // Only the first dialog is shown here; the second is built when the first dialog's
            // confirm button is tapped.
            dialog.show()
        }
    }
}
