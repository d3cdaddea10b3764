/*
 * Shows the wallet screen, which loads a bundled HTML agreement page into a WebView and offers an
 * activation label leading to the password-setting screen. Whether that label shows depends only
 * on whether the launching Intent carries a TAG extra. The WebView is configured for JavaScript,
 * zooming, wide-viewport scaling and no caching before the asset page loads.
 */
package com.melvitia.smartyc.gz.qianbao

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.lijieandroid.corelib.os.gone
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R

class MyQianbaoActivity : BaseActivity() {

    /**
     * Only presence matters: any non-null string, even an empty one, hides the activation label
     * below.
     */
    val tag by lazy {
        intent.getStringExtra(TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_qianbao)
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }
        val tv = findViewById<TextView>(R.id.tv_activity_title)
        tv.text = "我的钱包"

        // Starting QianbaoSetPwdActivity and then calling finish removes this screen from the back
        // stack, so Back from the password screen does not return here.
        findViewById<TextView>(R.id.tv_lijikaitong).setOnClickListener {
            var intent = Intent(this, QianbaoSetPwdActivity::class.java)
            startActivity(intent)
            finish()
        }
        // Runs after the click listener is set, so a hidden label keeps its listener but cannot be
        // tapped.
        if (tag != null) {
            findViewById<TextView>(R.id.tv_lijikaitong).gone()
        }

        val webView = findViewById<WebView>(R.id.webView)
        with(webView) {
            settings.builtInZoomControls = true
            // 让javascript可以自动打开windows
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setSupportZoom(true)// 设置是否支持变焦
            settings.displayZoomControls = false
            settings.javaScriptEnabled = true
            settings.domStorageEnabled=true
            settings.setAppCacheEnabled(false)
            settings.allowContentAccess=true
            settings.useWideViewPort = true // 将图片调整到适合webView的大小

            settings.loadWithOverviewMode = true // 缩放至屏幕的大小

            // With LOAD_NO_CACHE, the page is fetched fresh rather than from cache on every load.
            settings.cacheMode=WebSettings.LOAD_NO_CACHE
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 支持内容重新布局
            // setMixedContentMode exists only from API 21, so older devices keep their default
            // mixed-content handling.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
        webView.webChromeClient = object : WebChromeClient() {}
        // Setting a WebViewClient, even an empty one, makes link navigation stay inside this
        // WebView instead of handing the URL to an external browser.
        webView.webViewClient = object : WebViewClient() {}

        webView.loadUrl("file:///android_asset/qianbaoxieyi.html")
    }

    companion object {
        val TAG = "TAG"
    }
}
