/*
 * Turns JavaScript calls from a WebView into native actions on the hosting WebGoneye100Activity.
 * Bridge methods run off the main thread, so each one posts its work to the supplied handler. Raw
 * strings reach callBack, and project JSON becomes Gongye100Data and then intent extras. A login
 * flag kept in shared preferences gates the online consultation screen.
 */
package com.melvitia.smartyc.zw.web

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.activity.Gongye100tianActivity
import com.melvitia.smartyc.zw.vedioservice.VideoFirstActivity

class AndroidObject(var callBack: (String) -> Unit, var handler: Handler, var context: WebGoneye100Activity) {

    /**
     * Backed by shared preferences through the delegate, and reads false until a value is stored.
     */
    var isLogin: Boolean by PropertyBySharedPref(default = false)

    @JavascriptInterface
    fun sendData(data: String) {
        Log.d("AndroidObject_", data)
        handler.post { callBack(data) }
    }

    //解析项目数据并打开项目页面
    @JavascriptInterface
    fun upData(data: String) {
        // Parsed before posting; fields missing from the JSON keep their defaults, so flaged is
        // false and the rest are null.
        val java = JSON.parseObject(data, Gongye100Data::class.java)
        handler.post() {
            context.startActivity(Intent(context, Gongye100tianActivity::class.java).apply {
               // Extras are attached only when bundleOf returns a non-null bundle.
               bundleOf(
                    Gongye100tianActivity.ID to java.projectId,
                    Gongye100tianActivity.ROLETYPE to java.role,
                    Gongye100tianActivity.TIMES to java.times,
                    Gongye100tianActivity.TITLE to java.projectName,
                    Gongye100tianActivity.FLAGED to java.flaged
                )?.let { putExtras(it) }



            })
        }
    }

    //监听按钮是否显示
    @JavascriptInterface
    fun foundBtn(isShowButton: String) {
        // Only the exact string "true" is forwarded, so callBack never receives "false" from here.
        if (isShowButton == "true") {
            handler.post() {
                callBack(isShowButton)
            }
        }
    }

    @JavascriptInterface
    fun callTel(phone: String) {
        handler.post {
            // ACTION_DIAL only fills in the dialer and places no call itself.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)))
        }
    }

    //在线问诊
    @JavascriptInterface
    fun advisoryService(s: String) {
        handler.post {
            // Read when the posted block runs, so a login stored in the meantime counts.
            if (isLogin) {
                context.startActivity(Intent(context, VideoFirstActivity::class.java))
            } else {
                CommonDialog(CommonDialog.Type.COMMON, context)
                    .setCancel("确认") {

                    }
                    .setConfirm("登录") {
                        val intent = Intent().apply {
                            setClassName(context, "com.melvitia.smartyc.gz.login.activity.LoginActivity")
                        }
                        context.startActivity(intent)
                    }
                    .setTitle("登录提示")
                    .setContent("你还未登录，请先登录")
                    .show()
                    .dialog
                    .setOnDismissListener {

                    }
            }
        }
    }

    //获取当前项目的名称
    @JavascriptInterface
    fun projectName(title: String) {
        handler?.post() {
            // The title view is looked up in the hosting activity's layout on each call.
            context.findViewById<TextView>(R.id.tv_activity_title).text = title
        }
    }

}
