/*
 * Shows a web page in a WebView, taking the URL and header title from the launching intent, and
 * sends the page's file-upload requests to a system picker or the camera. onCreate configures the
 * WebView and installs a WebChromeClient whose onShowFileChooser saves the page's callback in
 * uploadMessageAboveL and starts an activity for result under one of two request codes.
 * onActivityResult splits results by request code: file picks go through onActivityResultAboveL,
 * and video captures are answered inline. Each handled result passes a value to the saved callback
 * and then sets it to null.
 */
package com.melvitia.smartyc.gz.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.personal.model.SettingViewModel
import com.melvitia.smartyc.gz.personal.repository.ISettingRepository
import com.melvitia.smartyc.gz.personal.repository.SettingRepository
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlin.text.startsWith

class AutoWebActivity : BaseActivity() {

    companion object {


        /**
         * Intent extra keys that start writes and onCreate reads back, one for the page URL and
         * one for the header text.
         */
        const val URL = "URL"
        const val TITLE = "title"
        /**
         * Request codes that onActivityResult uses to tell a file or image pick from a camera
         * video capture.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 10000
        private const val VIDEO_REQUEST = 120

        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, AutoWebActivity::class.java)
                .putExtra(URL, url).putExtra(TITLE, title))
        }
    }

    private val settingViewModel: SettingViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(
            ISettingRepository::class.java,
            SettingRepository()
        )).get(
            SettingViewModel::class.java
        )
    }

    /**
     * Callback from the page's file input. It is stored when the chooser opens and cleared after a
     * result is delivered.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_web)
        val url = intent.getStringExtra(URL)
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_activity_title).text =
            intent.getStringExtra(TITLE)
        // Each setting looks the WebView up by id again, and every call reaches the same view.
        findViewById<WebView>(R.id.webView).settings.builtInZoomControls = false
        findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically =
            true
        findViewById<WebView>(R.id.webView).settings.setSupportZoom(false)
        findViewById<WebView>(R.id.webView).settings.displayZoomControls = false
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled =
            true //是否可以与js交互
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.setAppCacheEnabled(false)
        findViewById<WebView>(R.id.webView).settings.allowContentAccess =
            true
        findViewById<WebView>(R.id.webView).settings.useWideViewPort =
            true //是否开启适应大小屏幕分辨率
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
        // Together with the disabled app cache, this makes each load fetch the page from the
        // network.
        findViewById<WebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.webView).settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // mixedContentMode exists only from Lollipop onward. Compatibility mode lets an HTTPS page
        // load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<WebView>(R.id.webView).settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // The callback is saved before any branching so that onActivityResult can answer
                // it, whichever activity is launched.
                uploadMessageAboveL = filePathCallback
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    val intent = fileChooserParams.createIntent()

                    // Only the first accept type is used. For example, ["video/mp4", "image/png"]
                    // sets the type to "video/mp4", which takes the camera branch below.
                    if (fileChooserParams.acceptTypes.isNotEmpty())
                        intent.type = fileChooserParams.acceptTypes[0]

                    if (intent.type.startsWith("video")) {

                        // The subscription is registered through addToCompositeDisposable. If
                        // CAMERA is granted, the recorder opens. If it is denied, the code falls
                        // back to the chooser built from fileChooserParams, because the inner
                        // intent exists only in the granted branch.
                        addToCompositeDisposable(RxPermissions(this@AutoWebActivity).request(Manifest.permission.CAMERA)
                            .subscribe {

                                if (it) {
                                    val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                    // Quality 0 asks for low-quality video, and the duration limit
                                    // is in seconds, so clips stop at 10 seconds.
                                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
                                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
                                    this@AutoWebActivity.startActivityForResult(
                                        intent,
                                        VIDEO_REQUEST
                                    )
                                } else {
                                    this@AutoWebActivity.startActivityForResult(
                                        Intent.createChooser(
                                            intent,
                                            fileChooserParams.title
                                        ),
                                        FILE_CHOOSER_RESULT_CODE
                                    )
                                }
                            })
                    } else {
                        this@AutoWebActivity.startActivityForResult(
                            Intent.createChooser(
                                intent,
                                fileChooserParams.title
                            ),
                            FILE_CHOOSER_RESULT_CODE
                        )
                    }

                } else {
                    // Before Lollipop, only an image picker is offered, and its result also
                    // arrives under FILE_CHOOSER_RESULT_CODE.
                    openImageChooserActivity()
                }
                // Returning true tells the WebView that this activity handles the chooser and will
                // answer the callback.
                return true
            }
        }
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {}
        findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback, the result is dropped.
            if (null == uploadMessageAboveL) return
            var result: Uri? = null
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.data
            }
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent)
            }
        } else if (requestCode == VIDEO_REQUEST) {
            // For a video capture, an OK result with a data URI sends a one-element array. An OK
            // result without data, or a cancel, sends an empty array.
            var result: Uri? = null
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.data
            }
            uploadMessageAboveL?.let {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessageAboveL?.run {
                        onReceiveValue(result?.let { arrayOf(it) } ?: arrayOf<Uri>())
                    }
                    uploadMessageAboveL = null
                } else {
                    uploadMessageAboveL?.onReceiveValue(arrayOf<Uri>())
                    uploadMessageAboveL = null
                }
            }
        }
    }

    /**
     * Turns a picker result into the callback's array. With clipData from a multiple selection,
     * the array holds each item's URI in order. A non-null dataString then replaces the array with
     * a single URI. A cancel or missing data leaves the result null.
     */
    private fun onActivityResultAboveL(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return
        var result: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    // Uri.EMPTY only fills the slots so the array can be created; the loop
                    // overwrites every slot.
                    result = Array(clipData.itemCount) { Uri.EMPTY }
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        result[i] = item.uri
                    }
                }
                // When both clipData and a data URI are present, the single data URI wins. For
                // example, two clipData items plus a data string yield a one-element array.
                if (dataString != null) result = arrayOf(Uri.parse(dataString))
            }
        }
        if (result == null) {
            // Passing null tells the WebView that nothing was selected.
            uploadMessageAboveL?.onReceiveValue(null)
            uploadMessageAboveL = null
        }
        if (result != null) {
            uploadMessageAboveL?.onReceiveValue(result)
            uploadMessageAboveL = null
        }
    }

    internal fun openImageChooserActivity() {
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, and the
        // type limits it to images.
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "图片选择"), FILE_CHOOSER_RESULT_CODE)
    }
}
