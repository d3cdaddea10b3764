/*
 * An abstract screen that shows an agreement page from the app's assets in a WebView, with a
 * button that opens a password dialog only when the subclass's checkLegality allows it. Finishing
 * the password input sends an openMianmizhifu request carrying type, the entered password and
 * openNum. The request runs on the io scheduler and its results come back through toMain and
 * HttpResultHandle. Errors hide the progress bar and pass the message to HttpErrorHandle.
 * Completion opens MianmizhifuOpenStatusActivity with the title and a success status, then closes
 * this screen.
 */
package com.melvitia.smartyc.gz.qianbao

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.qianbao.data.OpenMianmiZhifuRequest
import com.melvitia.smartyc.gz.qianbao.paypwd.PayPwdEditText
import io.reactivex.schedulers.Schedulers

abstract class OpenMianmizhifuActivity: BaseActivity() {
    /**
     * Read lazily from the launching intent on first use, which is onCreate setting the title; it
     * is null if the caller put no extra under TITLE.
     */
    val title_2: String? by lazy { intent.getStringExtra(TITLE) }

    /**
     * Read lazily from the intent and sent unchanged in the request; it is null when the TYPE
     * extra is missing.
     */
    val type: String? by lazy { intent.getStringExtra(TYPE) }

    companion object {
        /**
         * Callers must put their extras under these keys for title_2 and type to be found.
         */
        val TITLE = "TITLE"
        val TYPE = "TYPE"
    }

    /**
     * Sent as the last request argument, and nothing in this class assigns it, so a subclass or
     * caller has to set it before the password is completed or null is sent.
     */
    var openNum: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_mianmizhifu)
        findViewById<TextView>(R.id.tv_activity_title).text = title_2
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener { finish() }

        // These settings are applied before loadUrl, so JavaScript and DOM storage are already on
        // when the asset page first loads.
        val webSettings = findViewById<WebView>(R.id.webView).settings
        webSettings.apply {
            useWideViewPort = true
            displayZoomControls = false
            useWideViewPort = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            setSupportZoom(true);
            setBuiltInZoomControls(true);
            domStorageEnabled = true;  //开启 DOM storage API功能
            setAppCacheEnabled(false);   //关闭 AppCache 功能
            //设置自适应屏幕，两者合用
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN  //将图片调整到适合webview的大小
            useWideViewPort = true;      // 缩放至屏幕的大小
            loadWithOverviewMode = true;
            // mixedContentMode exists only from API 21, so the guard skips it on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            //其他细节操作
            allowContentAccess = true;//设置可以访问其他程序
            //设置不使用缓存
            cacheMode = WebSettings.LOAD_NO_CACHE

        }

        // Setting a WebViewClient, even an empty one, keeps link navigation inside this WebView
        // instead of handing it to an external browser.
        findViewById<WebView>(R.id.webView).apply {
            webChromeClient = object : WebChromeClient() {
            }
            webViewClient = object : WebViewClient() {
            }
        }
        findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/mianmizhifuxieyi.html")

        findViewById<Button>(R.id.btn_kaitong).setOnClickListener {
            if (checkLegality()) {
                showPayDialog()
            }
        }
    }


    /**
     * Called on every tap of the button, and returning false means no dialog is shown.
     */
    abstract fun checkLegality(): Boolean



    /**
     * Each call builds a new Dialog with its own captured pwd, so repeated taps never share state.
     */
    fun showPayDialog() {
        val bottomDialog = Dialog(this, R.style.MyDialog2)
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.dialog_pay_input_pwd, null)
        var pwd = ""
        bottomDialog.setContentView(contentView)
        val layoutParams = contentView.layoutParams
        // Widens the dialog content to the full screen width in pixels.
        layoutParams.width = resources.displayMetrics.widthPixels
        contentView.layoutParams = layoutParams
        bottomDialog.window!!.setGravity(Gravity.CENTER)

        contentView.findViewById<PayPwdEditText>(R.id.input_pwd)
            .initStyle(
                R.drawable.edit_num_bg,
                6,
                0.33f,
                "#999999",   //输入框颜色
                "#999999",  //输入框密码颜色
                20
            )

        //一切准备就绪以后调用
        contentView.findViewById<PayPwdEditText>(R.id.input_pwd)
            .setOnTextFinishListener { str ->
                pwd = str
                // 在这里处理用户输入完成后的业务逻辑
                showProgressBar()
                // The success callback only hides the progress bar; navigating away happens in the
                // completion callback.
                addToCompositeDisposable(
                    ApiService.api<Api>()
                        .openMianmizhifu(
                            OpenMianmiZhifuRequest(
                                null,
                                type,
                                null,
                                null,
                                pwd,
                                openNum
                            )
                        )
                        .toMain(Schedulers.io())
                        .compose(HttpResultHandle.handle())
                        .subscribe(
                            { t ->
                                hideProgressBar()

                            },
                            {
                                hideProgressBar()

                                // Only a non-null message reaches HttpErrorHandle, so an error
                                // without a message just hides the progress bar.
                                it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                            },
                            {
                                // The completion callback opens the status screen, then finish()
                                // removes this screen so Back does not return to it.
                                val intent = Intent(this, MianmizhifuOpenStatusActivity::class.java)
                                intent.putExtras(
                                    bundleOf(
                                        MianmizhifuOpenStatusActivity.TITLE to title_2,
                                        MianmizhifuOpenStatusActivity.STATUS to "开通成功"
                                    )
                                )
                                startActivity(intent)
                                finish()
                                hideProgressBar()

                            }

                        ))
                // The dialog is dismissed right after subscribing, before any response, while the
                // progress bar stays up.
                bottomDialog.dismiss()
            }

        contentView.findViewById<PayPwdEditText>(R.id.input_pwd).setFocus()

        contentView.findViewById<TextView>(R.id.tv_close).setOnClickListener { bottomDialog.dismiss() }

        contentView.findViewById<TextView>(R.id.tv_forget).setOnClickListener {
            // Opens password setup while leaving the dialog open behind it.
            startActivity(Intent(this, QianbaoSetPwdActivity::class.java))
        }

        // Shown last, once every listener is attached.
        bottomDialog.show()
    }


}
