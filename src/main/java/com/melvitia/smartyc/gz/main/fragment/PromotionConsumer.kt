/*
 * Handles a promoter lookup for a scanned key: an empty name reports an error, otherwise a
 * confirmation dialog leads to Login2ProActivity. Confirming passes both the key and the returned
 * name on as extras.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import android.text.TextUtils
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.login.activity.Login2ProActivity
import com.melvitia.smartyc.gz.login.bean.PromotionResult
import io.reactivex.functions.Consumer

class PromotionConsumer(val homeFragment: HomeFragment, val key: String) : Consumer<PromotionResult> {

    override fun accept(result: PromotionResult?) {
        // isEmpty also holds for a null result or a null name, so both take the error path.
        if(TextUtils.isEmpty(result?.name)) {
            HttpErrorHandle.errorHandle("推广商二维码有误")
            return
        }
        val name = result?.name
        name?.let {
            // The fragment must still be attached, since activity!! throws otherwise.
            CommonDialog(CommonDialog.Type.COMMON, homeFragment.activity!!)
                    .setConfirm("确认") {
                        val bundle = bundleOf(
                                Login2ProActivity.LOGIN_PRO to key,
                                Login2ProActivity.LOGIN_NAME to name
                        )
                        val intent = Intent(homeFragment.context, Login2ProActivity::class.java)
                        intent.putExtras(bundle)
                        homeFragment.startActivity(intent)
                    }
                    .setTitle("提示")
                    .setContent("目前您已登陆服务公社账号，确认进行推广商注册操作")
                    .show()
        }
    }
}
