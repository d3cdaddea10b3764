/*
 * Shows a fixed notice page in a full-screen WebView under a fixed title, with a back control that
 * closes the screen. onCreate sets the layout, wires the title bar, configures the WebView, loads
 * the page and hides the layout's step button; start opens the screen from any Context.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Context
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

class CardNoticeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_web)

        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_activity_title).text = "示例平台系统公告"


        // Each line looks the WebView up again by id, so setContentView above must run first or
        // these lookups fail.
        findViewById<WebView>(R.id.webView).settings.builtInZoomControls = false
        findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.webView).settings.setSupportZoom(false)
        findViewById<WebView>(R.id.webView).settings.displayZoomControls = false
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.setAppCacheEnabled(false)
        findViewById<WebView>(R.id.webView).settings.allowContentAccess = true
        findViewById<WebView>(R.id.webView).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
        // With LOAD_NO_CACHE the page is fetched from the network on every load rather than served
        // from cache.
        findViewById<WebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.webView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // mixedContentMode exists only from API 21, so the guard skips it on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<WebView>(R.id.webView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {

        }

        // Setting any WebViewClient, even an empty one, keeps followed links inside this WebView
        // instead of handing them to an external browser.
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
        }
        findViewById<WebView>(R.id.webView).loadUrl("https://api.notice-host.example/pt-parking/dist/notice.html")
        // The shared layout's next-step button is hidden here.
        findViewById<TextView>(R.id.btnNextStep).run{
            gone(this)
        }
    }


    companion object{
        @JvmStatic
        fun start(context: Context){
            val intent= Intent(context,CardNoticeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
