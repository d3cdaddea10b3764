/*
 * Shows a web page whose address and cookies come from LazyViewModel rather than from the usual
 * URL loading. The observer is registered before getLazyInfo runs, so it catches the result,
 * records its host, installs the joined cookies and loads the page. urlList tracks loaded pages as
 * a stack. shouldOverrideUrlLoading pushes each navigation, steps back instead of following login
 * links, and re-sends the cookie only to the matching host.
 */
package com.melvitia.smartyc.gz.main

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.ViewModelProviders
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.LazyResult
import com.melvitia.smartyc.gz.main.model.LazyViewModel
import com.melvitia.smartyc.gz.main.repository.ILazyRepository
import com.melvitia.smartyc.gz.main.repository.LazyRepository
import com.melvitia.smartyc.zw.web.WebViewActivity
import java.util.ArrayList

class LazyActivity : WebViewActivity() {
    private var cookie: String? = null
    private var cookieHost: String? = null
    private val lazyViewModel by lazy {
        ViewModelProviders
            .of(this, RepositoryModelFactory(ILazyRepository::class.java, LazyRepository()))
            .get(LazyViewModel::class.java)
    }
    /**
     * This holds every page loaded or navigated to, newest last. shouldOverrideUrlLoading uses it
     * to step back.
     */
    private val urlList = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "懒人福"
        lazyViewModel.lazyData.observe(this, object : ProgressStatusObserver<LazyResult>() {
            override fun onChanged(t: LazyResult?) {
                t?.let {
                    val url = it.url
                    if (url != null) {
                        cookieHost = Uri.parse(url).host
                        val cookies = t.cookie
                        if (!cookies.isNullOrEmpty()) {
                            // Entries are joined with semicolons, e.g. ["a=1", "b=2"] becomes
                            // "a=1;b=2". The result is then set after all existing cookies are
                            // cleared.
                            cookie = cookies.joinToString(";")
                            CookieManager.getInstance().removeAllCookie()
                            CookieManager.getInstance().setCookie(url, cookie)
                        }
                        urlList.add(url)
                        findViewById<WebView>(R.id.web_view).loadUrl(url)
                    }
                }
            }
        })
        lazyViewModel.getLazyInfo()
    }

    // Loading is driven by the view model's result
    override fun onLoadUrl(url: String) {

    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // All cookies are wiped on every navigation, so only URLs on cookieHost get the cookie
        // back, and pages on other hosts load without any.
        CookieManager.getInstance().removeAllCookie()
        // A login URL is not loaded: the last entry is dropped and the one before it reloaded,
        // e.g. [A, B] becomes [A] and A loads. This needs at least two entries; with fewer, the
        // login URL loads normally.
        return if (url.contains("login") && urlList.size > 1){
            urlList.removeAt(urlList.size -1)
            val str = urlList[urlList.size-1]
            if (sharesCookieHost(str)) {
                CookieManager.getInstance().setCookie(str, cookie)
            }
            view.loadUrl(str)
            true
        } else {
            if (sharesCookieHost(url)) {
                CookieManager.getInstance().setCookie(url, cookie)
            }
            urlList.add(url)
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Compares hosts ignoring case, e.g. "Web.Host" matches "web.host". A URL without a host, or
     * no cookieHost yet, gives false.
     */
    private fun sharesCookieHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return host.equals(cookieHost, ignoreCase = true)
    }
}
