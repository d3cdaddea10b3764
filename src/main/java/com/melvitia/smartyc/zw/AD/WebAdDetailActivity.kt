package com.melvitia.smartyc.zw.AD

import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.zw.web.WebViewActivity

/**
 * An ad, supplier or partner page. URL0 is a full address, or a page of the app's own site
 * (e.g. "h5/index.html#/advertising?id=1"), which is opened on Setting.baseUrl with the user's
 * token. TITLE, when given, is the screen title.
 */
class WebAdDetailActivity : WebViewActivity() {
    override fun onLoadUrl(url: String) {
        val url0 = intent.getStringExtra(URL0) ?: ""
        super.onLoadUrl(if (url0.startsWith("http")) url0 else Setting.baseUrl + url0 + "&token=" + accessToken)
    }

    companion object {
        const val URL0 = "URL"
        const val TITLE = WebViewActivity.TITLE
    }
}
