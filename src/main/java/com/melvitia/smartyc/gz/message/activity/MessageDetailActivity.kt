/*
 * Shows one pushed message taken from the launching intent and sets up the screen by its jumpType.
 * Type "20" loads the message as a page in a WebView and calls readMessage. A script bridge on
 * that page can show or hide the top title bar. Every other type shows the plain text layout. The
 * action button is set up per type. Type "1" asks the view model for parking details, and the
 * observer picks the label and target from the result's jumpPage. Type "7" fetches an order and,
 * on click, checks its status before opening the pay centre. Types "2" to "6" open a fixed screen.
 * Subscriptions from type "7" are gathered in one container that is cleared in onDestroy.
 */
package com.melvitia.smartyc.gz.message.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.message.model.MessageViewModel
import com.melvitia.smartyc.gz.message.repository.IMessageRepository
import com.melvitia.smartyc.gz.message.repository.MessageRepository
import com.melvitia.smartyc.gz.message.bean.Message
import com.melvitia.smartyc.gz.parking.activity.ConfirmOrderActivity
import com.melvitia.smartyc.gz.parking.activity.MonthlyCardrecordActivity
import com.melvitia.smartyc.gz.parking.activity.ParkMapViewActivity
import com.melvitia.smartyc.gz.parking.activity.ParkingMonthlyCardActivity
import com.melvitia.smartyc.gz.parking.activity.PaymentRecordsDetialActivity
import com.melvitia.smartyc.gz.parking.data.PayAndCarStopResult
import com.melvitia.smartyc.gz.payment.activity.PayCenterActivity
import com.melvitia.smartyc.gz.personal.activity.OrderDetailsActivity
import com.melvitia.smartyc.gz.qianbao.YuEchongzhiActivity
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieCreatOrderRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_message_detail.*

class MessageDetailActivity : BaseActivity() {

    // Resolved on first access, which is the title assignment in onCreate, so the launcher must
    // put a Message under ITEM_KEY before starting this screen.
    val item by lazy { intent.getParcelableExtra<Message>(ITEM_KEY) }
    // The factory binds IMessageRepository to a MessageRepository instance. ViewModelProviders
    // hands back the same view model for this activity across configuration changes, so
    // payAndCarStopData outlives a rotation.
    private val messageViewModel by lazy {
        ViewModelProviders.of(
                this, RepositoryModelFactory(
                IMessageRepository::class.java,
                MessageRepository()
        )
        ).get(MessageViewModel::class.java)
    }
    // Holds the order lookup and order status subscriptions so onDestroy can drop them together.
    private val disposables = CompositeDisposable()

    // Exposed to page scripts under the name "applicationReflect". Methods marked
    // JavascriptInterface run on a WebView thread rather than the UI thread, which is why the
    // handler is needed.
    class AndroidObject(var callBack: (String) -> Unit, var handler: Handler) {
        @JavascriptInterface
        fun showTitle(show: String) {
            // Posting moves the callback onto the handler's thread, because the callback changes
            // view visibility.
            handler.post {
                callBack(show)
            }
        }
    }

