/*
 * Shows the details of one order, looked up by the order number passed in the launching Intent.
 * onCreate first registers an observer on the view model's orderData, then asks the view model to
 * load the order, so every result is drawn by that observer. The observer fills the text rows and
 * picks backgrounds and visibility from the status and type codes. For an order still awaiting
 * payment it also runs a one-second countdown and wires two entry points to the payment screen. A
 * true value on the MESSAGE_PAYMENT bus closes the screen.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.corelib.MESSAGE_PAYMENT
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.payment.activity.PayCenterActivity
import com.melvitia.smartyc.gz.personal.bean.Order
import com.melvitia.smartyc.gz.personal.bean.getPayType
import com.melvitia.smartyc.gz.personal.bean.getStatus
import com.melvitia.smartyc.gz.personal.model.OrderViewModel
import com.melvitia.smartyc.gz.personal.repository.IOrderRepository
import com.melvitia.smartyc.gz.personal.repository.OrderRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class OrderDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Extra key under which callers must put the order number; without it no details request
         * is made.
         */
        const val ORDER_NUM_KEY = "order_num_key"
    }

    /**
     * Built lazily through the provider with a factory that pairs the repository interface with
     * OrderRepository, so the same view model instance is kept across configuration changes of
     * this activity.
     */
    private val orderViewModel: OrderViewModel by lazy {
        ViewModelProviders.of(
            this, RepositoryModelFactory(
                IOrderRepository::class.java,
                OrderRepository()
            )
        ).get(OrderViewModel::class.java)
    }

    /**
     * Read once from the launching Intent; null when the extra is absent.
     */
    private val orderNum: String? by lazy {
        intent.getStringExtra(ORDER_NUM_KEY)
    }

    /**
     * Kept in a field so the countdown tick itself can dispose its own subscription once the
     * deadline has passed.
     */
    var endTimeSubscribe:Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details)
        title = getString(R.string.order_details)
        // Every emission of orderData redraws the whole screen; a null order leaves the views
        // unchanged.
        orderViewModel.orderData.observe(this, object : HandleObserver<Order>() {
            override fun onChanged(t: Order?) {
                t?.run {
                    // Only status "0" gets the highlighted price colour; every other status,
                    // including unknown ones, falls back to grey.
                    if ("0" == status) {
                        findViewById<TextView>(R.id.price_text_view).setTextColor(Color.parseColor("#FF3D00"))
                    }else{
                        findViewById<TextView>(R.id.price_text_view).setTextColor(Color.parseColor("#999999"))
                    }
                    // Several codes share a background: "0" and "3" use one, "1" and "4" another,
                    // and "2", "5", "6" and any unlisted code the third.
                    when (status) {
                        "0" -> {
                            findViewById<LinearLayout>(R.id.order_status_layout).setBackgroundResource(R.drawable.bg_dingdanxiangqing_daizhibu)
                        }
                        "1" -> {
                            findViewById<LinearLayout>(R.id.order_status_layout).setBackgroundResource(R.drawable.bg_dingdanxiangqing_wancheng)
                        }
                        "2" -> {
                            findViewById<LinearLayout>(R.id.order_status_layout).setBackgroundResource(R.drawable.bg_dingdanxiangqing_chaoshiyiquxiao)
                        }
                        "3" -> {
                            findViewById<LinearLayout>(R.id.order_status_layout).setBackgroundResource(R.drawable.bg_dingdanxiangqing_daizhibu)
                        }
                        "4" -> {
                            findViewById<LinearLayout>(R.id.order_status_layout).setBackgroundResource(R.drawable.bg_dingdanxiangqing_wancheng)
                        }
                        "5" -> {
                            findViewById<LinearLayout>(R.id.order_status_layout).setBackgroundResource(R.drawable.bg_dingdanxiangqing_chaoshiyiquxiao)
                        }
                        "6" -> {
                            findViewById<LinearLayout>(R.id.order_status_layout).setBackgroundResource(R.drawable.bg_dingdanxiangqing_chaoshiyiquxiao)
                        }
                        else -> {
                            findViewById<LinearLayout>(R.id.order_status_layout).setBackgroundResource(R.drawable.bg_dingdanxiangqing_chaoshiyiquxiao)
                        }
                    }

                    // Status label used for the pending check below; the pay status row calls
                    // getStatus() again for the same text.
                    val orderStatus = getStatus()


                    findViewById<TextView>(R.id.order_status_text_view).text = orderStatus.status
                    findViewById<TextView>(R.id.order_num_text_view).text = orderNum
                    findViewById<TextView>(R.id.payment_time_text_view).text = time
                    findViewById<TextView>(R.id.price_text_view).text = totalFee.toPrice()
                    // Falls back to body when matterType is null.
                    findViewById<TextView>(R.id.type_text_view).text = matterType ?: body
                    findViewById<TextView>(R.id.payment_num_text_view).text = num
                    findViewById<TextView>(R.id.pay_type_text_view).text = getPayType()
                    findViewById<TextView>(R.id.pay_status_text_view).text = getStatus().status
                    findViewById<TextView>(R.id.pay_time_text_view).text = payTime
                    // Button caption embeds the formatted total, the same value shown in the price
                    // row.
                    findViewById<Button>(R.id.pay_button).text = "立即支付 ${totalFee.toPrice()}"

                    // The payment time row is hidden whenever payTime is null or empty.
                    if (TextUtils.isEmpty(payTime)){
                        findViewById<LinearLayout>(R.id.ll_zhifu_shijian).gone()
                    }else{
                        findViewById<LinearLayout>(R.id.ll_zhifu_shijian).visible()
                    }


                    // The service row appears only when publishServiceName is non-empty, and only
                    // then is its text set.
                    if (TextUtils.isEmpty(publishServiceName)) {
                        findViewById<LinearLayout>(R.id.ll_service).gone()
                    } else {
                        findViewById<LinearLayout>(R.id.ll_service).visible()
                        findViewById<TextView>(R.id.tv_service_name).text = publishServiceName
                    }

                    // The pending branch is chosen by comparing the displayed status label with
                    // the literal 待支付, not by the raw status code; the countdown runs only when
                    // both endTime and curTime are non-null.
                    if (TextUtils.equals(orderStatus.status,"待支付")){
                        findViewById<Button>(R.id.pay_button).visible()
                        findViewById<LinearLayout>(R.id.ll_zhifufangshi).gone()

                        // Countdown until the payment deadline; reload the order once it has passed
                        endTime?.let { endTime ->
                            curTime?.let { curTime ->
                                endTimeSubscribe =  Observable.interval(0, 1, TimeUnit.SECONDS).toMain(Schedulers.computation()).subscribe(object : Consumer<Long>{
                                    override fun accept(t: Long?) {
                                        // Remaining milliseconds are endTime minus curTime
                                        // advanced by one second per tick; with endTime − curTime
                                        // = 90000 and tick t = 30 this gives 60000, shown as
                                        // "1分0秒". The first tick arrives at once with t = 0.
                                        val difCount = endTime.minus((curTime + t?.times(1000)!!))
                                        // Once the deadline is crossed the countdown stops and the
                                        // order is fetched again, which runs this observer anew
                                        // with the server's updated status.
                                        if (difCount < 0){
                                            endTimeSubscribe?.dispose()
                                            orderViewModel.getOrderDetails(orderNum!!)
                                        }else{
                                            findViewById<TextView>(R.id.end_time_text_view).text = getEndTime(difCount)
                                        }

                                    }

                                })

                                // The countdown subscription is also passed to
                                // addToCompositeDisposable, alongside the click and bus
                                // subscriptions.
                                endTimeSubscribe?.addToCompositeDisposable()
                            }
                        }

                        findViewById<Button>(R.id.pay_button).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                // Both the pay button and the status banner send the same extras:
                                // the Order object itself, the order number, and a WALLET_TAG of
                                // "wallet" only when the order type is "15".
                                val bundle = bundleOf(
                                    "order_key" to this@run,
                                    "order_number_key" to orderNum,
                                    "WALLET_TAG" to if ("15" == this@run.type) "wallet" else ""
                                )
                                val intent = Intent(this@OrderDetailsActivity, PayCenterActivity::class.java)
                                if (bundle != null) {
                                    intent.putExtras(bundle)
                                }
                                this@OrderDetailsActivity.startActivity(intent)
                            }

                        })

                        // throttleFirst keeps only the first banner tap in any one-second window,
                        // so quick repeated taps open the payment screen once.
                        RxView.clicks(findViewById<LinearLayout>(R.id.order_status_layout)).throttleFirst(1, TimeUnit.SECONDS).observeOn(
                            AndroidSchedulers.mainThread()).subscribe(object : Consumer<Any>{
                            override fun accept(t: Any?) {
                                val bundle = bundleOf(
                                    "order_key" to this@run,
                                    "order_number_key" to orderNum,
                                    "WALLET_TAG" to if ("15" == this@run.type) "wallet" else ""
                                )
                                val intent = Intent(this@OrderDetailsActivity, PayCenterActivity::class.java)
                                if (bundle != null) {
                                    intent.putExtras(bundle)
                                }
                                this@OrderDetailsActivity.startActivity(intent)
                            }

                        }).addToCompositeDisposable()
                    }else{
                        // For any non-pending status the pay button and the countdown row are
                        // hidden and the payment method row is shown instead.
                        findViewById<Button>(R.id.pay_button).gone()
                        findViewById<LinearLayout>(R.id.ll_zhifufangshi).visible()
                        findViewById<LinearLayout>(R.id.order_end_time_layout).gone()
                    }

                    // Hidden first so that a redraw for another order type or status resets it;
                    // the two branches below turn it back on.
                    findViewById<LinearLayout>(R.id.ll_banshibanli).gone()
                    // For type "18" with status "4" the rows are relabelled for a refund, and the
                    // number row is overwritten with matterNo in place of num set above.
                    if ("18" == type && "4" == status){
                        findViewById<LinearLayout>(R.id.ll_banshibanli).visible()
                        findViewById<TextView>(R.id.name_text_view).text = matterName
                        findViewById<TextView>(R.id.tv_zhifuzhuangtai).text = "退款状态"
                        findViewById<TextView>(R.id.tv_zhifushijian).text = "退款时间"
                        findViewById<TextView>(R.id.tv_number_name).text = "缴费事项工单号"
                        findViewById<TextView>(R.id.payment_num_text_view).text = matterNo

                    }

                    // Same layout for type "18" with status "1", but with payment labels instead
                    // of refund labels.
                    if ("18" == type && "1" == status){
                        findViewById<LinearLayout>(R.id.ll_banshibanli).visible()
                        findViewById<TextView>(R.id.name_text_view).text = matterName
                        findViewById<TextView>(R.id.tv_zhifuzhuangtai).text = "支付状态"
                        findViewById<TextView>(R.id.tv_zhifushijian).text = "支付时间"
                        findViewById<TextView>(R.id.tv_number_name).text = "缴费事项工单号"
                        findViewById<TextView>(R.id.payment_num_text_view).text = matterNo

                    }

                    // Type "19" hides the payment number row; any other type shows it.
                    if ("19" == type){
                        findViewById<LinearLayout>(R.id.ll_jiaofeihaoma).gone()
                    }else{
                        findViewById<LinearLayout>(R.id.ll_jiaofeihaoma).visible()
                    }

                }
            }
        })

        // The request is made only after the observer is attached, and skipped entirely when no
        // order number was passed.
        orderNum?.run {
            orderViewModel.getOrderDetails(this)
        }


        // A true value on the MESSAGE_PAYMENT channel finishes this screen; false leaves it open.
        RxBus.toObservable<Boolean>(MESSAGE_PAYMENT).subscribe(object : Consumer<Boolean>{
            override fun accept(t: Boolean?) {
                if (t!!){
                    finish()
                }

            }

        }).addToCompositeDisposable()

    }

    /**
     * Formats milliseconds as minutes and seconds, dropping whole hours: 125000 gives "2分5秒", and
     * 3725000 (one hour more) gives the same text.
     */
    private fun getEndTime(diff:Long):String{
        return "${(diff % (1000 * 60 * 60) / (1000 * 60))}分" +
                "${(diff % (1000 * 60) / 1000)}秒"
    }
}
