/*
 * Hosts a WebView that loads the fragment's url, with JavaScript and DOM storage on and caching
 * off. Navigation to any URL containing "gotologin" is stopped and turned into a login message on
 * RxBus. The page can call applicationReflect.showInput, which hands its string to callBack on the
 * main thread through handler. The url survives recreation through the saved-state Bundle, and the
 * WebView follows the fragment's pause and resume.
 */
package com.melvitia.smartyc.zw.inquiries.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.corelib.utils.maputil.LngLat
import com.melvitia.smartyc.corelib.utils.maputil.MapUtil
import com.melvitia.smartyc.corelib.utils.maputil.TransUtil
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN
import com.melvitia.smartyc.zw.R
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.fragment_web.view.*

class WebFragmet(var url:String ?=null) : BaseFragment() {
    // Gets each string the page passes to showInput, and defaults to a no-op. onViewCreated hands
    // the current lambda to the bridge, so it must be set before the view is created; a later
    // assignment never reaches the page.
    var callBack:(String)->Unit={}
    override val layoutRes: Int get() {
        return R.layout.fragment_web
    }
    var handler: Handler? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A url given to the constructor wins. The "url" saved by onSaveInstanceState is read only
        // when url is null, as when the fragment is rebuilt without constructor arguments.
        if (url == null) {
            url = savedInstanceState?.getString("url")
        }

        // Made during onViewCreated on the main thread, so anything posted to it runs on the UI
        // thread.
        handler = Handler()
        this.view!!.webView.settings.builtInZoomControls = true
        this.view!!.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        this.view!!.webView.settings.setSupportZoom(true)
        this.view!!.webView.settings.displayZoomControls = false
        this.view!!.webView.settings.javaScriptEnabled = true
        this.view!!.webView.settings.domStorageEnabled = true
        // With the app cache off and LOAD_NO_CACHE set below, each load fetches from the network
        // and never uses cached copies.
        this.view!!.webView.settings.setAppCacheEnabled(false)
        this.view!!.webView.settings.allowContentAccess = true
        this.view!!.webView.settings.useWideViewPort = true
        this.view!!.webView.settings.loadWithOverviewMode = true
        this.view!!.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE;
        this.view!!.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is on only when the app's FLAG_DEBUGGABLE bit is set. A
            // release build has flags & FLAG_DEBUGGABLE == 0, which passes false.
            WebView.setWebContentsDebuggingEnabled(
                (view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources rather than
            // blocking all of them.
            this.view!!.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
        }
        this.view!!.webView.webChromeClient = object : WebChromeClient() {
        }
        this.view!!.webView.webViewClient = object : WebViewClient() {
            // This only matches the text anywhere in the URL. A link such as
            // ".../page?gotologin=1" posts MESSAGE_LOGIN and returns true, so the WebView stays
            // where it is. Every other URL returns false and loads in this WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                if (url.contains("gotologin")) {
                    RxBus.post(Message(MESSAGE_LOGIN, "登录"))
                    return true
                }
                return false
            }
        }

        // The page reaches AndroidObject under the JavaScript name "applicationReflect". Here it
        // gets the callBack and handler values current at this moment.
        this.view!!.webView.addJavascriptInterface(AndroidObject(callBack,handler!!), "applicationReflect")
        this.view!!.webView.loadUrl(url)
        Log.d("web_url", url)
    }
   // Bridge object given to the page, holding its own callBack and handler references.
   class AndroidObject(
        var callBack:(String)->Unit,
        var handler: Handler
    ){
        @JavascriptInterface
        fun showInput(show:String){
            // WebView calls JavascriptInterface methods on a background thread, so callBack is
            // posted to the main-thread handler, where it can touch views.
            handler.post {
                callBack(show)
            }
        }

    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs when a show/hide transaction makes the fragment visible again. Only URLs containing
        // "h5/#/flowChart" reload; other pages keep their state.
        if(!hidden){
            if (url!=null){
                if (url!!.contains("h5/#/flowChart")){
                    view!!.webView.reload()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the read in onViewCreated, so a rebuilt fragment reopens the same page.
        outState.putString("url", url)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Passes the fragment's pause on to the WebView so it suspends its work while the fragment
        // is not in front.
        view!!.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Undoes the pause above when the fragment comes back to the foreground.
        view!!.webView.onResume()
    }

    /**
     * 当处于地图用的底部弹出对话框
     */
    private fun showBottomDialog(lng: Double, lat: Double, whereName: String) {
        val dialog = Dialog(context, R.style.BottomDialog)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_daohang, null)
        dialog.setContentView(contentView)
        val params = contentView.layoutParams
        params.width = resources.displayMetrics.widthPixels
        contentView.layoutParams = params
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.BottomDialog_Animation)

        if (MapUtil.getIntance(contentView.context).hasBaiduMap()) {
            contentView.findViewById<TextView>(R.id.tv_baidu).visible()
        } else {
            contentView.findViewById<TextView>(R.id.tv_baidu).gone()
        }
        if (MapUtil.getIntance(contentView.context).hasGaodeMap()) {
            contentView.findViewById<TextView>(R.id.tv_gaode).visible()
        } else {
            contentView.findViewById<TextView>(R.id.tv_gaode).gone()
        }
        if (MapUtil.getIntance(contentView.context).hasTencentMap()) {
            contentView.findViewById<TextView>(R.id.tv_tengcun).visible()
        } else {
            contentView.findViewById<TextView>(R.id.tv_tengcun).gone()
        }


        contentView.findViewById<TextView>(R.id.tv_baidu).setOnClickListener {
            RxPermissions(contentView.context as Activity).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
                if (it) {
                    val lngLat = LngLat(lng, lat)
                    val lngLat1 = TransUtil.gaodeorTentxun2Baidu(lngLat)
                    MapUtil.getIntance(contentView.context).myLocation2WhereByBaidu(
                        lngLat1.lantitude.toFloat(), lngLat1.longitude.toFloat(),
                        whereName
                    )
                } else {
                    Toast.makeText(contentView.context, "请给定位权限", Toast.LENGTH_SHORT).show()
                }
            }
        }
        contentView.findViewById<TextView>(R.id.tv_gaode).setOnClickListener {
            RxPermissions(contentView.context as Activity).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
                if (it) {

                    var lngLat = LngLat(lng, lat)
                    MapUtil.getIntance(contentView.context).myLocation2WhereByGaode(
                        lngLat.lantitude.toFloat(),
                        lngLat.longitude.toFloat(),
                        whereName
                    )
                } else {
                    Toast.makeText(contentView.context, "请给定位权限", Toast.LENGTH_SHORT).show()
                }
            }
        }
        contentView.findViewById<TextView>(R.id.tv_tengcun).setOnClickListener {
            RxPermissions(contentView.context as Activity).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
                if (it) {
                    val lngLat = LngLat(lng, lat)
                    MapUtil.getIntance(contentView.context).myLocation2WhereByTengxun(
                        lngLat.lantitude.toFloat(),
                        lngLat.longitude.toFloat(),
                        whereName
                    )
                } else {
                    Toast.makeText(contentView.context, "请给定位权限", Toast.LENGTH_SHORT).show()
                }
            }

        }
        dialog.show()
    }
}
