/*
 * Shows a WebView page for identity verification and bridges its file uploads to Android pickers
 * and the camera. onCreate configures the WebView, asks SettingViewModel for a notify id and loads
 * the page only once that id arrives. When the page asks for a file, the WebView callback is kept
 * in uploadMessageAboveL and a chooser or video capture is launched. onActivityResult then sends
 * the picked Uris back through that callback and clears it to null, so the next request starts
 * fresh.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.ViewModelProviders

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.bean.VerifiedResultData
import com.melvitia.smartyc.gz.personal.model.SettingViewModel
import com.melvitia.smartyc.gz.personal.repository.ISettingRepository
import com.melvitia.smartyc.gz.personal.repository.SettingRepository

import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_privacy_web.*

class VerifyWebActivity : BaseActivity() {

    // Pending WebView upload callback; the page waits until onReceiveValue is called, and each
    // result path sets this back to null after answering.
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    // Built on first use in onCreate; the factory pairs the ISettingRepository interface with a
    // SettingRepository instance.
    private val settingViewModel: SettingViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(ISettingRepository::class.java, SettingRepository()))
            .get(SettingViewModel::class.java)
    }

    companion object {

        const val URL = "URL"
        /**
         * Request codes let onActivityResult tell chooser results apart from video capture
         * results.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 10000
        private const val VIDEO_REQUEST = 120

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, VerifyWebActivity::class.java)
                .putExtra(URL, url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_web)
        intent.getStringExtra(URL)
        tv_activity_back.setOnClickListener { finish() }
        tv_activity_title.text = "实名认证"
        val webSettings: WebSettings = webView.settings
        webSettings.builtInZoomControls = false // 关闭内置缩放
        webView.settings.javaScriptCanOpenWindowsAutomatically = true // 允许JS自动打开窗口
        webView.settings.setSupportZoom(false) // 不支持缩放
        webView.settings.displayZoomControls = false //隐藏缩放控件
        webView.settings.javaScriptEnabled = true // 在WebView上开启JavaScript
        webView.settings.domStorageEnabled = true // 在WebView上开启DOM storage API
        webView.settings.setAppCacheEnabled(false) // 关闭Application caches API
        webView.settings.allowContentAccess = true //可以访问Content Provider
        webView.settings.useWideViewPort = true //设置webview推荐使用的窗口
        webView.settings.loadWithOverviewMode = true //设置webview加载的页面的模式
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 使WebView的布局算法只有1列，可以抑制缩放到页面以外的元素
        // mixedContentMode only exists from API 21; compatibility mode lets a secure page load
        // some insecure content.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.setWebChromeClient(object : WebChromeClient() {

            @SuppressLint("CheckResult")
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams): Boolean {
                // Stored before launching anything, because the answer only arrives later in
                // onActivityResult.
                uploadMessageAboveL = filePathCallback
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    val intent = fileChooserParams.createIntent()
                    if (fileChooserParams.acceptTypes.isNotEmpty()) {
                        intent.type = fileChooserParams.acceptTypes[0]
                    }
                    if (intent.type.startsWith("video")) {
                        // 录像需要相机权限，未授权时改用普通文件选择
                        addToCompositeDisposable(RxPermissions(this@VerifyWebActivity).request(Manifest.permission.CAMERA).subscribe {
                            if (it) {
                                val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                // Per MediaStore, quality 0 means low quality, and the duration
                                // limit is in seconds.
                                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0) //录制质量
                                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10) //视频录制时长（10秒）
                                this@VerifyWebActivity.startActivityForResult(takeVideoIntent, VIDEO_REQUEST)
                            } else {
                                this@VerifyWebActivity.startActivityForResult(Intent.createChooser(intent, fileChooserParams.title), FILE_CHOOSER_RESULT_CODE)
                            }
                        })
                    } else {
                        this@VerifyWebActivity.startActivityForResult(Intent.createChooser(intent, fileChooserParams.title), FILE_CHOOSER_RESULT_CODE)
                    }
                } else {
                    // Falls back to an image-only picker that shares FILE_CHOOSER_RESULT_CODE.
                    openImageChooserActivity()
                }
                // Returning true tells the WebView that this activity will answer filePathCallback
                // itself.
                return true
            }

        })
        webView.setWebViewClient(object : WebViewClient() {

        })

        // The page URL needs the notify id, so loading waits for it; e.g. notifyId "abc" gives
        // baseUrl + "/h5/index.html#/talrirel?token=<token>&notifyId=abc".
        settingViewModel.notifyIdLiveData.observe(this, object : ProgressStatusObserver<VerifiedResultData>() {
            override fun onChanged(t: VerifiedResultData) {
                val url = ApiService.baseUrl + "/h5/index.html#/talrirel?token=" + LoginLiveData.accessToken + "&notifyId=" + t.notifyId
                Log.d("222", "onChanged:111 $t ")
                webView.loadUrl(url)
            }
        })
        // Starts the request whose result the observer above turns into a page load.
        settingViewModel.getNotifyId()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val results: Uri?
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Without a pending callback there is nothing to answer, so the result is ignored.
            if (null == uploadMessageAboveL) {
                return
            }
            if (null == intent) {
                results = null
            } else {
                results = if (resultCode == Activity.RESULT_OK) intent.data else null
            }
            if (null != uploadMessageAboveL) {
                // onActivityResultAboveL builds the Uri array itself, including multi-selection.
                onActivityResultAboveL(requestCode, resultCode, intent)
            }
        } else if (requestCode == VIDEO_REQUEST) {
            // Video branch: on RESULT_OK the captured Uri goes back as a one-element array, or as
            // an empty array if the intent has no data; a cancel sends an empty array; both cases
            // clear the callback.
            if (null == intent) {
                results = null
            } else {
                results = if (resultCode == Activity.RESULT_OK) intent.data else null
            }
            if (null != uploadMessageAboveL) {
                if (resultCode == Activity.RESULT_OK) {
                    if (null != uploadMessageAboveL) {
                        uploadMessageAboveL!!.onReceiveValue(if (results != null) arrayOf(results) else arrayOf())
                    }
                    uploadMessageAboveL = null
                } else {
                    if (null != uploadMessageAboveL) {
                        uploadMessageAboveL!!.onReceiveValue(arrayOf())
                    }
                    uploadMessageAboveL = null
                }
            }
        }
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Guard so the method only answers chooser results that still have a pending callback.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || null == uploadMessageAboveL) return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                // Multiple selection arrives as clipData; each item's Uri fills the array in
                // order.
                if (clipData != null) {
                    results = Array(clipData.itemCount) { Uri.EMPTY }
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results[i] = item.uri
                    }
                }
                // A non-null dataString replaces the clip array, so with both present only the
                // single Uri is sent.
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }
        // A cancel or empty result sends null, e.g. RESULT_CANCELED leaves results null here,
        // which tells the WebView that nothing was chosen.
        if (results == null) {
            uploadMessageAboveL?.onReceiveValue(null)
            uploadMessageAboveL = null
        }
        if (results != null) {
            uploadMessageAboveL?.onReceiveValue(results)
            uploadMessageAboveL = null
        }
    }

    // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream; the result is
    // handled in the FILE_CHOOSER_RESULT_CODE branch.
    fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        this@VerifyWebActivity.startActivityForResult(Intent.createChooser(i, "图片选择"), FILE_CHOOSER_RESULT_CODE)
    }
}
