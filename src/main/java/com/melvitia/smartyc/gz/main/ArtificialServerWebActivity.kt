/*
 * Shows a WebView help page for the logged-in account, sending users who are not logged in to
 * LoginActivity instead. When the page asks for a file, the chrome client stores the WebView's
 * callback in uploadMessageAboveL and opens either the camera for video types (once CAMERA
 * permission is granted) or a system chooser. onActivityResult uses the request code to pick how
 * the returned Intent becomes a Uri array, hands it to that stored callback and then clears it, so
 * each page request gets one answer.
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
import android.view.View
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
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.model.SettingViewModel
import com.melvitia.smartyc.gz.personal.repository.ISettingRepository
import com.melvitia.smartyc.gz.personal.repository.SettingRepository

import com.tbruyelle.rxpermissions2.RxPermissions

import kotlin.jvm.JvmStatic

/**
 *
 * <p>
 * 包名： com.melvitia.smartyc.gz.main
 * </p>
 *
 */
class ArtificialServerWebActivity: BaseActivity() {

    /**
     * Built lazily on first access, with a factory that binds the ISettingRepository interface to
     * a new SettingRepository.
     */
    private val settingViewModel: SettingViewModel by lazy {
        ViewModelProviders.of(this,
            RepositoryModelFactory(
                ISettingRepository::class.java,
                SettingRepository()
            )
        )
            .get(
                SettingViewModel::class.java
            )
    }

    companion object {
        const val URL = "URL"
        const val TITLE = "title"

        /**
         * Puts url and title into the launching Intent under the URL and TITLE keys.
         */
        @JvmStatic
        fun start(context: Context, url: String,title:String) {
            context.startActivity(
                Intent(
                    context,
                    ArtificialServerWebActivity::class.java
                )
                    .putExtra(URL, url)
                    .putExtra(TITLE,title)
            )
        }

        /**
         * The two request codes let onActivityResult tell a camera capture result apart from a
         * chooser result.
         */
        private const val VIDEO_REQUEST: Int = 120
        private const val FILE_CHOOSER_RESULT_CODE = 10000
    }

