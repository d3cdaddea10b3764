/*
 * Runs checkout for one payment by wallet, Alipay or WeChat, starting from an order request, an
 * existing order or a zhongjie order request passed in the intent. On launch it preselects a
 * method from the stored wallet balance. The pay button either pays a known order number at once
 * or first asks PayCenterViewModel to create an order, whose observer then pays by the method
 * selected at that moment. Alipay results travel from a worker thread through a static Handler
 * onto RxBus, where a subscription opens PayResultActivity only while isOnResume is true. Wallet
 * payment goes through a password dialog and the qianpaoData observer, and the chosen method lives
 * only in the isSelected flags of the three check icons.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater

import androidx.lifecycle.ViewModelProviders

import com.alipay.sdk.app.PayTask
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.MESSAGE_ORDER_NUMBER
import com.melvitia.smartyc.corelib.MESSAGE_PAYMENT
import com.melvitia.smartyc.corelib.MESSAGE_ZHONGJIE_PAY
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.payment.bean.PayResult
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderResult
import com.melvitia.smartyc.gz.payment.bean.WxPayResult
import com.melvitia.smartyc.gz.payment.model.PayCenterViewModel
import com.melvitia.smartyc.gz.payment.repository.IPayCenterRepository
import com.melvitia.smartyc.gz.payment.repository.PayCenterRepository
import com.melvitia.smartyc.gz.personal.bean.Order
import com.melvitia.smartyc.gz.qianbao.QianbaoSetPwdActivity
import com.melvitia.smartyc.gz.qianbao.data.WalletPayRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletPayResult
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieCreatOrderRequest
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieOrderResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_pay_center.*
import kotlinx.android.synthetic.main.dialog_pay_input_pwd.view.*

class PayCenterActivity : BaseActivity() {
    // Set true in onResume and false in onStop; RxBus result handlers return early while it is
    // false, so no result screen is opened from a stopped instance.
    var isOnResume = false

    // Taken from ORDER_NUMBER_KEY; while null the pay button creates an order instead of paying,
    // and each creation result overwrites it so a later tap pays that number directly.
    private var orderNumber: String? = null

    // Null when the extra is missing or is not a PaymentOrderRequest; the safe cast keeps a wrong
    // type from throwing.
    private val orderRequest by lazy {
        intent.getParcelableExtra<Parcelable>(ORDER_REQUEST_KEY) as? PaymentOrderRequest
    }

    companion object {
        const val WALLET_TAG = "WALLET_TAG"
        const val ORDER_REQUEST_KEY = "order_request_key"
        const val ORDER_NUMBER_KEY = "order_number_key"
        const val ORDER_KEY = "order_key"

        /**
         * Points at the most recently created instance and is cleared in onDestroy only by that
         * same instance.
         */
        var acticity: PayCenterActivity? = null

        // 支付宝支付结果，通过 RxBus 通知
        @SuppressLint("HandlerLeak")
        private val processHandler = object : Handler() {
            // Receives the map returned by PayTask.payV2 from the payment thread and posts both
            // MESSAGE_PAYMENT and MESSAGE_ZHONGJIE_PAY, because each instance listens to only one
            // of the two topics. The no-argument Handler uses the Looper of the thread that first
            // initializes this class.
            override fun handleMessage(msg: android.os.Message) {
                super.handleMessage(msg)
                val result: Map<String, String> = msg.obj as Map<String, String>
                val payResult = PayResult(result)
                val resultStatus = payResult.getResultStatus()
                // Only the exact status "9000" posts true; any other status, including a null one,
                // posts false.
                if (TextUtils.equals("9000", resultStatus)) {
                    Log.d("paycenter_", "true")
                    RxBus.post(Message(MESSAGE_PAYMENT, true))
                    RxBus.post(Message(MESSAGE_ZHONGJIE_PAY, true))
                } else {
                    Log.d("paycenter_", "false")
                    RxBus.post(Message(MESSAGE_PAYMENT, false))
                    RxBus.post(Message(MESSAGE_ZHONGJIE_PAY, false))
                }
            }
        }
    }

    private val payCenterViewModel by lazy {
        // Scoped to this activity through RepositoryModelFactory with a new PayCenterRepository,
        // and created lazily on first access.
        ViewModelProviders.of(this, RepositoryModelFactory(IPayCenterRepository::class.java, PayCenterRepository()))
            .get(PayCenterViewModel::class.java)
    }

    // Any non-empty value hides the wallet option, whatever the balance.
    val walletTag by lazy {
        intent.getStringExtra(WALLET_TAG)
    }

    private val order by lazy {
        intent.getParcelableExtra<Parcelable>(ORDER_KEY) as? Order
    }

    private val zhongjieRequest by lazy {
        // When present, the Alipay and WeChat clicks also set its payType, and results are taken
        // from MESSAGE_ZHONGJIE_PAY instead of MESSAGE_PAYMENT.
        intent.getParcelableExtra<ZhongjieCreatOrderRequest>("ZHONGJIEFUWU")
    }

    // Both values are kept in SharedPreferences by the delegate; an openState of 0 hides the
    // wallet option.
    var openState by PropertyBySharedPref(default = 0)
    var walletMoney by PropertyBySharedPref(default = 0f)

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_center)
        acticity = this
        title = "支付中心"

        orderNumber = intent.getStringExtra(ORDER_NUMBER_KEY)

        ad_layout.gone()

        // The wallet is offered only when walletTag is empty and openState is nonzero. With
        // totalFee "30.00" and walletMoney 50f the wallet is preselected with payfs "5"; with
        // totalFee "80" WeChat is preselected with payfs "1" and the wallet row stays visible but
        // disabled and grey. A fee equal to the balance counts as enough.
        if (TextUtils.isEmpty(walletTag) && openState != 0) {
            orderRequest?.totalFee?.let {
                tv_shengyu_money.text = walletMoney.toString().toPrice()
                if (it.toFloat() <= walletMoney) {
                    tv_pay_lijipay.isEnabled = true
                    orderRequest?.payfs = "5"
                    tv_pay_lijipay.setBackgroundResource(R.drawable.button_common_selector)
                    iv_chose_qianbao.isSelected = true
                    iv_chose_zhifubao.isSelected = false
                    iv_chose_weixin.isSelected = false
                    rl_chose_qianbao.visible()
                    rl_chose_qianbao.isEnabled = true
                    rl_chose_qianbao.setBackgroundResource(R.color.white)
                } else {
                    tv_pay_lijipay.isEnabled = true
                    orderRequest?.payfs = "1"
                    tv_pay_lijipay.setBackgroundResource(R.drawable.button_common_selector)
                    iv_chose_qianbao.isSelected = false
                    iv_chose_zhifubao.isSelected = false
                    iv_chose_weixin.isSelected = true
                    rl_chose_qianbao.visible()
                    rl_chose_qianbao.isEnabled = false
                    rl_chose_qianbao.setBackgroundResource(R.color.colorGrayLine)
                }
            }
            // The same balance check for an existing order; because it runs second, it decides the
            // preselected icon when both an order and an order request are present.
            order?.totalFee?.let {
                tv_shengyu_money.text = walletMoney.toString().toPrice()
                if (it.toFloat() <= walletMoney) {
                    tv_pay_lijipay.isEnabled = true
                    orderRequest?.payfs = "5"
                    tv_pay_lijipay.setBackgroundResource(R.drawable.button_common_selector)
                    iv_chose_qianbao.isSelected = true
                    iv_chose_zhifubao.isSelected = false
                    iv_chose_weixin.isSelected = false
                    rl_chose_qianbao.visible()
                    rl_chose_qianbao.isEnabled = true
                    rl_chose_qianbao.setBackgroundResource(R.color.white)
                } else {
                    tv_pay_lijipay.isEnabled = true
                    orderRequest?.payfs = "1"
                    tv_pay_lijipay.setBackgroundResource(R.drawable.button_common_selector)
                    iv_chose_qianbao.isSelected = false
                    iv_chose_zhifubao.isSelected = false
                    iv_chose_weixin.isSelected = true
                    rl_chose_qianbao.visible()
                    rl_chose_qianbao.isEnabled = false
                    rl_chose_qianbao.setBackgroundResource(R.color.colorGrayLine)
                }
            }
        } else {
            // Wallet not offered: WeChat is preselected and the wallet row is hidden.
            tv_pay_lijipay.isEnabled = true
            orderRequest?.payfs = "1"
            tv_pay_lijipay.setBackgroundResource(R.drawable.button_common_selector)
            iv_chose_qianbao.isSelected = false
            iv_chose_zhifubao.isSelected = false
            iv_chose_weixin.isSelected = true
            rl_chose_qianbao.gone()
        }

        // An existing order shows its own time and amount; otherwise the current time and the
        // request's fee are shown, and a zhongjie request below overwrites both.
        if (order != null) {
            order?.let {
                try {
                    tv_pay_time.text = it.time
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                tv_pay_money.text = it.totalFee?.toPrice()
            }
        } else {
            tv_pay_time.text = System.currentTimeMillis().toTimeString()
            tv_pay_money.text = orderRequest?.totalFee.toPrice()
        }
        zhongjieRequest?.let {
            tv_pay_time.text = System.currentTimeMillis().toTimeString()
            tv_pay_money.text = it.money.toString().toPrice()
        }


        // Only flips the icons and leaves payfs and payType unchanged; while the row is disabled
        // for a low balance this listener does not fire.
        rl_chose_qianbao.setOnClickListener {
            iv_chose_qianbao.isSelected = true
            iv_chose_zhifubao.isSelected = false
            iv_chose_weixin.isSelected = false
            tv_pay_lijipay.isEnabled = true
        }

        // 支付宝
        RxView.clicks(rl_chose_zhifubao).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // After a tap, throttleFirst drops further taps for one second; choosing Alipay
                // sets payfs "0" and payType 0.
                iv_chose_zhifubao.isSelected = true
                iv_chose_qianbao.isSelected = false
                iv_chose_weixin.isSelected = false
                tv_pay_lijipay.isEnabled = true
                orderRequest?.payfs = "0"
                zhongjieRequest?.payType = 0
                tv_pay_lijipay.setBackgroundResource(R.drawable.button_common_selector)
            }

        // 微信
        RxView.clicks(rl_chose_weixin).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Choosing WeChat sets payfs "1" and payType 1, matching the default chosen in
                // onCreate.
                iv_chose_qianbao.isSelected = false
                iv_chose_zhifubao.isSelected = false
                iv_chose_weixin.isSelected = true
                tv_pay_lijipay.isEnabled = true
                orderRequest?.payfs = "1"
                zhongjieRequest?.payType = 1
                tv_pay_lijipay.setBackgroundResource(R.drawable.button_common_selector)
            }

        // 立即支付
        RxView.clicks(tv_pay_lijipay).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The icons are checked in the order wallet, Alipay, WeChat, so the first selected
                // one wins; if none is selected nothing happens.
                orderNumber?.let {
                    // 钱包支付
                    if (iv_chose_qianbao.isSelected) {
                        showPayDialog(it)
                    } else {
                        // 微信或者支付宝支付
                        if (iv_chose_zhifubao.isSelected) {
                            payCenterViewModel.aliPay(it)
                        } else if (iv_chose_weixin.isSelected) {
                            payCenterViewModel.wxPay(it)
                        }
                    }
                } ?: run {
                    // 立即支付 先生成订单
                    orderRequest?.let { request ->
                        request.userId = LoginLiveData.account
                        // The created order comes back through saveOrderResultData.
                        payCenterViewModel.saveOrder(request)
                    }
                    zhongjieRequest?.let {
                        // The zhongjie request uses gzid as the user id, while the order request
                        // above uses account; if both requests exist, both orders are created.
                        it.userId = LoginLiveData.gzid
                        payCenterViewModel.zhongjieCreatOrder(it)
                    }
                }
            }

        // Stores the new order number, so a second tap pays rather than creating another order,
        // then pays by whichever icon is selected when the result arrives. A null orderNum is
        // stored as null and no payment starts.
        payCenterViewModel.zhongjieOrderResult.observe(this, object : ProgressStatusObserver<ZhongjieOrderResult>() {
            override fun onChanged(orderResult: ZhongjieOrderResult?) {
                orderResult?.also {
                    orderNumber = it.orderNum
                    if (iv_chose_qianbao.isSelected) {
                        it.orderNum?.let {
                            showPayDialog(it)
                        }
                    } else {
                        // 微信或者支付宝支付
                        if (iv_chose_zhifubao.isSelected) {
                            it.orderNum?.let {
                                payCenterViewModel.aliPay(it)
                            }
                        } else if (iv_chose_weixin.isSelected) {
                            it.orderNum?.let {
                                payCenterViewModel.wxPay(it)
                            }
                        }
                    }
                }
            }
        })

        // Same routing as the zhongjie observer, for orders created from orderRequest.
        payCenterViewModel.saveOrderResultData.observe(this, object :
            ProgressStatusObserver<PaymentOrderResult>() {
            override fun onChanged(orderResult: PaymentOrderResult?) {
                orderResult?.also {
                    orderNumber = it.orderNum
                    if (iv_chose_qianbao.isSelected) {
                        it.orderNum?.let {
                            showPayDialog(it)
                        }
                    } else {
                        // 微信或者支付宝支付
                        if (iv_chose_zhifubao.isSelected) {
                            it.orderNum?.let {
                                payCenterViewModel.aliPay(it)
                            }
                        } else if (iv_chose_weixin.isSelected) {
                            it.orderNum?.let {
                                payCenterViewModel.wxPay(it)
                            }
                        }
                    }
                }
            }
        })

        payCenterViewModel.wxPayData.observe(this, object : ProgressStatusObserver<WxPayResult>() {
            override fun onChanged(wxPayResult: WxPayResult?) {
                wxPayResult?.let {
                    // Registers the app id sent by the server and hands the signed fields to
                    // WeChat unchanged; timeStamp is turned into text because PayReq takes it as a
                    // String.
                    val iwxapi = WXAPIFactory.createWXAPI(this@PayCenterActivity, it.appId) //初始化微信api
                    iwxapi.registerApp(it.appId)
                    val payRequest = PayReq()
                    payRequest.appId = it.appId
                    payRequest.partnerId = it.partnerId
                    payRequest.prepayId = it.prepayId
                    payRequest.nonceStr = it.nonceStr
                    payRequest.timeStamp = "${it.timeStamp}"
                    payRequest.packageValue = it.packageValue
                    payRequest.sign = it.sign
                    iwxapi.sendReq(payRequest)
                }
            }
        })

        payCenterViewModel.alipayData.observe(this, object : ProgressStatusObserver<String>() {
            override fun onChanged(orderStr: String?) {
                orderStr?.let {
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread, and
                    // the result map goes back through processHandler rather than touching views
                    // from this thread.
                    val payRunnable = Runnable {
                        val alipay = PayTask(this@PayCenterActivity)
                        val result = alipay.payV2(it, true)
                        val msg = android.os.Message()
                        msg.obj = result
                        processHandler.sendMessage(msg)
                    }
                    val payThread = Thread {
                        payRunnable.run() //启动线程（run将执行上面那段）
                    }
                    payThread.start()
                }
            }
        })

        payCenterViewModel.qianpaoData.observe(this, object :
            ProgressStatusObserver<WalletPayResult>() {
            // Any change, null included, opens the success screen with the current orderNumber.
            override fun onChanged(wxPayResult: WalletPayResult?) {
                startActivity(Intent(this@PayCenterActivity, PayResultActivity::class.java).apply {
                    bundleOf(PayResultActivity.IS_SUCC to true, PayResultActivity.ORDER_NUM to orderNumber)?.let { putExtras(it) }
                })
            }

            // A failed wallet payment opens the failure screen without an order number.
            override fun onError(error: Throwable) {
                super.onError(error)
                startActivity(Intent(this@PayCenterActivity, PayResultActivity::class.java).apply {
                    bundleOf(PayResultActivity.IS_SUCC to false)?.let { putExtras(it) }
                })
            }
        })
        // Only one topic is subscribed per instance, chosen by whether a zhongjie request was
        // passed; processHandler posts to both, so exactly one of these handlers reacts.
        if (zhongjieRequest == null) {
            val acceptSubscribe = RxBus.toObservable<Boolean>(MESSAGE_PAYMENT).subscribe {
                // Results arriving while stopped are dropped, not queued.
                if (!isOnResume) return@subscribe
                if (it) {
                    startActivity(Intent(this, PayResultActivity::class.java).apply {
                        bundleOf(PayResultActivity.IS_SUCC to true, PayResultActivity.ORDER_NUM to orderNumber)?.let { putExtras(it) }
                    })
                } else {
                    startActivity(Intent(this, PayResultActivity::class.java).apply {
                        bundleOf(PayResultActivity.IS_SUCC to false)?.let { putExtras(it) }
                    })
                }
            }
            addToCompositeDisposable(acceptSubscribe)
        } else {
            val acceptSubscribe = RxBus.toObservable<Boolean>(MESSAGE_ZHONGJIE_PAY).subscribe() {
                if (!isOnResume) return@subscribe
                if (it) {
                    Log.d("paycenter_", "PayResultActivity:" + it)
                    startActivity(Intent(this@PayCenterActivity, PayResultActivity::class.java).apply {
                        bundleOf(PayResultActivity.IS_SUCC to true, PayResultActivity.ORDER_NUM to orderNumber)?.let { putExtras(it) }
                    })
                    // After a successful zhongjie payment the order number is also broadcast, or
                    // an empty string when it is null.
                    RxBus.post(
                        Message(
                            MESSAGE_ORDER_NUMBER,
                            orderNumber ?: ""
                        )
                    )
                } else {
                    Log.d("paycenter_", "PayResultActivity:" + it)
                    startActivity(Intent(this@PayCenterActivity, PayResultActivity::class.java).apply {
                        bundleOf(PayResultActivity.IS_SUCC to false)?.let { putExtras(it) }
                    })
                }

            }
            addToCompositeDisposable(acceptSubscribe)
        }
    }

    // 输入钱包支付密码
    private fun showPayDialog(orderCode: String) {
        // Each call builds a new dialog; its root view is stretched to the full screen width
        // before showing.
        val myDialog = Dialog(this, R.style.MyDialog2)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pay_input_pwd, null)
        myDialog.setContentView(inflate)
        val layoutParams = inflate.layoutParams
        layoutParams.width = resources.displayMetrics.widthPixels//设置宽
        inflate.layoutParams = layoutParams
        val window = myDialog.window
        window.setGravity(Gravity.CENTER)
        var pwd: String = ""

        inflate.input_pwd.initStyle(R.drawable.edit_num_bg, 6, 0.33f, "#999999", "#999999", 20)
        // Entering the full password at once submits a wallet payment for orderCode and closes the
        // dialog; the outcome arrives through the qianpaoData observer.
        inflate.input_pwd.setOnTextFinishListener {
            pwd = it
            payCenterViewModel.qianbaoPay(WalletPayRequest(orderCode, LoginLiveData.account, pwd))
            myDialog.dismiss()
        }

        inflate.input_pwd.setFocus()

        inflate.tv_close.setOnClickListener {
            myDialog.dismiss()
        }

        inflate.tv_forget.setOnClickListener {
            // Opens the password reset screen while leaving this dialog open.
            startActivity(Intent(this, QianbaoSetPwdActivity::class.java))
        }

        myDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onStop rather than onPause, so result messages are still handled while the
        // activity is paused but not yet stopped.
        isOnResume = true
    }

    override fun onStop() {
        super.onStop()
        isOnResume = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older instance, destroyed late, from clearing the reference
        // to a newer one.
        if (acticity === this) acticity = null
    }
}