    // JavaScript is turned on here on purpose, because the page talks to AndroidObject.
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)

        tv_activity_back.setOnClickListener {
            finish()
        }
        tv_activity_title.text = "消息详情"
        tv_title_message_detail.text = item.title
        tv_title_small.text = item.title
        tv_content_message_detail.text = item.content
        tv_time_message_detail.text = item.createdTime

        // These settings are applied before loadUrl further down, so they already hold for the
        // first page load.
        val mWebSettings = webView.settings
        mWebSettings.builtInZoomControls = true
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        mWebSettings.setSupportZoom(true) //支持缩放
        mWebSettings.setDisplayZoomControls(true)
        mWebSettings.setJavaScriptEnabled(true)
        mWebSettings.setDomStorageEnabled(true) //开启本地DOM存储
        mWebSettings.setAppCacheEnabled(false) //用于设置Application Caches缓存是否打开。默认false
        mWebSettings.allowContentAccess = true
        mWebSettings.useWideViewPort = true //将图片调整到适合webView的大小
        mWebSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE         //加载模式
        mWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN    //设置 WebView 布局方式：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Guarded because this static method exists only from KitKat on. It makes the page
            // debuggable from a desktop browser in debuggable builds only.
            if (0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
        // Compatibility mode lets a secure page load some plain-HTTP subresources. Below Lollipop
        // this property does not exist, so it is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.webChromeClient = object : WebChromeClient() {
        }
        // Setting any WebViewClient, even an empty one, keeps link navigation inside this WebView
        // instead of handing it to an external browser.
        webView.webViewClient = object : WebViewClient() {
        }
        // A Handler with no arguments binds to the current thread's looper, which here is the main
        // thread, so bridge callbacks land on the UI thread.
        val handler = Handler()
        // Only the exact string "true" shows the title bar. Any other value, including "True" or
        // an empty string, hides it.
        webView.addJavascriptInterface(AndroidObject(
                ({
                    if (it == "true") {
                        ll_title_top.visible()
                    } else {
                        ll_title_top.gone()
                    }
                })
                , handler), "applicationReflect")
        // Only type "20" uses the WebView and calls readMessage. The page address is the
        // configured base URL followed by this path and the message's jumpParam.
        if (item.jumpType == "20") {
            ll_nor.gone()
            webView.visible()
            webView.loadUrl(Setting.baseUrl + "api/gz/messagePush/showMessage/" + item.jumpParam)
            messageViewModel.readMessage(jumpParam = item.jumpParam, jumpType = item.jumpType)
        } else {
            ll_nor.visible()
            webView.gone()
        }
        // Types "1", "3" and "4" get the parking icon and "7" gets the order icon. Every other
        // type, "20" included, falls to the third icon.
        when (item.jumpType) {
            "1", "3", "4" -> iv_icon.setImageResource(R.drawable.icon_my_info_tingche)
            "7" -> iv_icon.setImageResource(R.drawable.icon_my_info_dingdan)
            else ->  iv_icon.setImageResource(R.drawable.icon_my_info_zhengwu)
        }
        // The observer is registered for every type. In this method, however, only type "1" starts
        // the query that fills payAndCarStopData. Each emission makes the button visible even when
        // jumpPage matches none of the branches; in that case the label stays unchanged and a
        // click does nothing.
        messageViewModel.payAndCarStopData.observe(this, object : HandleObserver<PayAndCarStopResult>() {
            override fun onChanged(t: PayAndCarStopResult?) {
                t?.apply {
                    btn_sure.visible()
                    when (jumpPage) {
                        "1" -> {
                            btn_sure.text = "缴费出场"
                        }
                        "2" -> {
                            btn_sure.text = "查看详情"
                        }
                        "3" -> {
                            btn_sure.text = "查看详情"
                        }
                    }
                    // Each emission replaces the previous listener. The click reads that
                    // emission's jumpPage, noPay and record.
                    btn_sure.setOnClickListener {
                        when (jumpPage) {
                            "1" -> {
                                // The unpaid order is sent as Gson JSON under
                                // ConfirmOrderActivity.ORDER_GSON. If noPay is null, the click
                                // does nothing.
                                noPay?.let {
                                    this@MessageDetailActivity.startActivity(Intent(this@MessageDetailActivity, ConfirmOrderActivity::class.java)
                                            .putExtras(bundleOf(ConfirmOrderActivity.ORDER_GSON to Gson().toJson(it))))
                                }
                            }
                            "2" -> {
                                record?.let {
                                    this@MessageDetailActivity.startActivity(Intent(this@MessageDetailActivity, PaymentRecordsDetialActivity::class.java)
                                            .putExtras(bundleOf(PaymentRecordsDetialActivity.ORDER_GSON to Gson().toJson(it))))
                                }
                            }
                            "3" -> {
                                this@MessageDetailActivity.startActivity(Intent(this@MessageDetailActivity, ParkMapViewActivity::class.java))
                            }
                        }
                    }
                }
            }
        })
        // This when runs after the shared setup, so type "20" has already loaded its page and
        // falls into the else branch here.
        when (item.jumpType) {
            "1" -> {
                // 查询停车缴费或停车详情
                item.jumpParam?.let { messageViewModel.queryPayDetailOrStopCarDetail(it) }
                return
            }
            "7" -> {
                // 订单推送
                val orderNumber = item.jumpParam
                // The request is filled in by the first lookup's success callback and read by the
                // status check's completion. A click before the lookup succeeds passes it with its
                // fields unset.
                val request = ZhongjieCreatOrderRequest()
                tv_title_message_detail.text = "订单推送"
                this.showProgressBar()
                // 从缓存中取 ZwApi 服务，没有则创建并缓存
                val zwApi = synchronized(ApiService.retrofitServiceCache) {
                    if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                        val service = ApiService.retrofit.create(ZwApi::class.java)
                        ApiService.retrofitServiceCache[ZwApi::class.java.name] = service
                        service
                    } else {
                        ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                    }
                }
                // A null jumpParam is sent as an empty order number. Success, error and completion
                // each hide the progress bar, so it is cleared whichever way the call ends.
                disposables.add(zwApi.querryZhongjie(orderNumber ?: "")
                        .toMain(Schedulers.io())
                        .compose(HttpResultHandle.handle())
                        .subscribe({
                            this@MessageDetailActivity.hideProgressBar()
                            btn_sure.visible()
                            btn_sure.text = "确认订单"
                            ll_zhongjie.visible()
                            tv_order_num.text = orderNumber
                            tv_order_num_tiem.text = it.createTime
                            // The money value is turned into a string and then formatted with
                            // toPrice for display.
                            tv_order_money.text = "${it.money}".toPrice()
                            tv_service_name.text = it.publishServiceName
                            request.belongServiceName = it.belongServiceName
                            request.money = it.money
                            request.publishServiceName = it.publishServiceName
                        }, {
                            this@MessageDetailActivity.hideProgressBar()
                        }, {
                            this@MessageDetailActivity.hideProgressBar()
                        }))
                // Each click starts a new status query and adds it to disposables. Repeated taps
                // therefore run several queries, and each one that completes opens the pay centre.
                btn_sure.setOnClickListener {
                    this@MessageDetailActivity.showProgressBar()
                    // 从缓存中取 ZwApi 服务，没有则创建并缓存
                    val api = synchronized(ApiService.retrofitServiceCache) {
                        if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                            val service = ApiService.retrofit.create(ZwApi::class.java)
                            ApiService.retrofitServiceCache[ZwApi::class.java.name] = service
                            service
                        } else {
                            ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                        }
                    }
                    // The success callback ignores the value. The pay centre opens only on
                    // completion, so an error stops the flow.
                    disposables.add(api.querryOrderStatus(orderNumber ?: "")
                            .toMain(Schedulers.io()).compose(HttpResultHandle.handle())
                            .subscribe({
                            }, {
                                this@MessageDetailActivity.hideProgressBar()
                                // The error is passed to HttpErrorHandle only when it carries a
                                // message. Otherwise the progress bar is just hidden.
                                it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                            }, {
                                this@MessageDetailActivity.hideProgressBar()
                                // The order number goes under "order_number_key" and the filled
                                // request goes under "ZHONGJIEFUWU" for PayCenterActivity to read.
                                val bundle =
                                        bundleOf("order_number_key" to orderNumber, "ZHONGJIEFUWU" to request)
                                this.startActivity(Intent(this, PayCenterActivity::class.java).putExtras(bundle))
                            }))
                }
            }
            "2" -> {
                // 跳转到支付订单详情页面
                btn_sure.visible()
                btn_sure.text = "查看详情"
                btn_sure.setOnClickListener {
                    // OrderDetailsActivity reads the order under "order_num_key", which is a
                    // different key from the "order_number_key" the pay centre uses.
                    val bundle = bundleOf("order_num_key" to item.jumpParam)
                    startActivity(Intent(this, OrderDetailsActivity::class.java).putExtras(bundle))
                }
                return
            }
            "3" -> {
                //月卡购买记录列表页
                btn_sure.visible()
                btn_sure.text = "查看详情"
                btn_sure.setOnClickListener {
                    this.startActivity(Intent(this, MonthlyCardrecordActivity::class.java))
                }
                return
            }
            "4" -> {
                // 月卡购买页面
                btn_sure.visible()
                btn_sure.text = "查看详情"
                btn_sure.setOnClickListener {
                    this.startActivity(Intent(this, ParkingMonthlyCardActivity::class.java))
                }
                return
            }
            "5" -> {
                btn_sure.visible()
                btn_sure.text = "查看详情"
                btn_sure.setOnClickListener {
                    this.startActivity(Intent(this, YuEchongzhiActivity::class.java))
                }
                return
            }
            "6" -> {
                btn_sure.visible()
                btn_sure.text = "查看详情"
                btn_sure.setOnClickListener {
                    this.startActivity(Intent(this, ParkMapViewActivity::class.java))
                }
                return
            }
            else -> {
                // Hides the button for "20" and for any unrecognised type. The payAndCarStopData
                // observer can still show it again if that data emits.
                btn_sure.gone()
            }
        }
    }

    // Clearing before super disposes pending network calls, so their callbacks cannot touch views
    // after destruction. clear, unlike dispose, leaves the container usable.
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra key that launchers must use when they pass the Message this screen reads.
         */
        val ITEM_KEY = "ITEM_KEY"
    }
}
