/*
 * Lets the user pay a month-card parking order by wallet balance, Alipay or WeChat, with the
 * amount and the order request taken from the launching intent. The chosen method is tracked
 * twice: by which of three selection icons is selected, and by the payfs code written into the
 * shared order request. Tapping pay first creates the order on the server; the icon that is
 * selected then decides whether a wallet password dialog opens or PayCenterViewModel starts an
 * Alipay or WeChat payment. Wallet results arrive on the view model's LiveData, and an RxBus
 * MESSAGE_PAYMENT event also reports success or failure; both open PayResultActivity. The
 * orderNumber field links these steps: it is stored when the order comes back and read when a
 * success result is built.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.corelib.MESSAGE_PAYMENT
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.parking.data.MonthCardOrderRequest
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderResult
import com.melvitia.smartyc.gz.payment.bean.WxPayResult
import com.melvitia.smartyc.gz.payment.model.PayCenterViewModel
import com.melvitia.smartyc.gz.payment.repository.IPayCenterRepository
import com.melvitia.smartyc.gz.payment.repository.PayCenterRepository
import com.melvitia.smartyc.gz.qianbao.QianbaoSetPwdActivity
import com.melvitia.smartyc.gz.qianbao.data.WalletPayRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletPayResult
import com.melvitia.smartyc.gz.qianbao.paypwd.PayPwdEditText
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class PayCenter2MonthCardActivity : BaseActivity() {

    companion object {
        val MonthCardOrderRequest = "MonthCardOrderRequest"
        val MONEY = "MONEY"
        @JvmField
        val processHandler = ProcessHandler()
    }

    /**
     * The factory binds IPayCenterRepository to a new PayCenterRepository; lazy delays creation
     * until first use, after the activity is attached.
     */
    private val payCenterViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IPayCenterRepository::class.java, PayCenterRepository()))
                .get(PayCenterViewModel::class.java)
    }
    /**
     * Both values persist through shared preferences. In onCreate, openState 0 hides the wallet
     * option, and walletMoney is compared against the price to pick a default method.
     */
    var openState by PropertyBySharedPref(default = 0)
    var walletMoney by PropertyBySharedPref(default = 0f)
    /**
     * A missing MONEY extra gives 0.0, which both displays as the price and passes any wallet
     * balance check.
     */
    val money by lazy { intent.getDoubleExtra(MONEY, 0.0) }
    /**
     * Inside the call, MonthCardOrderRequest is the companion's key string; after as, it is the
     * type. A missing extra makes the non-null cast throw, so callers must always supply it.
     */
    val orderRequest by lazy { intent.getParcelableExtra<Parcelable>(MonthCardOrderRequest) as MonthCardOrderRequest }

    /**
     * Null until creatMonthCardOrder receives an order number; a success result built before then
     * carries null.
     */
    private var orderNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_center)

        title = "支付中心"
        findViewById<FrameLayout>(R.id.ad_layout).gone()

        // The back arrow is throttled to one click per second and goes through onBackPressed, so
        // it shows the same confirmation dialog.
        appBarLayout?.let {
            it.findViewById<TextView>(com.melvitia.smartyc.corelib.R.id.app_bar_back)?.let {
                val d = RxView.clicks(it)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { onBackPressed() }
                addToCompositeDisposable(d)
            }
        }

        val fmoney = money
        findViewById<TextView>(R.id.tv_pay_money).text = fmoney.toString().toPrice()
        // Example: money 30.0 with walletMoney 25f gives 30f <= 25f false, so choseWeixin runs and
        // the wallet row shows but greyed and disabled; with 20f the wallet is preselected.
        if (openState == 0) {
            findViewById<TextView>(R.id.tv_pay_lijipay).isEnabled = true

            // In this activity, WeChat selection writes "1", wallet "5" and Alipay "0" into payfs
            // before the request is sent to the server.
            orderRequest?.payfs = "1"
            findViewById<TextView>(R.id.tv_pay_lijipay).setBackgroundResource(R.drawable.button_common_selector)
            findViewById<ImageView>(R.id.iv_chose_qianbao).isSelected = false
            findViewById<ImageView>(R.id.iv_chose_zhifubao).isSelected = false
            findViewById<ImageView>(R.id.iv_chose_weixin).isSelected = true
            findViewById<RelativeLayout>(R.id.rl_chose_qianbao).gone()

        } else {
            val qianbaoMoney = walletMoney
            findViewById<TextView>(R.id.tv_shengyu_money).text = qianbaoMoney.toString().toPrice()
            if (fmoney.toFloat() <= qianbaoMoney) {
                choseWalletMoney()
            } else {
                choseWeixin()
            }
        }
        // 获取交易时间
        findViewById<TextView>(R.id.tv_pay_time).text = System.currentTimeMillis().toTimeString()
        // 钱包支付
        findViewById<RelativeLayout>(R.id.rl_chose_qianbao)
                .setOnClickListener {
                    // This row uses a plain listener without throttling; when choseWeixin has
                    // disabled the row, Android does not deliver its clicks.
                    findViewById<ImageView>(R.id.iv_chose_qianbao).isSelected = true
                    findViewById<ImageView>(R.id.iv_chose_zhifubao).isSelected = false
                    findViewById<ImageView>(R.id.iv_chose_weixin).isSelected = false
                    findViewById<TextView>(R.id.tv_pay_lijipay).isEnabled = true

                    orderRequest?.payfs = "5"
                }
        // 支付宝支付
        RxView.clicks(findViewById<RelativeLayout>(R.id.rl_chose_zhifubao))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    findViewById<ImageView>(R.id.iv_chose_qianbao).isSelected = false
                    findViewById<ImageView>(R.id.iv_chose_zhifubao).isSelected = true
                    findViewById<ImageView>(R.id.iv_chose_weixin).isSelected = false
                    findViewById<TextView>(R.id.tv_pay_lijipay).isEnabled = true
                    orderRequest?.payfs = "0"
                    findViewById<TextView>(R.id.tv_pay_lijipay).setBackgroundResource(R.drawable.button_common_selector)
                }

        // 微信支付
        RxView.clicks(findViewById<RelativeLayout>(R.id.rl_chose_weixin))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    findViewById<ImageView>(R.id.iv_chose_qianbao).isSelected = false
                    findViewById<ImageView>(R.id.iv_chose_zhifubao).isSelected = false
                    findViewById<ImageView>(R.id.iv_chose_weixin).isSelected = true
                    findViewById<TextView>(R.id.tv_pay_lijipay).isEnabled = true
                    orderRequest?.payfs = "1"
                    findViewById<TextView>(R.id.tv_pay_lijipay).setBackgroundResource(R.drawable.button_common_selector)
                }

        // The button is disabled before the request so repeated taps cannot create duplicate
        // orders; both callbacks in creatMonthCardOrder enable it again.
        RxView.clicks(findViewById<TextView>(R.id.tv_pay_lijipay))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // 创建订单
                    findViewById<TextView>(R.id.tv_pay_lijipay).isEnabled = false
                    creatMonthCardOrder()
                }

        // A null result is ignored. Otherwise the server-supplied, already signed fields are
        // copied into a PayReq and handed to the WeChat app; timeStamp + "" turns the value into
        // the String the request needs.
        payCenterViewModel.wxPayData.observe(this, object : ProgressStatusObserver<WxPayResult?>() {
            override fun onChanged(result: WxPayResult?) {
                result?.let {
                    val msgApi = WXAPIFactory.createWXAPI(this@PayCenter2MonthCardActivity, it.appId)
                    msgApi.registerApp(it.appId)
                    val request = PayReq()
                    request.appId = it.appId
                    request.partnerId = it.partnerId
                    request.prepayId = it.prepayId
                    request.nonceStr = it.nonceStr
                    request.timeStamp = it.timeStamp + ""
                    request.packageValue = it.packageValue
                    request.sign = it.sign
                    msgApi.sendReq(request)
                }
            }

        })

        payCenterViewModel.alipayData.observe(this, OnCreateAlipayObserver(this))

        // Any emitted value counts as success, even a null result; only onError shows failure. The
        // activity stays open in both cases.
        payCenterViewModel.qianpaoData.observe(this, object : ProgressStatusObserver<WalletPayResult?>() {
            override fun onChanged(result: WalletPayResult?) {
                val bundle = bundleOf(PayResultActivity.IS_SUCC to true, PayResultActivity.ORDER_NUM to orderNumber)
                val resultIntent = Intent(this@PayCenter2MonthCardActivity, PayResultActivity::class.java)
                resultIntent.putExtras(bundle)
                this@PayCenter2MonthCardActivity.startActivity(resultIntent)
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                val bundle = bundleOf(PayResultActivity.IS_SUCC to false)
                val resultIntent = Intent(this@PayCenter2MonthCardActivity, PayResultActivity::class.java)
                resultIntent.putExtras(bundle)
                this@PayCenter2MonthCardActivity.startActivity(resultIntent)
            }
        })

        // On true, the success page gets the current orderNumber and this activity finishes; on
        // false, the failure page opens but this screen stays, so the user can try again.
        val d = RxBus.toObservable<Boolean>(MESSAGE_PAYMENT).subscribe {
            if (it) {
                val bundle = bundleOf(PayResultActivity.IS_SUCC to true, PayResultActivity.ORDER_NUM to orderNumber)
                val resultIntent = Intent(this@PayCenter2MonthCardActivity, PayResultActivity::class.java)
                resultIntent.putExtras(bundle)
                this@PayCenter2MonthCardActivity.startActivity(resultIntent)
                this@PayCenter2MonthCardActivity.finish()
            } else {
                val bundle = bundleOf(PayResultActivity.IS_SUCC to false)
                val resultIntent = Intent(this@PayCenter2MonthCardActivity, PayResultActivity::class.java)
                resultIntent.putExtras(bundle)
                this@PayCenter2MonthCardActivity.startActivity(resultIntent)
            }
        }
        addToCompositeDisposable(d)
    }

    /**
     * Used when the balance cannot cover the price: WeChat is preselected, and the wallet row
     * stays visible but disabled on a grey background.
     */
    private fun choseWeixin() {
        findViewById<TextView>(R.id.tv_pay_lijipay).isEnabled = true
        orderRequest?.payfs = "1"
        findViewById<TextView>(R.id.tv_pay_lijipay).setBackgroundResource(R.drawable.button_common_selector)
        findViewById<ImageView>(R.id.iv_chose_qianbao).isSelected = false
        findViewById<ImageView>(R.id.iv_chose_zhifubao).isSelected = false
        findViewById<ImageView>(R.id.iv_chose_weixin).isSelected = true
        findViewById<RelativeLayout>(R.id.rl_chose_qianbao).visible()
        findViewById<RelativeLayout>(R.id.rl_chose_qianbao).isEnabled = false
        findViewById<RelativeLayout>(R.id.rl_chose_qianbao).setBackgroundResource(R.color.colorGrayLine)
    }

    /**
     * Preselects the wallet when its balance covers the price and restores the wallet row's
     * enabled white state.
     */
    private fun choseWalletMoney() {
        findViewById<TextView>(R.id.tv_pay_lijipay).isEnabled = true
        orderRequest?.payfs = "5"
        findViewById<TextView>(R.id.tv_pay_lijipay).setBackgroundResource(R.drawable.button_common_selector)
        findViewById<ImageView>(R.id.iv_chose_qianbao).isSelected = true
        findViewById<ImageView>(R.id.iv_chose_zhifubao).isSelected = false
        findViewById<ImageView>(R.id.iv_chose_weixin).isSelected = false
        findViewById<RelativeLayout>(R.id.rl_chose_qianbao).visible()
        findViewById<RelativeLayout>(R.id.rl_chose_qianbao).isEnabled = true
        findViewById<RelativeLayout>(R.id.rl_chose_qianbao).setBackgroundResource(R.color.white)
    }

    /**
     * Opens a password prompt for an order that already exists. When input completes, onFinish
     * sends the order number, the logged-in account and the password to qianbaoPay and then closes
     * the dialog; the outcome arrives through qianpaoData.
     */
    private fun showPayDialog(orderNum: String) {
        var tempPwd = ""
        val dialog = Dialog(this, R.style.MyDialog2)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_input_pwd, null)
        dialog.setContentView(view)

        // The params are read only after setContentView, because that call gives the inflated view
        // its layout params; the width is then stretched to the full screen width.
        val layoutParams = view.layoutParams
        val displayMetrics = resources.displayMetrics
        layoutParams.width = displayMetrics.widthPixels
        view.layoutParams = layoutParams
        val window = dialog.window
        window.setGravity(Gravity.CENTER)

        // 密码框
        view.findViewById<PayPwdEditText>(R.id.input_pwd).initStyle(R.drawable.edit_num_bg, 6, 0.33f, "#999999", "#999999", 20)
        view.findViewById<PayPwdEditText>(R.id.input_pwd).setOnTextFinishListener(object : PayPwdEditText.OnTextFinishListener {
            override fun onFinish(pwd: String) {
                tempPwd = pwd
                payCenterViewModel.qianbaoPay(WalletPayRequest(orderNum, LoginLiveData.account, tempPwd))
                dialog.dismiss()
            }
        })
        view.findViewById<PayPwdEditText>(R.id.input_pwd).setFocus()
        // 取消
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { dialog.dismiss() }
        // 忘记密码
        view.findViewById<TextView>(R.id.tv_forget).setOnClickListener { startActivity(Intent(this, QianbaoSetPwdActivity::class.java)) }

        dialog.show()
    }

    /**
     * Posts orderRequest with the payfs already chosen, then starts the payment that matches the
     * selected icon.
     */
    fun creatMonthCardOrder() {
        showProgressBar()
        // cached Retrofit service, created on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                service
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // HttpResultHandle.handle turns the wrapped response into PaymentOrderResult values or
        // errors; both callbacks update views.
        val d = api.monthCardOrder(orderRequest)
                .compose(HttpResultHandle.handle<PaymentOrderResult?>())
                .toMain(Schedulers.io())
                .subscribe(Consumer {
                    hideProgressBar()
                    it?.let {
                        it.orderNum?.let {
                            orderNumber = it
                            orderNumber?.let {
                                // Dispatch follows the selected icon, not payfs. If no icon is
                                // selected, or the result or its orderNum is null, nothing starts
                                // and orderNumber stays unchanged.
                                if (findViewById<ImageView>(R.id.iv_chose_qianbao).isSelected) {
                                    // 钱包支付
                                    showPayDialog(it)
                                } else if (findViewById<ImageView>(R.id.iv_chose_zhifubao).isSelected) {
                                    // 支付宝支付
                                    payCenterViewModel.aliPay(it)
                                } else if (findViewById<ImageView>(R.id.iv_chose_weixin).isSelected) {
                                    // 微信支付
                                    payCenterViewModel.wxPay(it)
                                }
                            }
                        }
                    }
                    // The button is enabled again whether or not a payment was started.
                    findViewById<TextView>(R.id.tv_pay_lijipay).isEnabled = true
                }, Consumer {
                    hideProgressBar()
                    // Only errors that carry a message reach HttpErrorHandle; others just hide the
                    // progress bar.
                    it?.message?.let { HttpErrorHandle.errorHandle(it) }
                    findViewById<TextView>(R.id.tv_pay_lijipay).isEnabled = true

                })

        addToCompositeDisposable(d)
    }

    /**
     * Back always asks first. Confirming returns RESULT_OK with the original launch intent and
     * finishes; cancelling keeps the screen open.
     */
    override fun onBackPressed() {
        CommonDialog(CommonDialog.Type.COMMON, this)
                .setTitle("提示")
                .setContent("是否确认取消支付操作？")
                .setCancel("取消")
                .setConfirm("确认") {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                .show()
    }

}
