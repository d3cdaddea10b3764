/*
 * Shows the account and time passed in as intent extras, loads a list of OpenMianmiListResult
 * entries for the intent's type, and lets the user pick one entry and enter a six-digit password
 * in a bottom dialog to send a closeMianmizhifu request. getNumList fills numList, and both the
 * page list and the dialog grid are given copies of it. Clicking a grid item sets num, and
 * jieyueCar checks num and the password before calling the API. When that call completes, the
 * screen opens MianmizhifuOpenStatusActivity and finishes. A text button routes to one of four
 * activities by the type string, and a separate dialog shows a bundled HTML asset in a WebView.
 */
package com.melvitia.smartyc.gz.qianbao

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.qianbao.data.CloseMianmiZhifuRequest
import com.melvitia.smartyc.gz.qianbao.data.OpenMianmiListRequest
import com.melvitia.smartyc.gz.qianbao.data.OpenMianmiListResult
import com.melvitia.smartyc.gz.qianbao.itembinder.CloseMianmitemBinder
import com.melvitia.smartyc.gz.qianbao.itembinder.MianmiJieyueItemBinder
import com.melvitia.smartyc.gz.qianbao.keyboard.KeyboardUtil
import com.melvitia.smartyc.gz.qianbao.openMianmiZhifu.OpenDianfeiActivity
import com.melvitia.smartyc.gz.qianbao.openMianmiZhifu.OpenRanqifeiActivity
import com.melvitia.smartyc.gz.qianbao.openMianmiZhifu.OpenShuifeiActivity
import com.melvitia.smartyc.gz.qianbao.openMianmiZhifu.OpenStopCarActivity
import com.melvitia.smartyc.gz.qianbao.paypwd.PayPwdEditText

import io.reactivex.schedulers.Schedulers

class CloseMianmizhifuActivity : BaseActivity() {

    /**
     * Keys for the intent extras that the lazy properties below read.
     */
    companion object {
        val TITLE = "TITLE"
        val TYPE = "TYPE"

        val ACCOUNT = "ACCOUNT"
        val TIME = "TIME"
    }


    /**
     * Each value is read from the intent on first access and is null if the extra is absent.
     */
    val title by lazy { intent.getStringExtra(TITLE) }
    val type by lazy { intent.getStringExtra(TYPE) }
    val account by lazy { intent.getStringExtra(ACCOUNT) }
    val time by lazy { intent.getStringExtra(TIME) }


