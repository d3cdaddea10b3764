/*
 * Lists four password-free auto-deduction services (parking, water, electricity and gas) with an
 * opened or not-opened label for each, and routes a tap on a row to the matching screen. Each
 * onResume fetches the service list, and ShowView copies every entry's isOpen, account and time
 * into per-service fields chosen by type code, then toggles the labels. The click handlers read
 * those same fields: status 1 goes to CloseMianmizhifuActivity with account and time, and anything
 * else goes to a service-specific open screen. Until the first response arrives, the fields keep
 * their defaults of 0 and "", so early taps lead to the open screens. The help icon shows a
 * full-screen dialog with a local HTML page in a WebView.
 */
package com.melvitia.smartyc.gz.qianbao

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.qianbao.data.MianmiListRequest
import com.melvitia.smartyc.gz.qianbao.data.MianmiListResult
import com.melvitia.smartyc.gz.qianbao.openMianmiZhifu.OpenDianfeiActivity
import com.melvitia.smartyc.gz.qianbao.openMianmiZhifu.OpenRanqifeiActivity
import com.melvitia.smartyc.gz.qianbao.openMianmiZhifu.OpenShuifeiActivity
import com.melvitia.smartyc.gz.qianbao.openMianmiZhifu.OpenStopCarActivity

import io.reactivex.schedulers.Schedulers

class MianmiZhifuActivity : BaseActivity() {


