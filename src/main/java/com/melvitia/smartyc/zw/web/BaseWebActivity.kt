package com.melvitia.smartyc.zw.web

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN

/**
 * A screen around one WebView: the subclass hands over its WebView (setWebView) and page
 * (setUrl), and initWebSeting sets the view up. The back key steps back in the page history
 * first, then closes the screen.
 */
abstract class BaseWebActivity : BaseActivity() {
    var accessToken: String by PropertyBySharedPref(default = "")

    private var web: WebView? = null
    private var pageUrl = ""

    val webView: WebView
        get() = web!!

    val url: String
        get() = pageUrl

    fun setWebView(webView: WebView) {
        web = webView
    }

    fun setUrl(url: String) {
        pageUrl = url
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebSeting() {
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            allowContentAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                this@BaseWebActivity.shouldOverrideUrlLoading(view, url)
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Unless the subclass takes over, a loaded page's title becomes the screen title.
                if (!childDoSomeThing(view.url ?: pageUrl, newProgress) && newProgress == 100 && !hasOwnTitle()) {
                    title = view.title
                }
            }
        }
    }

    /**
     * A link of the page: "backIndex" closes the screen, "gotologin" asks for login (RxBus -1) and
     * closes it; any other link loads in this WebView.
     */
    open fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = when {
        url.contains("backIndex") -> {
            finish()
            true
        }
        url.contains("gotologin") -> {
            RxBus.post(Message(MESSAGE_LOGIN, "登录"))
            finish()
            true
        }
        else -> false
    }

    /**
     * Told of the load progress of url; true when the subclass handles the page's chrome itself.
     */
    open fun childDoSomeThing(url: String, progress: Int): Boolean = false

    /**
     * True when the screen was given its title, so page titles do not replace it.
     */
    open fun hasOwnTitle() = false

    fun backKey() {
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun onBackPressed() {
        backKey()
    }

    override fun onResume() {
        super.onResume()
        web?.onResume()
    }

    override fun onPause() {
        super.onPause()
        web?.onPause()
    }

    override fun onDestroy() {
        web?.destroy()
        super.onDestroy()
    }
}