    /**
     * Holds the WebView's file callback from onShowFileChooser until a result arrives; it is set
     * to null after delivery so a later result cannot reach an answered request.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri?>>? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The check runs before setContentView, so a user who is not logged in never gets a
        // WebView; return stops the rest of onCreate after finish.
        if (!LoginLiveData.isLogin) {
            startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
            )
            finish()
            return
        }
        setContentView(R.layout.activity_privacy_web)
        // The page reads the logged-in account from the phone query parameter.
        val url = "https://service.example/dist/#/videocall?phone=${LoginLiveData.account}"


        // 返回跳转
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener(
            object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    finish()
                }

            }
        )
        findViewById<TextView>(R.id.tv_activity_title).text = "人工帮办"
        findViewById<WebView>(R.id.webView).let {
            // JavaScript and DOM storage are on for the web app, caching is off so each load
            // fetches fresh content, and zoom is disabled.
            it.settings.apply {
                setBuiltInZoomControls(false)// 是否显示缩放按钮，默认false
                javaScriptCanOpenWindowsAutomatically = true
                setSupportZoom(false)
                displayZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                setAppCacheEnabled(false)
                allowContentAccess = true

                useWideViewPort = true
                loadWithOverviewMode = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // Compatibility mode lets the page load some insecure subresources over plain
                // HTTP.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                if (Build.VERSION.SDK_INT >= 21){
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }

            it.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    valueCallback: ValueCallback<Array<Uri?>>?,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // Stored before any branch so whichever result path runs later can answer this
                    // request.
                    uploadMessageAboveL = valueCallback
                    if (Build.VERSION.SDK_INT >= 21) {
                        val intent = fileChooserParams.createIntent()
                        if (fileChooserParams.acceptTypes.isNotEmpty()) {
                            intent.type = fileChooserParams.acceptTypes[0]
                        }
                        val type = intent.type!!
                        // For video requests, the CAMERA permission is requested first; the
                        // subscription is passed to addToCompositeDisposable from BaseActivity.
                        if (type.startsWith("video")) {
                            addToCompositeDisposable(
                                RxPermissions(this@ArtificialServerWebActivity)
                                    .request(Manifest.permission.CAMERA)
                                    .subscribe {
                                        if (it) {
                                            // With permission granted, this records directly with
                                            // quality 0 (low) and a 10-second limit; if permission
                                            // is denied, the generic chooser opens instead.
                                            val captureIntent =
                                                Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                            captureIntent.putExtra(
                                                MediaStore.EXTRA_VIDEO_QUALITY,
                                                0
                                            )
                                            captureIntent.putExtra(
                                                MediaStore.EXTRA_DURATION_LIMIT,
                                                10
                                            )
                                            startActivityForResult(
                                                captureIntent,
                                                VIDEO_REQUEST
                                            )
                                        } else {
                                            startActivityForResult(
                                                Intent.createChooser(
                                                    intent,
                                                    fileChooserParams.title
                                                ), FILE_CHOOSER_RESULT_CODE
                                            )
                                        }
                                    }
                            )

                        } else {
                            startActivityForResult(
                                Intent.createChooser(
                                    intent,
                                    fileChooserParams.title
                                ), FILE_CHOOSER_RESULT_CODE
                            )
                        }

                    } else {
                        // Before API 21, an image-only chooser is used whatever the page asked
                        // for.
                        openImageChooserActivity()
                    }
                    // Returning true tells the WebView the app handles the chooser and will answer
                    // through the callback.
                    return true
                }
            }

            it.webViewClient = object : WebViewClient() {
            }
            it.loadUrl(url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Chooser results, including those from openImageChooserActivity, are turned into Uris by
        // onActivityResultAboveL.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessageAboveL) return
            val result = if (data == null || resultCode
                != Activity.RESULT_OK
            ) null
            else data.data
            result?.let {

            }
            if (null != uploadMessageAboveL) {
                onActivityResultAboveL(requestCode, resultCode, data)
            }
        } else if (requestCode == VIDEO_REQUEST) {
            // For a capture, RESULT_OK with a Uri sends a one-element array, and RESULT_OK without
            // a Uri sends an empty array.
            val result = if (data == null || resultCode
                != Activity.RESULT_OK
            ) null
            else data.data


            if (uploadMessageAboveL != null) {
                if (resultCode == Activity.RESULT_OK) {

                    uploadMessageAboveL?.onReceiveValue(if (result != null) arrayOf(result) else arrayOf())
                    uploadMessageAboveL = null
                } else {
                    // A cancelled or failed capture sends an empty array, so the page's request
                    // still gets an answer.
                    uploadMessageAboveL!!.onReceiveValue(arrayOf())
                    uploadMessageAboveL = null
                }
            }


        }
    }

    /**
     * Builds the Uri array from a chooser result and sends it to the stored callback. A
     * multi-select answer arrives as clipData: for example, three picked files with no dataString
     * give an array of three. If dataString is present, it replaces that with a single-element
     * array. Cancellation or a missing Intent leaves results null, and null is what the callback
     * receives.
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return
        var results: Array<Uri?>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    results = arrayOfNulls(clipData.itemCount)
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results[i] = item.uri
                    }
                }

                if (dataString != null) results = arrayOf(Uri.parse(dataString))
            }
        }
        if (results == null) {
            uploadMessageAboveL!!.onReceiveValue(null)
            uploadMessageAboveL = null
        }
        if (results != null) {
            uploadMessageAboveL!!.onReceiveValue(results)
            uploadMessageAboveL = null
        }


    }


    /**
     * Opens a chooser limited to openable image content; its result arrives under
     * FILE_CHOOSER_RESULT_CODE and goes through onActivityResultAboveL like any other chooser
     * result.
     */
    internal fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(
            Intent.createChooser(i, "图片选择"),
            FILE_CHOOSER_RESULT_CODE
        )
    }

}
