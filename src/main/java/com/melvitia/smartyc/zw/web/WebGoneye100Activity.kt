/*
 * Hosts a web page in a WebView, with its URL and title taken from intent extras, and lets that
 * page trigger a native export download. The page reaches native code through an AndroidObject
 * bridge registered as "applicationReflect", which receives callBack, the handler and this
 * activity. Calling callBack reveals the export button. Clicking that button requests export data
 * from ZwApi with the stored token, asks for storage permission, downloads the file into the
 * public Downloads folder and records it in the local MyFile table. Navigations whose URL contains
 * "backIndex" or "gotologin" close the activity, and the second also posts a login message on
 * RxBus.
 */
package com.melvitia.smartyc.zw.web

import android.Manifest
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.google.gson.Gson
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.DownloadHandle
import com.melvitia.smartyc.corelib.http.FileApi
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.sql.MyDatabase
import com.melvitia.smartyc.corelib.sql.MyFile
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.Notice
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_web_gongye100.*
import java.io.File

class WebGoneye100Activity : BaseActivity(){
    /**
     * Read lazily from the URL0 extra on first access, so it is null when the launching intent did
     * not set it.
     */
    val url0 by lazy {
        intent.getStringExtra(URL0)
    }

    val title_2 by lazy {
        intent.getStringExtra(TITLE)
    }
    /**
     * Created in onCreate and force-unwrapped when the bridge is built, so it must be assigned
     * before addJavascriptInterface runs.
     */
    var handler: Handler? = null
    var url: String? = null
    /**
     * Starts as a no-op and is replaced in onCreate before being handed to AndroidObject. The
     * bridge gets the lambda value at that moment, so reassigning callBack afterwards would not
     * reach it.
     */
    var callBack: (res:String) -> Unit = {}

    /**
     * Stored in shared preferences through PropertyBySharedPref, with an empty string when nothing
     * is saved, and sent as the token of the export request.
     */
    var accessToken: String by PropertyBySharedPref(default = "")

    companion object {
        val URL0 = "URL"
        val TITLE = "TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_gongye100)
        findViewById<TextView>(R.id.tv_activity_title).text = title_2
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            // Works like onBackPressed: stepping back hides the export button, because it was
            // revealed for the page being left.
            if (webView. canGoBack()) {
                webView. goBack()
                rl_daochu.gone()
            } else {
                finish()
            }
        }
        handler = Handler()
        webView. settings.javaScriptCanOpenWindowsAutomatically = true
        //支持放大缩小
        webView. settings.builtInZoomControls = true
        webView. settings.setSupportZoom(true)
        //隐藏缩放按钮
        webView. settings.displayZoomControls = false
        webView. settings.javaScriptEnabled = true
        webView. settings.domStorageEnabled = true
        webView. settings.setAppCacheEnabled(false)
        webView. settings.allowContentAccess = true
        webView. settings.useWideViewPort = true
        webView. settings.loadWithOverviewMode = true
        webView. settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView. settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is turned on only when the installed app carries the
            // debuggable flag.
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking them all.
            webView. settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView. webChromeClient = object : WebChromeClient() {}

