/*
 * Shows one notice in a WebView and, when the launching intent asks for it, adds a toolbar menu
 * item that opens a popup to share the notice to WeChat or QQ or to download its attached file.
 * The notice, matter name and download flag come from intent extras and are read lazily. A
 * download first asks for storage permission, saves the file under the public Downloads folder
 * through a cached FileApi, and then records the saved file in the local database via
 * insertMyFile.
 */
package com.melvitia.smartyc.zw.main.activity

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import android.widget.TextView
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.DownloadHandle
import com.melvitia.smartyc.corelib.http.FileApi
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.corelib.sql.MyDatabase
import com.melvitia.smartyc.corelib.sql.MyFile
import com.melvitia.smartyc.corelib.MESSAGE_SHARE_QQ
import com.melvitia.smartyc.corelib.MESSAGE_SHARE_WEIXIN
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.bean.Notice
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_handle_notice_web.*
import java.io.File
import java.util.concurrent.TimeUnit

class HandleNoticeWebActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys: the caller passes the Notice parcelable, the matter name string and
         * the flag that enables the download menu.
         */
        const val NOTICE_KEY = "notice_key"
        const val NAME_KEY = "name_key"
        const val DOWNLOAD_KEY = "download_key"
    }

    /**
     * Read from the intent on first access; the title, time, URL, share messages and database row
     * all use this same instance.
     */
    internal val notice: Notice by lazy { intent.getParcelableExtra<Notice>(NOTICE_KEY) }
    private val matterName: String by lazy { intent.getStringExtra(NAME_KEY) }
    /**
     * Defaults to false, so the download menu is added only when a caller sets this extra
     * explicitly.
     */
    private val download: Boolean by lazy { intent.getBooleanExtra(DOWNLOAD_KEY, false) }
    /**
     * Built on first use, which is the first tap on the download menu item, so its click
     * subscriptions are set up once and reused on later openings.
     */
    private val downloadPopup: PopupWindow by lazy {
        val view = LayoutInflater.from(this@HandleNoticeWebActivity).inflate(R.layout.layout_notice_download, null, false)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // throttleFirst keeps only the first click in each one-second window, so a double tap does
        // not post the share message twice.
        RxView.clicks(view.findViewById<TextView>(R.id.share_weixin_text_view)).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            popupWindow.dismiss()
            // The share is not done here; the notice is posted on RxBus under MESSAGE_SHARE_WEIXIN
            // for whatever subscriber handles that message.
            RxBus.post(Message(MESSAGE_SHARE_WEIXIN, notice))
        }
        RxView.clicks(view.findViewById<TextView>(R.id.share_qq_text_view)).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            popupWindow.dismiss()
            RxBus.post(Message(MESSAGE_SHARE_QQ, notice))
        }
        RxView.clicks(view.findViewById<TextView>(R.id.download_text_view)).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            popupWindow.dismiss()
            val rxPermissions = RxPermissions(this@HandleNoticeWebActivity)
            // The download starts only when the permission is granted; a refusal just leaves the
            // popup dismissed.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
                if (granted) {
                    // Nothing happens when the notice has no file; inside the block, this refers
                    // to the file path string.
                    notice.file?.apply {
                        var path = Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOWNLOADS
                        val split = split("/")
                        // The saved file keeps only the last path segment, e.g. a file
                        // "upload/2/report.pdf" gives ".../Download/report.pdf", so two notices
                        // with the same file name write to the same path.
                        path = path + "/" + split.last()

                        "文件下载中".toast()
                        // FileApi instance is created once and cached by class name
                        val fileApi = synchronized(FileApiService.retrofitServiceCache) {
                            val cache = FileApiService.retrofitServiceCache
                            if (cache[FileApi::class.java.name] == null) {
                                val api = FileApiService.retrofit.create(FileApi::class.java)
                                cache[FileApi::class.java.name] = api
                                api
                            } else {
                                cache[FileApi::class.java.name] as FileApi
                            }
                        }
                        // The same path is handed to DownloadHandle and, on completion, to
                        // insertMyFile, so the database row points at the written file.
                        fileApi.download(notice.file!!).compose(DownloadHandle.handle(path, null, null))
                                .toMain(Schedulers.io()).subscribe({
                                    "下载完成，可在我的文件中查看".toast()
                                    // Runs in the success callback, so a database row is added
                                    // only after the download succeeds.
                                    insertMyFile(path)
                                }, {
                                    it.printStackTrace()
                                    "下载失败".toast()
                                }, {})
                    }
                }
            }
        }
        // Cancel only closes the popup; it keeps its subscriptions for the next time it is shown.
        RxView.clicks(view.findViewById<TextView>(R.id.cancel_button)).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            popupWindow.dismiss()
        }
        popupWindow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_handle_notice_web)
        web_view.settings.builtInZoomControls = true
        web_view.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        web_view.settings.setSupportZoom(true)//设置可以支持缩放
        web_view.settings.displayZoomControls = false
        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        web_view.settings.setAppCacheEnabled(false)
        web_view.settings.allowContentAccess = true
        web_view.settings.useWideViewPort = true
        web_view.settings.loadWithOverviewMode = true
        web_view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        web_view.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        web_view.settings.allowFileAccess = true
        web_view.settings.allowFileAccessFromFileURLs = false
        web_view.settings.allowUniversalAccessFromFileURLs = false
        web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        title_text_view.text = notice.name
        time_text_view.text = notice.createdTime
        // PDF content is opened through the viewer page on the base URL
        if (notice.contentUrl?.contains(".pdf") == true) {
            // Uri.encode escapes the whole content URL, including ":" and "/", so it travels as a
            // single file query parameter to the viewer page.
            web_view.loadUrl("${Setting.baseUrl}pdf/web/viewer.html?file=${Uri.encode(notice.contentUrl)}")
        } else {
            // Any non-PDF URL is loaded as given.
            web_view.loadUrl(notice.contentUrl)
        }
        // Without the download extra the toolbar gets no menu, and the popup is never built.
        if (download) {
            toolBar?.let {
                it.inflateMenu(R.menu.notice_download)
                it.setOnMenuItemClickListener { menuItem ->
                    if (menuItem.itemId == R.id.notice_download) {
                        // Shown at the bottom of the content layout; the popup is MATCH_PARENT in
                        // both directions, so it covers that layout.
                        downloadPopup.showAtLocation(contentLayoutView, Gravity.BOTTOM, 0, 0)
                    }
                    // Every menu item click is reported as handled, not just the download item.
                    true
                }
            }
        }

        web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // After each page load the activity title is replaced with the page's own title.
                title = view.title
            }
        }
    }

    internal fun insertMyFile(path: String) {
        // File.length returns 0 when the file does not exist, so the stored size is 0 in that
        // case.
        val file = File(path)

        // The whole notice is stored as Gson JSON next to the local path and content URL, with the
        // current time in milliseconds.
        val myFile = MyFile(0, notice.name, matterName, path, notice.contentUrl, Gson().toJson(notice), file.length().toDouble(), System.currentTimeMillis())

        // The DAO insert runs inside map on the io scheduler; errors are only printed, and the
        // disposable joins the activity's composite so it can be disposed with it.
        Observable.just(myFile).map {
            MyDatabase.getInstance(this).myFileDao.insert(it)
        }.toMain(Schedulers.io()).subscribe({}, {
            it.printStackTrace()
        }, {}).apply { addToCompositeDisposable(this) }
    }
}
