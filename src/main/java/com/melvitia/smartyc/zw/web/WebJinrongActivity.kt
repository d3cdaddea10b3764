/*
 * Loads the page named by the url_key extra into a WebView, with the access token appended, and
 * exposes a JavaScript bridge named applicationReflect. The bridge can finish the activity or
 * start a complaint flow. That flow goes to identity verification when no real name is stored, and
 * to a complaint-form page otherwise. childDoSomeThing shows or hides the back bar.
 */
package com.melvitia.smartyc.zw.web

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface

import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.SystemUtil
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import kotlinx.android.synthetic.main.activity_web_jinrong.*

class WebJinrongActivity : BaseWebActivity() {

    // Read from shared preferences with an empty default; an empty value sends the complaint
    // callback to verification instead of the form.
    var realName: String by PropertyBySharedPref(default = "")

    lateinit var closeActivitycallBack: () -> Unit
    lateinit var goTousuActivity: () -> Unit
    lateinit var handler: Handler
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_jinrong)
        setWebView(web_view)
        initWebSeting()
        // Throws if the extra is missing, since !! rejects null.
        val url = intent.getStringExtra("url_key")!!
        setUrl(url)
        // Created here on the main thread, before AndroidObject receives it, so bridge calls
        // posted to it run on the UI thread.
        handler = Handler()
        closeActivitycallBack = { finish() }
        goTousuActivity = {
            if (TextUtils.isEmpty(realName)) {
                val verifiedIntent = Intent(this@WebJinrongActivity, VerifiedActivity::class.java)
                val bundle = bundleOf("user_verified_key" to true)
                if (bundle != null) {
                    verifiedIntent.putExtras(bundle)
                }
                this@WebJinrongActivity.startActivity(verifiedIntent)
            } else {
                // Built from the base URL, the current version code, the stored name and the
                // token, as query parameters on the complaintForm route.
                val url = Setting.baseUrl + "h5/index.html#/complaintForm?device=android&version=" + SystemUtil.getVersionCode() + "&username=" + realName + "&topCategory=4&token=" + accessToken
                val webIntent = Intent(this@WebJinrongActivity, ZwWebViewActivity::class.java)
                val bundle = bundleOf("url_key" to url)
                if (bundle != null) {
                    webIntent.putExtras(bundle)
                }
                this@WebJinrongActivity.startActivity(webIntent)
            }
        }

        var currentPageUrl = this.url + "&token=" + accessToken
        webView.addJavascriptInterface(
                AndroidObject(closeActivitycallBack, goTousuActivity, handler, this@WebJinrongActivity),
                "applicationReflect")
        webView.loadUrl(currentPageUrl)

        Log.d("web_url", this.url)
        iv_back.setOnClickListener { backKey() }

    }


    // For any URL containing that domain, hides the back bar and returns true. Otherwise returns
    // false and shows the bar only at progress 100; progress 60, for example, hides it.
    override fun childDoSomeThing(url: String, progress: Int) :Boolean{
        Log.d("web_title", "currentPageUrl" + url + "progress" + progress)
        //控制返回按钮的显示隐藏
        return if (url.contains("fuwugongshe.com")) {
            rl_back.gone()
            true
        } else {
            if (progress == 100) {
                rl_back.visible()
            } else {
                rl_back.gone()
            }
            false
        }
    }

    //供网页通过 applicationReflect 调用的JS接口
    class AndroidObject(
            var closeActivitycallBack: () -> Unit,
            var goTousuActivity: () -> Unit,
            var handler: Handler,
            var context: WebJinrongActivity) {
        var isLogin: Boolean by PropertyBySharedPref(default = false)

        @JavascriptInterface
        fun closeActivity(data: String) {
            // JavaScript interface methods run off the UI thread, so the callback is posted to the
            // handler; data is not read.
            handler.post {
                closeActivitycallBack.invoke()
            }
        }

        @JavascriptInterface
        fun goTousuActivity(data: String) {
            handler.post {
                goTousuActivity.invoke()
            }
        }

    }
}