    //智慧停车
    var isOpenZHIFUITINGCHE:Int?=0
    //水费
    var isOpenSHUIFEI:Int?=0
    //电费
    var isOpenDianfei:Int?=0
    //燃气费
    var isOpenRanqifei:Int?=0
    /**
     * Per-service account strings from the last response, passed to the close screen only when
     * that service's status is 1.
     */
    var zhihuiTingcheAccount:String?=""
    var shuifeiAccount:String?=""
    var dianfeiAccount:String?=""
    var ranqifeiAccount:String?=""
    /**
     * Per-service time strings from the last response, passed to the close screen alongside the
     * account.
     */
    var zhihuiTingcheTime:String?=""
    var shuifeiTime:String?=""
    var dianfeiTime:String?=""
    var ranqifeiTime:String?=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mianmi_zhifu)

        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_activity_title).text = "免密自动扣款服务"
        findViewById<ImageView>(R.id.iv_right).visible()
        // The right-hand icon is made visible here and opens the agreement dialog built in
        // showDialog.
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            showDialog()
        }

        // Exactly 1 counts as opened; null from the server or the default 0 falls to the open
        // branch. The type string "8" must match the code that ShowView matches for this row.
        findViewById<LinearLayout>(R.id.zhihuitingche_layout).setOnClickListener {
            if(isOpenZHIFUITINGCHE!=null&&isOpenZHIFUITINGCHE==1){
                val bundle = bundleOf(CloseMianmizhifuActivity.TITLE to "智慧停车",CloseMianmizhifuActivity.TYPE to "8",CloseMianmizhifuActivity.ACCOUNT to zhihuiTingcheAccount,CloseMianmizhifuActivity.TIME to zhihuiTingcheTime)
                val intent = Intent(this, CloseMianmizhifuActivity::class.java)
                if(bundle!=null) intent.putExtras(bundle)
                startActivity(intent)
            }else{
                val bundle = bundleOf(OpenMianmizhifuActivity.TITLE to "智慧停车",OpenMianmizhifuActivity.TYPE to "8")
                val intent = Intent(this, OpenStopCarActivity::class.java)
                if(bundle!=null) intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // Same branching as the parking row, with type "2" and the water fields.
        findViewById<LinearLayout>(R.id.shuifeijiaofei_layout).setOnClickListener {
            if(isOpenSHUIFEI!=null&&isOpenSHUIFEI==1){
                val bundle = bundleOf(CloseMianmizhifuActivity.TITLE to "水费缴费",CloseMianmizhifuActivity.TYPE to "2",CloseMianmizhifuActivity.ACCOUNT to shuifeiAccount,CloseMianmizhifuActivity.TIME to shuifeiTime)
                val intent = Intent(this, CloseMianmizhifuActivity::class.java)
                if(bundle!=null) intent.putExtras(bundle)
                startActivity(intent)
            }else{
                val bundle = bundleOf(OpenMianmizhifuActivity.TITLE to "水费缴费", OpenMianmizhifuActivity.TYPE to "2")
                val intent = Intent(this, OpenShuifeiActivity::class.java)
                if(bundle!=null) intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // Same branching, with type "14" and the electricity fields.
        findViewById<LinearLayout>(R.id.dianfeijiaofei_layout).setOnClickListener {
            if(isOpenDianfei!=null&&isOpenDianfei==1){
                val bundle = bundleOf(CloseMianmizhifuActivity.TITLE to "电费缴费",CloseMianmizhifuActivity.TYPE to "14",CloseMianmizhifuActivity.ACCOUNT to dianfeiAccount,CloseMianmizhifuActivity.TIME to dianfeiTime)
                val intent = Intent(this, CloseMianmizhifuActivity::class.java)
                if(bundle!=null) intent.putExtras(bundle)
                startActivity(intent)
            }else{
                val bundle = bundleOf(OpenMianmizhifuActivity.TITLE to "电费缴费", OpenMianmizhifuActivity.TYPE to "14")
                val intent = Intent(this, OpenDianfeiActivity::class.java)
                if(bundle!=null) intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // Same branching, with type "9" and the gas fields.
        findViewById<LinearLayout>(R.id.ranqijiaofei_layout).setOnClickListener {
            if(isOpenRanqifei!=null&&isOpenRanqifei==1){
                val bundle = bundleOf(CloseMianmizhifuActivity.TITLE to "燃气缴费",CloseMianmizhifuActivity.TYPE to "9",CloseMianmizhifuActivity.ACCOUNT to ranqifeiAccount,CloseMianmizhifuActivity.TIME to ranqifeiTime)
                val intent = Intent(this, CloseMianmizhifuActivity::class.java)
                if(bundle!=null) intent.putExtras(bundle)
                startActivity(intent)
            }else{
                val bundle = bundleOf(OpenMianmizhifuActivity.TITLE to "燃气缴费", OpenMianmizhifuActivity.TYPE to "9")
                val intent = Intent(this, OpenRanqifeiActivity::class.java)
                if(bundle!=null) intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * The fetch runs in onResume rather than onCreate, so returning from an open or close screen
     * reloads every status.
     */
    override fun onResume() {
        super.onResume()
        // Each of the three subscriber callbacks below hides this progress bar again.
        showProgressBar()
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            // Services are cached by the Api class name. Holding the lock around the check and the
            // create means two callers cannot both create and store an instance.
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val created = ApiService.retrofit.create(Api::class.java)
                @Suppress("UNCHECKED_CAST")
                ApiService.retrofitServiceCache[Api::class.java.name] = created
                created
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // The request is a default MianmiListRequest with no fields set here. The result is passed
        // through HttpResultHandle before it reaches ShowView.
        val disposable = api.queryMianmiList(MianmiListRequest())
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                hideProgressBar()
                ShowView(it)

            }, {
                hideProgressBar()
                // An error whose message is null is not passed to HttpErrorHandle; only the
                // progress bar is hidden.
                it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
            }, {
                hideProgressBar()
            })
        // A new subscription is added on every resume, not only the first.
        addToCompositeDisposable(disposable)
    }

    /**
     * A null or empty list returns at once, so the fields and labels keep their previous values.
     * Entries with any other type code are ignored. If a code appears twice, the later entry
     * overwrites the earlier one.
     */
    private fun ShowView(it: List<MianmiListResult>?){
        if(it==null||it.size==0)return
        it.forEach {
            if(it.type=="8"){
                isOpenZHIFUITINGCHE=it.isOpen
                zhihuiTingcheAccount=it.account
                zhihuiTingcheTime=it.time
            }
            if(it.type=="2"){
                isOpenSHUIFEI=it.isOpen
                shuifeiAccount=it.account
                shuifeiTime=it.time
            }
            if(it.type=="14"){
                isOpenDianfei=it.isOpen
                dianfeiAccount=it.account
                dianfeiTime=it.time
            }
            if(it.type=="9"){
                isOpenRanqifei=it.isOpen
                ranqifeiAccount=it.account
                ranqifeiTime=it.time
            }
        }
        // Example: isOpen 1 shows the open label and hides the close label. isOpen 0 or null does
        // the reverse.
        if(isOpenZHIFUITINGCHE!=null&&isOpenZHIFUITINGCHE==1){
            findViewById<TextView>(R.id.tv_kaitong_state_open_zhihuitingche).visible()
            findViewById<TextView>(R.id.tv_kaitong_state_close_zhihuitingche).gone()
        }else{
            findViewById<TextView>(R.id.tv_kaitong_state_open_zhihuitingche).gone()
            findViewById<TextView>(R.id.tv_kaitong_state_close_zhihuitingche).visible()
        }
        if(isOpenSHUIFEI!=null&&isOpenSHUIFEI==1){
            findViewById<TextView>(R.id.tv_kaitong_state_open_shuifeijiaofei).visible()
            findViewById<TextView>(R.id.tv_kaitong_state_close_shuifeijiaofei).gone()
        }else{
            findViewById<TextView>(R.id.tv_kaitong_state_open_shuifeijiaofei).gone()
            findViewById<TextView>(R.id.tv_kaitong_state_close_shuifeijiaofei).visible()
        }
        if(isOpenDianfei!=null&&isOpenDianfei==1){
            findViewById<TextView>(R.id.tv_kaitong_state_open_dianfeijiaofei).visible()
            findViewById<TextView>(R.id.tv_kaitong_state_close_dianfeijiaofei).gone()
        }else{
            findViewById<TextView>(R.id.tv_kaitong_state_open_dianfeijiaofei).gone()
            findViewById<TextView>(R.id.tv_kaitong_state_close_dianfeijiaofei).visible()
        }
        if(isOpenRanqifei!=null&&isOpenRanqifei==1){
            findViewById<TextView>(R.id.tv_kaitong_state_open_ranqijiaofei).visible()
            findViewById<TextView>(R.id.tv_kaitong_state_close_ranqijiaofei).gone()
        }else{
            findViewById<TextView>(R.id.tv_kaitong_state_open_ranqijiaofei).gone()
            findViewById<TextView>(R.id.tv_kaitong_state_close_ranqijiaofei).visible()
        }
    }

    /**
     * Each tap builds and shows a new dialog; nothing keeps a reference to it after this method
     * returns.
     */
    private fun showDialog(){
        val dialog = Dialog(this, R.style.MyDialog)
        dialog.show()
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_mianmizhifu, null)
        val d = windowManager.defaultDisplay
        // The content is set after show() and sized to the display's width and height, so the
        // dialog fills the screen.
        dialog.setContentView(view, ViewGroup.LayoutParams(d.width, d.height))
        // Despite the variable name, this is the iv_wenhao image; tapping it dismisses the dialog.
        val ivClose = dialog.findViewById<ImageView>(R.id.iv_wenhao)
        ivClose.setOnClickListener { dialog.dismiss() }
        //webview
        val webView = dialog.findViewById(R.id.webView) as WebView?
        val webSettings = webView!!.settings
        // Zooming is allowed, for example by pinch, while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true)
        // Lets page scripts open windows without a user gesture; JavaScript itself is enabled just
        // below.
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportZoom(true)
        webSettings.displayZoomControls = false
        //支持js
        webSettings.javaScriptEnabled = true
        //开启 DOM storage API 功能
        webSettings.domStorageEnabled = true
        //关闭 Application Caches 功能
        webSettings.setAppCacheEnabled(false)
        // Allows the page to read content: URLs.
        webSettings.allowContentAccess = true
        // A wide viewport together with overview mode zooms the page out to fit the dialog's
        // width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // LOAD_NO_CACHE makes the WebView skip its cache and load the content again each time.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE // 不加载缓存内容
        // SINGLE_COLUMN lays page content out in one column to fit the width.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // An empty WebChromeClient uses the library's default handling of page events.
        webView.webChromeClient = object : WebChromeClient() {
        }
        // Setting any WebViewClient keeps links opened by the page inside this WebView instead of
        // passing them to another app.
        webView.webViewClient = object : WebViewClient() {
        }
        // Loads an HTML page bundled in the app's assets folder.
        webView.loadUrl("file:///android_asset/mianmizhifuxieyi.html")
    }
}
