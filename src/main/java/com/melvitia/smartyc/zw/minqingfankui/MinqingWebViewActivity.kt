package com.melvitia.smartyc.zw.minqingfankui

import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.zw.web.WebViewActivity

/**
 * The public-opinion feedback page of the app's site: the detail of the extra "feedbackId", or,
 * without it, the form for a new feedback.
 */
class MinqingWebViewActivity : WebViewActivity() {
    override fun onLoadUrl(url: String) {
        val feedbackId = intent.extras?.get("feedbackId")
        val page = if (feedbackId == null) "h5/index.html#/feedback/add?" else "h5/index.html#/feedback/details?id=$feedbackId&"
        super.onLoadUrl(Setting.baseUrl + page + "device=android&token=" + accessToken)
    }
}
