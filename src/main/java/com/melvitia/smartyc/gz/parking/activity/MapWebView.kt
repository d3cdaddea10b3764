/*
 * Shows nearby parking lots on a web-hosted map inside a WebView and lets the user start an
 * installed navigation app toward a chosen lot. onCreate configures the WebView and calls
 * getLocationbyGPS, which takes one AMap fix. getPark sends that position to the parking query API
 * and stores the returned lots in parkList. showMap then loads the map page and passes it the lots
 * as JSON. When a lot is tapped in the page, the resulting "com.gaodemap" URL is intercepted to
 * set currentIndex and open the detail panel, whose button opens the bottom navigation dialog. An
 * observer on the location-provider setting, active between onResume and onStop, retries location
 * whenever GPS is enabled.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.database.ContentObserver
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.google.gson.Gson
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.utils.LocationUtil
import com.melvitia.smartyc.corelib.utils.maputil.LngLat
import com.melvitia.smartyc.corelib.utils.maputil.MapUtil
import com.melvitia.smartyc.corelib.utils.maputil.TransUtil
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.parking.data.MapWebViewRequest
import com.melvitia.smartyc.gz.parking.data.PageData
import com.melvitia.smartyc.gz.parking.data.QuerryParkRequest
import com.melvitia.smartyc.gz.parking.data.QuerryParkResult
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_map_web_view.*
import kotlinx.android.synthetic.main.dialog_bottom_gz_daohang.view.*

import okhttp3.HttpUrl

//地图停车场
class MapWebView : BaseActivity() {

    /**
     * Last position from AMap, used as GCJ-02 by getPark and showMap; both stay 0.0 until the
     * first fix arrives.
     */
    var lat = 0.0
    var lon = 0.0
    /**
     * Replaced only by a non-empty query result, so an empty or null result keeps the previous
     * list.
     */
    var parkList:List<PageData> = mutableListOf()
    /**
     * Index into parkList of the lot shown in the detail panel; it keeps its old value when a
     * tapped id matches no lot.
     */
    var currentIndex =0

    /**
     * Raw text of the idleLot query parameter from the intercepted URL, shown unparsed; becomes
     * null when the parameter is absent.
     */
    var idleLot :String?=""   //剩余车位


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_web_view)
        setTitle("附近停车场")
        webView.settings.builtInZoomControls = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setSupportZoom(true)
        webView.settings.displayZoomControls = false
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setAppCacheEnabled(false)
        webView.settings.allowContentAccess = true
        webView.settings.useWideViewPort = true//将图片调整到适合webview的大小
        webView.settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合内容兼容模式
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        //添加js交互接口类,第二个参数为js中的对象名
        webView.addJavascriptInterface(AndroidObject(), "android")
        webView.webChromeClient = object : WebChromeClient() {
        }
        webView.webViewClient = object : WebViewClient() {
            // Returns true for every URL, so the WebView never navigates away from the map page;
            // only URLs containing "com.gaodemap" do anything.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null &&url.contains("com.gaodemap")) {
                    // HttpUrl.parse gives null for anything that is not an http or https URL,
                    // which leaves id null so no lot matches.
                    val id = HttpUrl.parse(url)?.queryParameter("id")
                    idleLot = HttpUrl.parse(url)?.queryParameter("idleLot")
                    Log.d("MapWebView","id:" + id)
                    // The scan does not stop at a match, so the last matching lot wins: with ids
                    // [a, b, a] and id a, currentIndex ends at 2.
                    for (i in 0 until parkList.size) {
                        if (parkList.get(i).id == id) {
                            currentIndex = i
                            Log.d("MapWebView","currentIndex:"+currentIndex)
                        }
                    }
                    showParkDetail()
                }
                return true
            }
        }
        webView.setOnClickListener {
            park_navigation.gone()
        }
        // Hides the detail panel when a touch starts, and returns false so the WebView still
        // handles panning and taps itself.
        webView.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {

                if (event!!.action == MotionEvent.ACTION_DOWN){
                    park_navigation.gone()
                }

                return false
            }

        })
        // Permission request, location and park query run in that order, each started from the
        // previous step's callback.
        getLocationbyGPS()
    }

    /**
     * Called on the main looper whenever the location-provider setting changes.
     */
    private val mGpsMonitor = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)

            val locationManager =getSystemService(Context.LOCATION_SERVICE) as LocationManager

            val gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            Log.d("Location_Location", "gps_enabled:$gpsStatus")
            // Only switching GPS on triggers a retry; switching it off is only logged.
            if (gpsStatus) {

                getLocationbyGPS()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        // Unregistering first keeps repeated onResume calls from adding the same observer twice.
        contentResolver.unregisterContentObserver(mGpsMonitor)
        contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            ), false, mGpsMonitor
        )

    }

    override fun onStop() {
        super.onStop()
        contentResolver.unregisterContentObserver(mGpsMonitor)

    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cache, including disk files, before the WebView is destroyed.
        if (webView != null){
            webView!!.clearCache(true)
        }
        webView?.destroy()

    }

    /** 与js交互时用到的方法，在js里直接调用的 */
    class AndroidObject {
        /**
         * Exposed to page scripts as android.showjs2android, and it ignores its input.
         */
        @JavascriptInterface
        fun showjs2android(input: String) {
        }
    }

    /**
     * Fills the bottom panel from parkList[currentIndex] and the idleLot taken from the URL, then
     * binds the navigation button.
     */
    fun showParkDetail() {

        park_navigation.visible()
        park_name_text_view.text = parkList[currentIndex].name
        park_address_text_view.text = parkList[currentIndex].gpsName
        // The count shown comes from the URL, but its colour comes from the list entry: idleLot 0
        // in parkList gives red, any other value gives green.
        tv_shengyu.text = idleLot
        tv_zongde.text = parkList[currentIndex].totalLot.toString()
        if (parkList[currentIndex].idleLot==0){
            tv_shengyu.setTextColor(Color.parseColor("#ff0000"))
        }else{
            tv_shengyu.setTextColor(Color.parseColor("#36C872"))
        }
        // The listener is replaced on every call and reads currentIndex when clicked, so it always
        // targets the panel's current lot.
        navigation_button.setOnClickListener {
            //跳转导航
            if (!MapUtil.getIntance(this).hasTencentMap()&&!MapUtil.getIntance(this).hasBaiduMap()&&!MapUtil.getIntance(this).hasGaodeMap()){
                Toast.makeText(this, "啊哦~没有找到任何可用的导航软件", Toast.LENGTH_SHORT).show()
            }else {
                // Lots missing either coordinate open no dialog at all.
                if (parkList[currentIndex].longitude != null && parkList[currentIndex].latitude != null) {
                    val longitude = parkList[currentIndex].longitude
                    val latitude = parkList[currentIndex].latitude
                    showBottomDialog(longitude!!, latitude!!)

                }
            }
        }

    }

    /**
     * Shows the progress bar, asks the server for lots near lat and lon, and on success hands the
     * result to showMap.
     */
    fun getPark(webView: WebView) {
        showProgressBar()
        val requestData = QuerryParkRequest()
        // The converter takes (lng, lat) and, as used here, returns [lng, lat] in BD-09, the form
        // the request carries.
        val latlng = TransUtil.gcj02tobd09(lon,lat)
        requestData.latitude = latlng[1]
        requestData.longitude = latlng[0]

        // 从缓存取接口实例，没有则创建并缓存
        val api = synchronized(ApiService.retrofitServiceCache) {
            // The lookup and insert happen under the cache's lock, so concurrent callers share one
            // created Api instance.
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                service
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }

        // Delivered via toMain with the io scheduler and filtered by HttpResultHandle before
        // reaching the consumers below.
        val disposable = api
            .querRyPark(requestData)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(object : Consumer<QuerryParkResult> {
                override fun accept(result: QuerryParkResult?) {
                    hideProgressBar()
                    if (result != null) {
                        // A null or empty pageData keeps the old parkList, but the map is still
                        // shown with it.
                        if (result.pageData != null && result.pageData!!.size != 0) {
                            parkList = result.pageData!!
                            Log.d("MapWebView",parkList.size.toString() + " " + parkList.toString())
                        }
                        showMap(webView)
                    }

                }
            }, object : Consumer<Throwable> {
                // On failure the map page is not loaded and only a toast appears.
                override fun accept(t: Throwable?) {
                    hideProgressBar()
                    Toast.makeText(this@MapWebView, "暂时查不到附近停车场", Toast.LENGTH_SHORT).show()
                }
            })
        // Added to the activity's composite disposable together with the location permission
        // request.
        addToCompositeDisposable(disposable)
    }

    /**
     * Loads the map page, then after a fixed delay calls the page's mapLoad with the current
     * position and parkList.
     */
    fun showMap(webView: WebView?) {
        val params = MapWebViewRequest()
        // The WGS-84 conversion is only logged; the page gets the unconverted lat and lon.
        val gps = TransUtil.gcj02_To_Gps84(lon,lat)
        Log.d("Location_Location","latitude_map:"+lat+"  longitude:"+lon)
        Log.d("Location_Location","latitude_map:"+gps[1]+"  longitude:"+gps[0])
        params.curLatitude = lat
        params.curLongitude = lon
        params.dataList = parkList

        // The 2000 ms delay below assumes the page and its mapLoad function are ready by then;
        // nothing waits for onPageFinished.
        webView?.loadUrl("${Setting.baseUrl}api/free/map/showMap")
        val data = Gson().toJson(params)
        // Encodes the JSON a second time so it becomes a JavaScript string literal, so mapLoad
        // receives text: {"a":1} turns into "{\"a\":1}".
        val dataLiteral = Gson().toJson(data)
        webView?.postDelayed({

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Through loadUrl the script is URL-decoded first, so each % is escaped as %25 to
                // reach the page unchanged.
                webView?.loadUrl("javascript:mapLoad(" + dataLiteral.replace("%", "%25") + ")")
            } else {
                Log.d("webView_webView",data)
                webView?.evaluateJavascript("javascript:mapLoad(" + dataLiteral + ")") {
                    Log.d ("webView_webView",it)
                }
            }
        },2000)
    }


    /**
     * Builds a full-width bottom dialog that lists only the installed map apps, each opening
     * navigation to (lng, lat).
     */
    private fun showBottomDialog(lng: Double, lat: Double) {
        //1、使用Dialog、设置style
        val dialog = Dialog(this, R.style.BottomDialog)
        //2、设置布局
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_gz_daohang, null)
        dialog.setContentView(view)
        val layoutParams = view.layoutParams
        // Sets the content view to the screen width in pixels so the sheet spans the bottom edge.
        layoutParams.width = resources.displayMetrics.widthPixels
        view.layoutParams = layoutParams
        //3、设置窗口底部对齐
        dialog.window.setGravity(Gravity.BOTTOM)
        //4、设置弹出动画
        dialog.window.setWindowAnimations(R.style.BottomDialog_Animation)

        if (MapUtil.getIntance(this).hasBaiduMap()) {
            view.tv_baidu.visible()
        }else{
            view.tv_baidu.gone()
        }

        if (MapUtil.getIntance(this).hasGaodeMap()) {
            view.tv_gaode.visible()
        }else{
            view.tv_gaode.gone()
        }

        if (MapUtil.getIntance(this).hasTencentMap()) {
            view.tv_tengcun.visible()
        }else{
            view.tv_tengcun.gone()
        }

        // Each option asks for fine location again when clicked, and shows a toast instead if it
        // is refused.
        view.findViewById<TextView>(R.id.tv_baidu).setOnClickListener {
            RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(object :Consumer<Boolean>{
                override fun accept(t: Boolean?) {
                    if (t == true){
                        // Baidu gets coordinates converted from the Gaode/Tencent system, while
                        // the Gaode and Tencent options below pass lng and lat unchanged.
                        val baidulatlng = TransUtil.gaodeorTentxun2Baidu(LngLat(lng, lat))
                        MapUtil.getIntance(this@MapWebView)
                            .myLocation2WhereByBaidu(
                                baidulatlng.lantitude.toFloat(),
                                baidulatlng.longitude.toFloat(),
                                "我的目的地"
                            )
                    }else{
                        Toast.makeText(this@MapWebView, "请给定位权限", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
        view.findViewById<TextView>(R.id.tv_gaode).setOnClickListener {
            RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(object :Consumer<Boolean>{
                override fun accept(t: Boolean?) {
                    if (t == true){

                        val latlng = LngLat(lng, lat)
                        MapUtil.getIntance(this@MapWebView)
                            .myLocation2WhereByGaode(
                                latlng.lantitude.toFloat(),
                                latlng.longitude.toFloat(),
                                "我的目的地"
                            )
                    }else{
                        Toast.makeText(this@MapWebView, "请给定位权限", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
        view.findViewById<TextView>(R.id.tv_tengcun).setOnClickListener {
            RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(object :Consumer<Boolean>{
                override fun accept(t: Boolean?) {
                    if (t == true){
                        val latlng = LngLat(lng, lat)
                        MapUtil.getIntance(this@MapWebView)
                            .myLocation2WhereByTengxun(
                                latlng.lantitude.toFloat()
                                , latlng.longitude.toFloat(),
                                "我的目的地"
                            )
                    }else{
                        Toast.makeText(this@MapWebView, "请给定位权限", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
        //5、显示Dialog
        dialog.show()

    }


    /**
     * Asks for fine location and, if granted, takes a single AMap fix before querying lots; if
     * refused nothing happens and no message is shown.
     */
    private fun getLocationbyGPS() {
        val rxPermissions = RxPermissions(this)
        val dis = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(object :Consumer<Boolean>{
            override fun accept(t: Boolean?) {
                if (t == true) {
                    LocationUtil.startLocation(object : AMapLocationListener {
                        override fun onLocationChanged(aMapLocation: AMapLocation) {
                            lat = aMapLocation.latitude
                            lon = aMapLocation.longitude
                            // Stopping in the first callback makes this a one-shot fix; later
                            // attempts come from the GPS setting observer.
                            LocationUtil.stopLocation()
                            // On an error the no-GPS hint is shown and no query is made, although
                            // lat and lon were already overwritten from this result.
                            if (aMapLocation.errorCode != 0) {
                                tv_no_open_gps.visible()
                            } else {
                                tv_no_open_gps.gone()
                                getPark(webView)
                            }
                        }
                    })
                }
            }

        })
        addToCompositeDisposable(dis)

    }
}
