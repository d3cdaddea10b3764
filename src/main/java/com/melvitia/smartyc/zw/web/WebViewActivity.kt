package com.melvitia.smartyc.zw.web

import android.os.Bundle
import com.melvitia.smartyc.zw.R

/**
 * Shows the web page of the extra "url_key", under the title of the extra "TITLE" (else the
 * page's own title).
 */
open class WebViewActivity : BaseWebActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zw_web)
        setWebView(findViewById(R.id.web_view))
        initWebSeting()
        intent.getStringExtra(TITLE)?.let { title = it }
        setUrl(intent.getStringExtra(URL_KEY) ?: "")
        onLoadUrl(url)
    }

    /**
     * Loads the page; subclasses that build their own address override it.
     */
    open fun onLoadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun hasOwnTitle() = intent.hasExtra(TITLE)

    companion object {
        const val URL_KEY = "url_key"
        const val TITLE = "TITLE"
    }
}
