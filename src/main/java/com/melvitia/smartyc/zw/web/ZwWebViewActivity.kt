package com.melvitia.smartyc.zw.web

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.lijieandroid.corelib.os.gone
import com.melvitia.smartyc.corelib.utils.maputil.MapUtil
import com.melvitia.smartyc.zw.R

/**
 * The app's own H5 pages (agreements, news, forms, payment and refund pages, consultations). Pages
 * reach the app through applicationReflect: closeActivity() closes the screen, daohang(json of
 * LNGlat) offers navigation to the place with the map apps installed (Gaode, Tencent).
 */
class ZwWebViewActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView.addJavascriptInterface(AndroidObject(Handler()), "applicationReflect")
    }

    private fun showNavigation(place: LNGlat) {
        val lng = place.lng ?: return
        val lat = place.lat ?: return
        val name = place.address ?: ""
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_daohang, null, false)
        val dialog = Dialog(this, R.style.BottomDialog)
        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.BOTTOM)
        view.findViewById<TextView>(R.id.tv_baidu).gone()
        view.findViewById<TextView>(R.id.tv_gaode).apply {
            if (!MapUtil.getIntance(this@ZwWebViewActivity).hasGaodeMap()) gone()
            setOnClickListener(GaodeLocationClick(this@ZwWebViewActivity, lng, lat, name))
        }
        view.findViewById<TextView>(R.id.tv_tengcun).apply {
            if (!MapUtil.getIntance(this@ZwWebViewActivity).hasTencentMap()) gone()
            setOnClickListener(TengxunLocationClick(this@ZwWebViewActivity, lng, lat, name))
        }
        dialog.show()
    }

    // Bridge methods run on a WebView thread, so their work is posted to the main thread.
    inner class AndroidObject(private val handler: Handler) {
        @JavascriptInterface
        fun closeActivity(data: String?) {
            handler.post { finish() }
        }

        @JavascriptInterface
        fun daohang(data: String?) {
            val place = JSON.parseObject(data, LNGlat::class.java) ?: return
            handler.post { showNavigation(place) }
        }
    }
}