    /**
     * Holds the entries from the latest successful getNumList response; showPayDialog copies it,
     * so a dialog opened before the response arrives shows an empty grid.
     */
    var numList =java.util.ArrayList<OpenMianmiListResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_close_mianmizhifu)
        findViewById<TextView>(R.id.tv_activity_title).text = title
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }
        gone(findViewById<ImageView>(R.id.iv_right))
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
          showDialog()
        }
        findViewById<Button>(R.id.btn_jieyue).setOnClickListener {
            showPayDialog()
        }

        findViewById<TextView>(R.id.tv_kaitongzhanghao).text = account
        findViewById<TextView>(R.id.tv_kaitongshijian).text = time

        val layoutManager = LinearLayoutManager(this)
        findViewById<WrapRecyclerView>(R.id.recycle_view).apply {
            this.layoutManager=layoutManager
        }

        findViewById<WrapRecyclerView>(R.id.recycle_view).setEmptyView(null)

        // The binder is registered before getNumList runs, so it is in place when the response
        // calls setItems.
        findViewById<WrapRecyclerView>(R.id.recycle_view).register(
            OpenMianmiListResult::class.java,
            MianmiJieyueItemBinder()
        )
        getNumList()

        findViewById<TextView>(R.id.tv_add_num).setOnClickListener {
            // The values "2", "14", "8" and "9" each open a different activity with the same TITLE
            // and TYPE extras, using OpenMianmizhifuActivity's keys; any other value, including
            // null, does nothing.
            when(type){
                "2"->{
                    startActivity(Intent(this,OpenShuifeiActivity::class.java).apply {
                        // bundleOf returns a nullable Bundle here, so extras are added only when
                        // it is non-null.
                        bundleOf(
                            OpenMianmizhifuActivity.TITLE to title,
                            OpenMianmizhifuActivity.TYPE to type
                        )?.let { putExtras(it) }
                    })
                }
                "14"->{
                    startActivity(Intent(this,OpenDianfeiActivity::class.java).apply {
                        bundleOf(
                            OpenMianmizhifuActivity.TITLE to title,
                            OpenMianmizhifuActivity.TYPE to type
                        )?.let { putExtras(it) }
                    })
                }
                "8"->{
                    startActivity(Intent(this, OpenStopCarActivity::class.java).apply {
                        bundleOf(
                            OpenMianmizhifuActivity.TITLE to title,
                            OpenMianmizhifuActivity.TYPE to type
                        )?.let { putExtras(it) }
                    })
                }
                "9"->{
                    startActivity(Intent(this,OpenRanqifeiActivity::class.java).apply {
                        bundleOf(
                            OpenMianmizhifuActivity.TITLE to title,
                            OpenMianmizhifuActivity.TYPE to type
                        )?.let { putExtras(it) }
                    })
                }

            }

        }
    }



    /**
     * There are two submit paths: filling the password field calls jieyueCar with the typed text
     * at once, and the custom keyboard's OK key calls it with new_pwd. new_pwd stays "" until the
     * field first finishes, so pressing OK earlier fails the length check.
     */
    private fun showPayDialog() {

        val layout = R.layout.dialog_pay_input_pwd_jieyue
        val mDialog = Dialog(this, R.style.MyDialog2_NoSoftInput)
        val inflate = LayoutInflater.from(this).inflate(layout, null)
        mDialog.setContentView(inflate)

        // The layout params are read only after setContentView, because the view was inflated
        // without a parent; the width is then stretched to the full screen width in pixels.
        val layoutParams = inflate.layoutParams
        layoutParams.width = resources.displayMetrics.widthPixels
        inflate.layoutParams = layoutParams
        mDialog.window!!.setGravity(Gravity.BOTTOM)

        var new_pwd =""
        inflate.findViewById<PayPwdEditText>(R.id.input_pwd).initStyle(
            R.drawable.edit_num_bg,
            6, 0.33f, "#999999",
            "#999999", 20
        )
        inflate.findViewById<PayPwdEditText>(R.id.input_pwd)
            .setOnTextFinishListener(object : PayPwdEditText.OnTextFinishListener {
                override fun onFinish(text: String) {
                    // The finished text is stored so that a later OK press resubmits the same
                    // password.
                    new_pwd = text
                    jieyueCar(text, mDialog)

                }
            })

        val keyboardUtil =
            KeyboardUtil(this, inflate)

            // The custom keyboard is bound to the inner EditText, and clicks on either the wrapper
            // or the EditText reopen it.
            keyboardUtil.attachTo(inflate.findViewById<PayPwdEditText>(R.id.input_pwd).editText)
        inflate.findViewById<PayPwdEditText>(R.id.input_pwd).setOnClickListener {
            keyboardUtil.showKeyboard()
        }
        inflate.findViewById<PayPwdEditText>(R.id.input_pwd).editText.setOnClickListener {
            keyboardUtil.showKeyboard()
        }
        keyboardUtil.setOnOkClick(object : KeyboardUtil.OnOkClick {
            override fun onOkClick() {
                jieyueCar(new_pwd, mDialog)
            }
        })
        inflate.findViewById<ImageView>(R.id.tv_close).setOnClickListener {
            mDialog.dismiss() }
        inflate.findViewById<TextView>(R.id.tv_forget).setOnClickListener { startActivity(Intent(this, QianbaoSetPwdActivity::class.java))
        }
        // A three-column grid shows the same entries; selecting one is what makes num non-null for
        // jieyueCar.
        val mGridLayoutManager = GridLayoutManager(this, 3)
        inflate.findViewById<WrapRecyclerView>(R.id.recycle_view).apply {
            layoutManager=mGridLayoutManager
        }

        inflate.findViewById<WrapRecyclerView>(R.id.recycle_view).setEmptyView(null)
        val closeMianmitemBinder = CloseMianmitemBinder()
        inflate.findViewById<WrapRecyclerView>(R.id.recycle_view).register(
            OpenMianmiListResult::class.java,
            closeMianmitemBinder
        )
        // This is a snapshot of numList taken when the dialog opens, so later refreshes do not
        // reach an open dialog.
        inflate.findViewById<WrapRecyclerView>(R.id.recycle_view).setItems(numList.toMutableList())
        // num is a field of the activity and is not cleared on dismiss, so a selection made in one
        // dialog carries over to the next one opened.
        closeMianmitemBinder.itemClick = {
            num =it.num
        }


        mDialog.show()

    }

    /**
     * Shows progress, queries entries for type, and subscribes with toMain on the io scheduler. On
     * success a non-null result replaces numList; for example, a response of 3 entries leaves
     * numList with exactly those 3. A null result leaves numList as it was, but the list is
     * refreshed either way. On error the message, if any, goes to HttpErrorHandle.
     */
    fun getNumList() {
        showProgressBar()
        ApiService.api<Api>()
            .queryOpenMianmiList(OpenMianmiListRequest(type = type))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
               if(null!=it){
                   numList.clear()
                   if(it.size!=0){
                       it.forEach {
                               numList.add(it)

                       }
                   }
               }
                findViewById<WrapRecyclerView>(R.id.recycle_view).setItems(numList.toMutableList())
                hideProgressBar()

            }, {
                hideProgressBar()
                it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
            }, {
                hideProgressBar()
            })
            .addToCompositeDisposable()
    }

    /**
     * The num of the grid item last clicked; it is null until the first click.
     */
    var num: String?=null
    /**
     * Checks num first and then the password. For example, "12345" has length 5, so it only shows
     * a toast and sends nothing. The status screen and finish() happen only in onComplete; onNext
     * just hides progress, and an error leaves the user on this page.
     */
    private fun jieyueCar(pwd: String,mDialog:Dialog) {
        if(TextUtils.isEmpty(num)){
            "请选择解绑好嘛".toast()
            return
        }
        if(TextUtils.isEmpty(pwd) || pwd.length!=6){
            "请输入密码".toast()
            return
        }
        showProgressBar()
        ApiService.api<Api>()
            .closeMianmizhifu(CloseMianmiZhifuRequest( type = type, password = pwd ,num=num))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                hideProgressBar()
            }, {
                hideProgressBar()
                it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
            }, {
                hideProgressBar()
                startActivity(Intent(this,MianmizhifuOpenStatusActivity::class.java).apply {
                    bundleOf(
                        MianmizhifuOpenStatusActivity.TITLE to title,
                        MianmizhifuOpenStatusActivity.STATUS to "解约成功"
                    )?.let { putExtras(it) }
                })
                finish()
            })
            .addToCompositeDisposable()
        // Dismissal happens right after subscribing, without waiting for the result. The early
        // returns above skip it, so a failed validation keeps the dialog open.
        mDialog.dismiss()
    }


    /**
     * Sizes the dialog to the display's width and height; findViewById is called on the dialog
     * only after setContentView has attached the inflated view.
     */
    private fun showDialog() {
        val dialog= Dialog(this,R.style.MyDialog)
        dialog.show()
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_mianmizhifu, null)
        var window = windowManager

        val width = window.defaultDisplay.width
        val height = window.defaultDisplay.height
        dialog.setContentView(view, ViewGroup.LayoutParams(width,height))
        // The question-mark icon closes the dialog.
        dialog.findViewById<ImageView>(R.id.iv_wenhao).setOnClickListener {
            dialog.dismiss()
        }
        val web_page = dialog.findViewById<WebView>(R.id.webView)
        val webSettings = web_page.getSettings()

        webSettings.builtInZoomControls = true
        webSettings.javaScriptCanOpenWindowsAutomatically=true


        webSettings.setSupportZoom(true)
        webSettings.displayZoomControls = false
        //启用或禁用使用JavaScript
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // JavaScript and DOM storage are on, and with LOAD_NO_CACHE the asset page is always
        // loaded fresh rather than from the cache.
        webSettings.setAppCacheEnabled(false)
        // 允许访问内容提供者
        webSettings.allowContentAccess = true
        webSettings.useWideViewPort = true;

        webSettings.loadWithOverviewMode = true

        // LOAD_NO_CACHE不使用缓存，只从网络上获取
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        // mixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        web_page.setWebChromeClient(object : WebChromeClient() {
        })
        // Setting a plain WebViewClient keeps navigation from links inside this WebView instead of
        // handing it to another app.
        web_page.webViewClient = object : WebViewClient() {
        }
        // The page comes from the APK's assets folder rather than the network.
        web_page.loadUrl("file:///android_asset/mianmizhifuxieyi.html")
    }
}
