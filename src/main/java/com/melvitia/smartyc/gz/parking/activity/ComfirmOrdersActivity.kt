/*
 * Shows a confirmation screen for parking orders passed in as a JSON intent extra, then hands them
 * on to PayCenter2ParkActivity for payment. The lazily parsed orderList feeds two paths: one
 * groups orders by car number into "plate x count" rows for the list, and the other builds a
 * queryParkOrder request whose response fills in the amount, discount and payable fields. The
 * confirm button passes on the raw JSON and totalMoney, and totalMoney is set only by that
 * response.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.CommonStringItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.parking.data.ToPayCostData
import com.melvitia.smartyc.gz.payment.activity.PayCenter2ParkActivity
import com.melvitia.smartyc.gz.payment.bean.CarOrder
import com.melvitia.smartyc.gz.payment.bean.PayRequest2ParkNew

import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_comfirm_orders.*

class ComfirmOrdersActivity : BaseActivity() {
    companion object {
        val ORDER_LIST = "ORDER_LIST"
        val MONEY = "MONEY"

        /**
         * Holds the live instance: set in onCreate and cleared in onDestroy.
         */
        var activity: ComfirmOrdersActivity? = null
    }

    var json: String = ""

    // The first read of orderList also copies the raw extra into json, so json stays empty until
    // this lazy value has been evaluated.
    val orderList: List<ToPayCostData>? by lazy {
        val list = intent.getStringExtra(ORDER_LIST).apply { json = this }
        Gson().fromJson(list, ChoseCarList::class.java).choseList
    }

    val money: String? by lazy { intent.getStringExtra(MONEY) }

    // Stays null until a query response carries ptMoney, so it is null if the request fails or has
    // not finished yet.
    var totalMoney: String? = null

    // One row per distinct car number, where size is how many orders share that number.
    data class CarSet(var carNum: String? = null, var size: Int = 0)

    var carList: ArrayList<CarSet> = arrayListOf()

    var carNumList: ArrayList<String> = arrayListOf()

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comfirm_orders)
        activity = this
        tv_activity_title.text = "确认订单"
        tv_activity_back.setOnClickListener { finish() }
        // Groups orders in first-seen order, so orders for plates A, B, A give carList [A 2, B 1]
        // and list rows "Ax2" and "Bx1".
        orderList?.let {
            if (it.size != 0) {
                it.forEach {
                    if (carList.size == 0)
                        carList.add(CarSet(it.carNum, 1))
                    else {
                        var ishit = false
                        for (i in 0 until carList.size) {
                            if (carList[i].carNum == it.carNum) {
                                ++carList[i].size
                                ishit = true
                            }
                        }
                        if (!ishit) {
                            carList.add(CarSet(it.carNum, 1))
                        }
                    }
                }
            }
            carList.forEach { carNumList.add(it.carNum + "x" + it.size) }
        }
        recycle_view.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        recycle_view.register(String::class.java, CommonStringItemBinder(false, -1))
        recycle_view.setItems(carNumList.toMutableList())
        // Counts orders, not distinct cars, so the example above shows 3笔.
        tv_number.text = "${orderList?.size.toString()}笔"
        // The amount passed in is shown first and is replaced by the server's totalMoney once it
        // arrives.
        tv_money.text = money
        // totalMoney is read when the button is clicked, so clicking before the price query
        // returns forwards null.
        btn_sure.setOnClickListener {
            val bundle = bundleOf(
                PayCenter2ParkActivity.ORDER_GSON_LIST to json,
                PayCenter2ParkActivity.totalMoney to totalMoney
            )
            val intent = Intent(this, PayCenter2ParkActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
            finish()
        }
        //进行停车订单支付查询价格
        val list: ArrayList<CarOrder> = arrayListOf()
        // Builds one CarOrder per order from its notifyId and carNum, with no grouping, so the
        // server prices each order on its own.
        orderList?.let {
            if (it.size != 0) {
                it.forEach {
                    list.add(
                        CarOrder(it.notifyId, it.carNum)
                    )
                }
            }
        }
        val prpn = PayRequest2ParkNew()
        prpn.userAccount = LoginLiveData.account
        prpn.orderList = list
        prpn.channel = 1
        prpn.payType = "1"
        showProgressBar()
        // The disposable is added to the composite so the request can be released along with the
        // activity. Failures go to the error lambda, which hides the progress bar.
        val disposable = ApiService.api<Api>().queryParkOrder(prpn)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                hideProgressBar()
                it?.totalMoney?.let {
                    tv_money.text = it.toDouble().toString().toPrice()
                }
                it?.ptCoupon?.let {
                    parking_fee_youhui_text_view.text = "-" + "${it.toDouble().toString().toPrice()}"
                }
                it?.ptMoney?.let {
                    parking_fee_shiji_text_view.text = "${it.toDouble().toString().toPrice()}"
                    // Stored as a plain double string without price formatting, because this is
                    // the value sent to the payment screen.
                    totalMoney = it.toDouble().toString()
                }
                it?.discountMessage?.let {
                    ll_description.visible()
                    // Splits on the full-width comma. The two text views are filled only when
                    // there are exactly two parts, although the panel is shown whenever a message
                    // exists.
                    val s = it.split("，")
                    if (s.size == 2) {
                        tv_description_1.text = s[0]
                        tv_description_2.text = s[1]
                    }

                }
            }, {
                hideProgressBar()
                it?.message?.let {
                    HttpErrorHandle.errorHandle(it)
                }
                hideProgressBar()
            }, {
            })
        addToCompositeDisposable(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older instance being destroyed from clearing the reference
        // to a newer one.
        if (activity === this) activity = null
    }
}
