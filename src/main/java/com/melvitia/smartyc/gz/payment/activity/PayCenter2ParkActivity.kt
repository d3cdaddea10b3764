/*
 * Builds the payment screen for one or more parking orders. It reads the single order, the order
 * list and the expected total from the launching Intent, merges them into one PayRequest2ParkNew,
 * and lets the user pick a channel whose code is stored in orderRequest.payType. Pressing pay asks
 * the server for the order again, and only when the server total equals the passed-in total does
 * it go on to WeChat Pay, Alipay, the wallet password dialog or UnionPay, according to payType.
 * Alipay results arrive through the static processHandler and UnionPay results through
 * onActivityResult; both report over RxBus with Message code 9.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.parking.activity.ComfirmOrdersActivity
import com.melvitia.smartyc.gz.parking.activity.ChoseCarList
import com.melvitia.smartyc.gz.parking.activity.ConfirmOrderActivity
import com.melvitia.smartyc.gz.parking.activity.PaySuccessActivity
import com.melvitia.smartyc.gz.parking.data.ToPayCostData
import com.melvitia.smartyc.gz.payment.bean.CarOrder
import com.melvitia.smartyc.gz.payment.bean.PayRequest2ParkNew
import com.melvitia.smartyc.gz.payment.bean.PayResult
import com.melvitia.smartyc.gz.payment.bean.WxPayResult
import com.melvitia.smartyc.gz.qianbao.QianbaoSetPwdActivity
import com.melvitia.smartyc.gz.qianbao.data.WalletPayRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletPayResult
import com.melvitia.smartyc.gz.qianbao.paypwd.PayPwdEditText
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_pay_center.*

import java.util.concurrent.TimeUnit

/**
 * 停车缴费入口页
 */
class PayCenter2ParkActivity : BaseActivity() {

    /**
     * Single order passed as JSON under ORDER_GSON; Gson returns null when the extra is missing,
     * which onCreate treats as having no single order.
     */
    val order by lazy {
        val orderJson = intent.getStringExtra(ORDER_GSON)
        Gson().fromJson(orderJson, ToPayCostData::class.java)
    }

    /**
     * Expected total as a string from the launching screen; getOrderInfo compares it as a Float
     * against the server total, so it has to be present and numeric, e.g. "12.50".
     */
    val totalMoney by lazy {
        intent.getStringExtra(Companion.totalMoney)
    }

    /**
     * Multi-order list under ORDER_GSON_LIST; it is null when the extra or its choseList is
     * absent.
     */
    val orderList by lazy {
        val listJson = intent.getStringExtra(ORDER_GSON_LIST)
        val choseCarList = Gson().fromJson(listJson, ChoseCarList::class.java)
        choseCarList?.choseList
    }

    /**
     * Every order to be paid, filled in onCreate. A screen opened with both extras pays for the
     * single order first, followed by every list order.
     */
    var carOrderList: MutableList<CarOrder> = mutableListOf()

    /**
     * Request body for the order endpoint. The row clicks keep changing payType, and getOrderInfo
     * reads it again when the response arrives, so the channel used is the one selected at that
     * moment.
     */
    val orderRequest = PayRequest2ParkNew()

    /**
     * Kept in shared preferences; 0 hides the wallet row and starts on payType "1", and any other
     * value shows the wallet balance.
     */
    var openState : Int by PropertyBySharedPref(default = 0)

    /**
     * Wallet balance from shared preferences. This screen only displays it and compares it with
     * totalMoney; it never updates it.
     */
    var walletMoney: Float by PropertyBySharedPref(default = 0f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_center)
        activity = this@PayCenter2ParkActivity
        setTitle("支付中心")

        // With neither extra there is nothing to pay, so the screen keeps only its title and
        // attaches no click handlers.
        if (order == null && orderList == null) return

        if (order != null) {
            carOrderList.add(CarOrder(notifyId = order!!.notifyId, carNum = order!!.carNum))
        }

