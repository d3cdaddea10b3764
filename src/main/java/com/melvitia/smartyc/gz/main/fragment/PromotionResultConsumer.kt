/*
 * Handles a promotion lookup for a scanned code held in key. An empty or missing name, including a
 * null result, reports an error through HttpErrorHandle. Otherwise a confirm dialog opens, and its
 * confirm button, through PromotionConfirmLambda, starts promoter registration with the key and
 * name.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.text.TextUtils
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.login.bean.PromotionResult
import io.reactivex.functions.Consumer

class PromotionResultConsumer(val fragment: HomeFragment2,
val key:String
):Consumer<PromotionResult> {
    override fun accept(t: PromotionResult?) {
        if(TextUtils.isEmpty(t?.name)){
            HttpErrorHandle.errorHandle("推广商二维码有误")
        }else{
            t?.name?.let {
                // The dialog needs the host activity, and activity!! throws when the fragment has
                // none at delivery time.
                CommonDialog(CommonDialog.Type.COMMON,fragment.activity!!)
                        .setConfirm("确认",PromotionConfirmLambda(it,this))
                        .setTitle("提示")
                        .setContent("目前您已登陆服务公社账号，确认进行推广商注册操作")
                        .show()
            }

        }
    }
}
