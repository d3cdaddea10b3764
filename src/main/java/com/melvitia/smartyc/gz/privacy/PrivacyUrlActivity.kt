/*
 * Shows the privacy policy page in a full-screen WebView loaded from a fixed address, with a back
 * control that finishes the activity and a fixed title. start launches it with no extras. The
 * WebView runs JavaScript and DOM storage, skips caches and lays the page out to fit the screen
 * width.
 */
package com.melvitia.smartyc.gz.privacy

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R

class PrivacyUrlActivity : BaseActivity() {
    /**
     * Reads the extra under TAG on first access, so it is null when the activity was launched
     * through start.
     */
    val tag by lazy {
        intent.getStringExtra(TAG)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PrivacyUrlActivity::class.java)
            context.startActivity(intent)
        }

        val TAG = "TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_web)
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_activity_title).text = "隐私协议"
        findViewById<WebView>(R.id.webView).apply {

            settings.builtInZoomControls = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setSupportZoom(false) //是否支持缩放
            settings.displayZoomControls = false
            // JavaScript and DOM storage are on, while the app cache and LOAD_NO_CACHE make every
            // visit fetch the page fresh.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.setAppCacheEnabled(false)
            settings.allowContentAccess = true
            // Wide viewport with overview mode scales the page so its full width fits the screen.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE //不加载缓存内容
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //排版适应屏幕

            //5.0以上开启混合模式加载
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets a secure page load some insecure resources instead of
                // blocking all of them.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            webChromeClient = object : WebChromeClient() {
            }
            // Setting any WebViewClient keeps link navigation inside this WebView rather than
            // handing it to an external browser.
            webViewClient = object : WebViewClient() {
            }
            loadUrl("https://privacy.test.example/app/privacy.html")
        }
    }
}