        if (orderList != null && orderList!!.size != 0) {
            orderList?.forEach {
                carOrderList.add(CarOrder(notifyId = it.notifyId, carNum = it.carNum))
            }
        }

        // payType "1" is the default that the branches below either keep or replace.
        orderRequest.userAccount = LoginLiveData.account
        orderRequest.orderList = carOrderList
        orderRequest.channel = 1
        orderRequest.payType = "1"

        if(openState==0){
            //隐藏钱包的布局，自己默认微信支付
            rl_chose_qianbao.gone()
            orderRequest.payType = "1"
            rl_chose_qianbao.isEnabled = false
            orderRequest.payType = "1"
            iv_chose_qianbao.isSelected = false
            iv_chose_zhifubao.isSelected = false
            iv_chose_weixin.isSelected = true
            tv_pay_money.text = totalMoney?.toString().toPrice()
            tv_pay_time.text = System.currentTimeMillis().toTimeString()
        }else{//有钱包的用户获取余额开始默认走钱包支付
            tv_shengyu_money.text = walletMoney.toString().toPrice()
            tv_pay_money.text = totalMoney?.toString().toPrice()
            // When totalMoney is null, payType stays "1" and no channel row is marked selected.
            if(totalMoney!=null) {
                // Wallet is preselected only if the balance covers the total. For example, balance
                // 20.0 with total "15.5" picks payType "4", while balance 10.0 disables and greys
                // the wallet row and falls back to "1".
                if (walletMoney >= totalMoney!!.toFloat()) {//余额够
                    rl_chose_qianbao.isEnabled = true
                    orderRequest.payType = "4"
                    iv_chose_qianbao.isSelected = true
                    iv_chose_zhifubao.isSelected = false
                    iv_chose_weixin.isSelected = false
                    rl_chose_qianbao.setBackgroundResource(R.color.white)
                } else {//余额不够
                    rl_chose_qianbao.isEnabled = false
                    orderRequest.payType = "1"
                    iv_chose_qianbao.isSelected = false
                    iv_chose_zhifubao.isSelected = false
                    iv_chose_weixin.isSelected = true
                    rl_chose_qianbao.setBackgroundResource(R.color.colorGrayLine)
                }
            }
            tv_pay_time.text = System.currentTimeMillis().toTimeString()
        }

        // The UnionPay row and an enabled pay button are set up in both branches. The button is
        // disabled on each press until the order request answers.
        rl_chose_yunsanfu.visible()
        tv_pay_lijipay.isEnabled = true
        tv_pay_lijipay.setBackgroundResource(R.drawable.button_common_selector)

        ///////////////////////选择支付方式

        //云闪付的点击

        RxView.clicks(rl_chose_yunsanfu).throttleFirst(1, TimeUnit.SECONDS)   //防止抖动
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { o: Any? ->
                    iv_chose_yusanfu.isSelected = true
                    // Each channel row clears the other checkmarks and sets its own payType code;
                    // getOrderInfo uses that code to choose which payment branch runs.
                    iv_chose_qianbao.isSelected = false
                    iv_chose_zhifubao.isSelected = false
                    iv_chose_weixin.isSelected = false
                    orderRequest.payType = "7"
                }

        //支付宝的点击
        RxView.clicks(rl_chose_zhifubao).throttleFirst(1, TimeUnit.SECONDS)   //防止抖动
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { o: Any? ->
                    iv_chose_yusanfu.isSelected = false
                    iv_chose_qianbao.isSelected = false
                    iv_chose_zhifubao.isSelected = true
                    iv_chose_weixin.isSelected = false
                    orderRequest.payType = "2"
                }

        //微信的点击
        RxView.clicks(rl_chose_weixin).throttleFirst(1, TimeUnit.SECONDS)   //防止抖动
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { o: Any? ->

                    iv_chose_yusanfu.isSelected = false
                    iv_chose_qianbao.isSelected = false
                    iv_chose_zhifubao.isSelected = false
                    iv_chose_weixin.isSelected = true
                    orderRequest.payType = "1"
                }