        webView. webViewClient = object : WebViewClient() {
            // The match is a substring test on the whole URL, so a query parameter containing
            // "backIndex" also closes the activity. Returning true stops the WebView loading that
            // URL, and false lets it load normally.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                if (url.contains("backIndex")) {
                    finish()
                    return true
                } else  if (url.contains("gotologin")) {
                    RxBus.post(Message(MESSAGE_LOGIN,"登录"))
                    finish()
                    return true
                }
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }
        }
        // The page reports exportable data through the JS bridge: show the export button
        callBack = {
            rl_daochu.visible()
        }
        rl_daochu.setOnClickListener {
            showProgressBar()
            // The request runs on the io scheduler, delivers on the main thread and is unwrapped
            // by HttpResultHandle. A null result skips the permission and download steps.
            ApiService.api<ZwApi>().exportIndustrialData(token = accessToken)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    it?.let { daochudata ->
                        RxPermissions(this).request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).subscribe {
                            if (it) {
                                // Null when the file name would resolve outside the Downloads
                                // folder, and then nothing is downloaded.
                                val path = downloadPath(daochudata.fileName)
                                if (path == null) {
                                    "下载失败".toast()
                                    hideProgressBar()
                                } else
                                FileApiService.api<FileApi>().download(url = daochudata.url?:"")
                                    .compose(DownloadHandle.handle(path, null, null))
                                    .toMain(Schedulers.single())
                                    .subscribe({
                                        // The file is recorded only after the download succeeds,
                                        // and insertMyFile hides the progress bar once the
                                        // database insert finishes.
                                        insertMyFile(path,daochudata.url?:"",daochudata.fileName,"工业项目100天")
                                    }, {
                                        "下载失败".toast()
                                        hideProgressBar()
                                    },{

                                    })
                            } else {
                                hideProgressBar()
                                "缺少文件访问权限，请到设置中打开".toast()
                            }
                        }
                    }
                },{
                    // Request errors hide the progress bar and pass any message to
                    // HttpErrorHandle.
                    hideProgressBar()
                    it?.message?.let { message ->
                        HttpErrorHandle.errorHandle(message)
                    }
                },{
                    hideProgressBar()
                })
                .let {
                    // Registered with the activity's composite disposable, as is the database
                    // subscription in insertMyFile.
                    addToCompositeDisposable(it)
                }

        }
        // The extra is copied into url, which is then loaded and logged.
        url = url0
        webView. addJavascriptInterface(AndroidObject(callBack,
                handler!!,this@WebGoneye100Activity), "applicationReflect")
        webView. loadUrl(url)
        Log.d("web_url",url)
    }

    /**
     * Resolves both paths canonically and accepts only names that stay inside Downloads. For
     * example, "a.pdf" yields ".../Download/a.pdf", while "../x" resolves to the parent folder and
     * returns null. A null name becomes the literal file name "null".
     */
    private fun downloadPath(fileName: String?): String? {
        val dir = File(Environment.getExternalStorageDirectory()
            .path + "/" + Environment.DIRECTORY_DOWNLOADS)
        val file = File(dir, "$fileName")
        val base = dir.canonicalPath + File.separator
        return if (file.canonicalPath.startsWith(base)) dir.path + "/" + fileName else null
    }

    /**
     * The file length is read from disk after the download and saved together with a Notice JSON
     * that points at the download URL. The insert runs on io, and each outcome hides the progress
     * bar and shows a toast.
     */
    fun insertMyFile(path:String, url: String,businessFileName:String?, matterName : String?){
        val fileLength = File(path).length()
        val notice =  Notice(name = businessFileName,contentUrl = url,file = url)
        Observable.just(MyFile(name = businessFileName,matterName = matterName,path = path,previewUrl = url,noticeJson = Gson().toJson(notice),length = fileLength.toDouble(),time = System.currentTimeMillis()))
            .map {
                MyDatabase.getInstance(this).myFileDao.insert(it)
            }.toMain(Schedulers.io())
            .subscribe({
                hideProgressBar()
                "下载完成，可在我的文件中查看".toast()
            },{
                it.printStackTrace()
                hideProgressBar()
                "下载完成，保存失败".toast()
            },{

            })
            .let {
                addToCompositeDisposable(it)
            }
    }

    /**
     * Runs goPage after the WebView resumes, on the first resume as well as later ones.
     */
    override fun onResume() {
        super.onResume()
        webView. onResume()
        goPage()
    }

    override fun onPause() {
        super.onPause()
        webView. onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (webView. canGoBack()) {
            webView. goBack()
            rl_daochu.gone()
        } else {
            finish()
        }
    }

    private fun goPage() {
        // Before KitKat, evaluateJavascript is unavailable, so the script is sent as a javascript:
        // URL.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView. loadUrl("javascript:goPage('hide')")
        } else {
            webView. evaluateJavascript(
                "javascript:goPage('hide')",
                ValueCallback<String> { value -> Log.d("keybord_show", "back_hide") })
        }
    }

    /**
     * Calls the page's goBack('hide'), and the JavaScript result is only logged.
     */
    private fun callJs() {
        if (Build.VERSION.SDK_INT < 18) {
            webView. loadUrl("javascript:goBack('hide')")
        } else {
            webView. evaluateJavascript(
                "javascript:goBack('hide')",
                ValueCallback<String> { value -> Log.d("keybord_show", "back_hide") })
        }
    }
}