        //钱包的点击
        RxView.clicks(rl_chose_qianbao).throttleFirst(1, TimeUnit.SECONDS)   //防止抖动
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { o: Any? ->
                iv_chose_yusanfu.isSelected = false
                iv_chose_qianbao.isSelected = true
                iv_chose_zhifubao.isSelected = false
                iv_chose_weixin.isSelected = false
                orderRequest.payType = "4"
            }


        //立即支付
        RxView.clicks(tv_pay_lijipay).throttleFirst(1, TimeUnit.SECONDS)   //防止抖动
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    @Throws(Exception::class)
                    override fun accept(o: Any) {
                        // Disabling first stops a second press from starting a parallel order
                        // request. getOrderInfo re-enables the button after a matching total or an
                        // error.
                        tv_pay_lijipay.isEnabled = false
                        getOrderInfo2Pay();
                    }

                })

        ad_layout.gone()

    }

    /**
     * 获取支付所需要用到的订单信息
     */
    fun getOrderInfo2Pay() {
        getOrderInfo(true)
    }

    fun getOrderInfo2Show() {
        getOrderInfo(false)
    }

    /**
     * Posts orderRequest through ApiService with a progress bar shown. The server total must equal
     * totalMoney as a Float, e.g. "30" and 30.0 match. Otherwise a non-cancelable dialog closes
     * this screen and both confirm-order screens. With isPay true, payType selects at most one
     * payment branch, and a missing payload for that channel does nothing.
     */
    fun getOrderInfo(isPay: Boolean) {
        showProgressBar()
        val single = ApiService.api<Api>()
                .getaliAndWxPay2ParkOrder(orderRequest)
        addToCompositeDisposable(single.toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(Consumer {
                    hideProgressBar()
                    it?.let {
                        // The fwgsPay order number goes to the wallet request beside the first
                        // order's number; it stays null when fwgsPay is absent.
                        var orderNum: String? = null
                        it.fwgsPay?.let { fwgsPay ->
                            orderNum = fwgsPay.orderNum
                        }
                        //点击支付的前提是获取订单时获取到的金额等于到该页面生成的最新的订单的金额相等
                        var totalParent = totalMoney!!.toFloat()
                        var totalChild = it.totalMoney?.toFloat()
                        // A null server total counts as a mismatch and leads to the update dialog.
                        if (totalChild != null && totalParent == totalChild) {

                            tv_pay_money.text = it.totalMoney?.toString().toPrice()
                            // Only the first order's time and number are shown and stored in the
                            // static orderN, even when several orders are paid together.
                            it.orderList?.get(0)?.let {

                                tv_pay_time.text = it.orderTime?.toLong()?.toTimeString()
                                orderN = it.orderNum
                            }
                            if (isPay) {
                                if (orderRequest.payType == "1") {
                                    it.wxPay?.let {
                                        wxPay(it)
                                    }
                                }
                                if (orderRequest.payType == "2") {
                                    it.aliPay?.let {
                                        aliPay(it)
                                    }
                                }
                                // Wallet payment needs the first order's orderNum and goes through
                                // the password dialog instead of a third-party SDK.
                                if (orderRequest.payType == "4") {
                                    //支付公园账单的金额
                                    it.orderList?.get(0)?.orderNum?.let {
                                        qianbaoPay(it, orderNum)
                                    }
                                }
                                if (orderRequest.payType == "7") {
                                    it.yunshanfuPay?.let {
                                        it.tn?.let {
                                            yunshanfuPay(it)
                                        }
                                    }
                                }
                            }
                            // Re-enabled right after the payment is launched, so the button can be
                            // pressed again while the external app or dialog is open.
                            tv_pay_lijipay.isEnabled = true
                        } else {
                            // Confirming finishes this screen and, through their static activity
                            // fields, both order-confirmation screens.
                            AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("您的订单数据已更新，请重新确认后进行支付操作")
                                .setPositiveButton("确认") { di, _ ->
                                    di.dismiss()
                                    finish()
                                    ConfirmOrderActivity.activity?.finish()
                                    ComfirmOrdersActivity.activity?.finish()
                                }
                                .setCancelable(false)
                                .show()
                        }
                    }
                }, Consumer {
                    hideProgressBar()
                    tv_pay_time.text = ""
                    tv_pay_money.text = ""
                    // An error message containing the no-pending-payment text is handled like a
                    // total mismatch, and any other message goes to HttpErrorHandle. An error
                    // without a message only clears the two labels.
                    it?.message?.let { message ->
                        if (message.contains("未获取到待缴费信息")) {
                            AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("您的订单数据已更新，请重新确认后进行支付操作")
                                .setPositiveButton("确认") { di, _ ->
                                    di.dismiss()
                                    finish()
                                    ConfirmOrderActivity.activity?.finish()
                                    ComfirmOrdersActivity.activity?.finish()
                                }
                                .setCancelable(false)
                                .show()
                        } else  {
                            HttpErrorHandle.errorHandle(message)
                        }
                    }
                    tv_pay_lijipay.isEnabled = true
                }, Action {
                    hideProgressBar()
                }))
    }

    private fun qianbaoPay(orderNumber: String, orderNum: String?) {
        showPayDialog(orderNumber, orderNum)
    }

    /**
     * Shows a full-width password dialog. When PayPwdEditText reports a finished entry, walletPay
     * is sent with both order numbers and the password, and the dialog closes at once without
     * waiting for the reply. Success opens PaySuccessActivity and any error opens
     * PayFail2ParkActivity, while this screen stays open.
     */
    private fun showPayDialog(orderNumber: String, orderNum: String?) {
        var pwd = ""
        val dialog = Dialog(this, R.style.MyDialog2)
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.dialog_pay_input_pwd, null)
        dialog.setContentView(v)

        val lp = v.layoutParams
        lp.width = resources.displayMetrics.widthPixels
        v.layoutParams = lp

        dialog.window!!.setGravity(Gravity.CENTER)
        v.findViewById<PayPwdEditText>(R.id.input_pwd)
            .initStyle(
                R.drawable.edit_num_bg,
                6,
                0.33f,
                "#999999",
                "#999999",
                20
            )
        val payPwdEditText = v.findViewById<PayPwdEditText>(R.id.input_pwd)

        payPwdEditText.setOnTextFinishListener(object: PayPwdEditText.OnTextFinishListener{
            override fun onFinish(str: String?) {
                pwd = str!!

                showProgressBar()
                addToCompositeDisposable(ApiService.api<Api>()
                    .walletPay(WalletPayRequest(orderNum, LoginLiveData.account, pwd, orderNumber))
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe(object : Consumer<WalletPayResult> {
                        @Throws(Exception::class)
                        override fun accept(result: WalletPayResult) {
                            hideProgressBar()
                            val intent = Intent(this@PayCenter2ParkActivity, PaySuccessActivity::class.java)
                            startActivity(intent)
                        }
                    }, Consumer {
                        hideProgressBar()
                        val intent = Intent(this@PayCenter2ParkActivity, PayFail2ParkActivity::class.java)
                        startActivity(intent)
                    }))
                dialog.dismiss()

            }
        })

        payPwdEditText.setFocus()

        v.findViewById<TextView>(R.id.tv_close).setOnClickListener{
             dialog.dismiss()
        }
        // Opens QianbaoSetPwdActivity and leaves the dialog showing.
        v.findViewById<TextView>(R.id.tv_forget).setOnClickListener{
            val mainIntent = Intent(this@PayCenter2ParkActivity, QianbaoSetPwdActivity::class.java)
            startActivity(mainIntent)
        }


        dialog.show()
    }

    /**
     * 云闪付支付
     */
    fun yunshanfuPay(tn: String){
        // Flag "00" is chosen only when Setting.baseUrl equals the fixed base address, and "01"
        // otherwise. The tn comes from yunshanfuPay in the order response.
        val flag = if(Setting.baseUrl == "https://api.service.example/"){//正式环境
            "00"
        }else {
            "01"
        }
        UPPayAssistEx.startPay(this, null, null, tn, flag);
    }


    /**
     * 支付
     */
    fun aliPay(payInfo: String) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes
        // the result map to processHandler in a Message.
        val payRunnable = Runnable {
            val alipay = PayTask(this@PayCenter2ParkActivity)
            val result: Map<String, String> = alipay.payV2(payInfo, true)
            val msg = Message()
            msg.obj = result
            processHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Builds the PayReq only from fields the server returned in WxPayResult and registers the app
     * id before sending. timeStamp is turned into a string for the request.
     */
    fun wxPay(wxPayResult: WxPayResult) { //唤起微信支付

        val msgApi = WXAPIFactory.createWXAPI(this, wxPayResult.appId)
        msgApi.registerApp(wxPayResult.appId) //由appid创建IWXAPI对象，并注册appid到微信
        val request = PayReq()
        request.appId = wxPayResult.appId
        request.partnerId = wxPayResult.partnerId
        request.prepayId = wxPayResult.prepayId
        request.nonceStr = wxPayResult.nonceStr
        request.timeStamp = "${wxPayResult.timeStamp}"
        request.packageValue = wxPayResult.packageValue
        request.sign = wxPayResult.sign
        msgApi.sendReq(request)
    }


    /**
     * Reads the pay_result extra of the returned Intent, matched without regard to case. "success"
     * posts true only when result_data is also present, while "fail" and "cancel" post false.
     * Other values post nothing and toast an empty message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        val str: String = data.extras!!.getString("pay_result")!!
        var msg = ""
        if (str.equals("success", ignoreCase = true)) {
            if (data.hasExtra("result_data")) {
                // Success without result_data still shows the success toast but posts nothing on
                // RxBus.
                RxBus.post(com.lijieandroid.corelib.rx.Message(9, true))
            }
            msg = "支付成功！"
        } else if (str.equals("fail", ignoreCase = true)) {
            RxBus.post(com.lijieandroid.corelib.rx.Message(9, false))
            msg = "支付失败！"
        } else if (str.equals("cancel", ignoreCase = true)) {
            RxBus.post(com.lijieandroid.corelib.rx.Message(9, false))
            msg = "用户取消了支付"
        }
        msg.toast()
    }


    /**
     * Static state shared by every instance: the Intent extra keys, the last stored order number,
     * the live instance and the Alipay result handler.
     */
    companion object {

        /**
         * 订单的一些数据
         */
        val ORDER_GSON = "ORDER_GSON"
        val ORDER_GSON_LIST = "ORDER_GSON_LIST"

        val totalMoney = "totalMoney";
        /**
         * 保存的orderNum
         */
        var orderN: String? = null

        /**
         * Set in onCreate and cleared in onDestroy only while it still points to that instance, so
         * a newer instance created before an older one is destroyed stays registered.
         */
        var activity: Activity? = null

        /**
         * 支付返回的Handler
         */
        private val processHandler: Handler = object : Handler() {
            // Wraps the Alipay result map in PayResult. Only resultStatus "9000" posts true with
            // code 9, and every other status, including an empty one, posts false.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val result: Map<String, String> = msg.obj as Map<String, String>
                val alipayPayResult = PayResult(result)
                val resultStatus = alipayPayResult.resultStatus
                // 支付成功
                when (resultStatus) {
                    "9000" -> {
                        RxBus.post(com.lijieandroid.corelib.rx.Message(9, true))
                    }
                    else -> {
                        RxBus.post(com.lijieandroid.corelib.rx.Message(9,false))
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity === this) activity = null
    }
}
