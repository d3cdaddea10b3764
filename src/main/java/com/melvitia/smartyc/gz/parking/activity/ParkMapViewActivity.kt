/*
 * Shows the user's unpaid parking orders under a shared 30-second countdown, and lets the user
 * send a stop notification for each order. It also offers a settings popup, a merged-payment
 * button and an ad banner. onCreate loads the car list and wires up the refreshing list; each
 * refresh, requested in onCreate and again in onResume, runs getCarPayList, which rebuilds payList
 * and the shown items. payList, LoginLiveData.daojishi and LoginLiveData.currentDaojishi are
 * shared by that refresh, by updateCarNotify and by a one-second ticker that copies the counter
 * into every item. Network calls and popup click streams go into the base activity's composite
 * disposable.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.utils.LocationUtil
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.adater.AdPagerAdapter
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.parking.data.CarNumList
import com.melvitia.smartyc.gz.parking.data.ToPayCostData
import com.melvitia.smartyc.gz.parking.item.CarPayListItem
import com.scwang.smartrefresh.layout.api.RefreshLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_park_map_view.*

import java.util.concurrent.TimeUnit

class ParkMapViewActivity:BaseActivity() {

    companion object {
        const val TOTALMONEY = "realTimeOrder"

        const val IS_MAP_KEY = "is_map_key"

    }
    /**
     * Filled by loadCarList. The whole list is replaced on each successful load and left untouched
     * when the server returns no cars.
     */
    var carList:MutableList<CarNumList> = ArrayList()


    /**
     * Working copy of the unpaid orders. The refresh, notify and ticker paths clear, refill and
     * mutate it. The list widget always receives a copy made with toMutableList, so it never holds
     * this same list instance.
     */
    var payList:MutableList<ToPayCostData> = ArrayList()

    /**
     * Built lazily on the first tap of the settings menu item, so its three click subscriptions
     * are registered only once. throttleFirst drops repeat taps within one second, so a double tap
     * cannot open a screen twice. Each handler starts its screen and then dismisses the popup.
     */
    private val  settingPopup by lazy {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_park_setting,null,false)
        val popupWindow = PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val nearByParkTextView = view.findViewById<TextView>(R.id.nearby_park_text_view)
        addToCompositeDisposable(RxView.clicks(nearByParkTextView).throttleFirst(1,
            TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            startActivity(Intent(this@ParkMapViewActivity, MapWebView::class.java))
            popupWindow.dismiss()
        })

        val paymentRecordTextView = view.findViewById<TextView>(R.id.payment_records_text_view)
        addToCompositeDisposable(RxView.clicks(paymentRecordTextView).throttleFirst(1,
            TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            startActivity(Intent(this@ParkMapViewActivity, PaymentRecordsActivity::class.java))
            popupWindow.dismiss()
        })

        val carManagementTextView = view.findViewById<TextView>(R.id.car_management_text_view)
        addToCompositeDisposable(RxView.clicks(carManagementTextView).throttleFirst(1,
            TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val bundle = bundleOf()
            val intent = Intent(this@ParkMapViewActivity, LicensePlateActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
            popupWindow.dismiss()
        })

        popupWindow.setBackgroundDrawable(BitmapDrawable(resources, ""))
        // Touches outside the popup dismiss it, so the menu can close without any item being
        // chosen.
        popupWindow.isOutsideTouchable = true
        popupWindow
    }

    /**
     * Created in onCreate on the main thread. It runs the delayed dismissal of the success dialog,
     * and onDestroy clears it.
     */
    var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_park_map_view)
        setTitle(getString(R.string.park_service))
        handler = Handler()

        // The empty-state layout stays visible until a successful refresh finds orders.
        empty_order_layout.visible()

        loadCarList()

        initCarPayList()

        // The menu item opens settingPopup below the toolbar. The listener returns true for every
        // item, so every click counts as handled.
        toolBar?.inflateMenu(R.menu.park_setting)
        toolBar?.setOnMenuItemClickListener {
            if (it.itemId == R.id.park_setting) {
                toolBar?.let {
                    settingPopup.showAsDropDown(it)
                }
            }
            true
        }

        pay_button_hebing.setOnClickListener {
            startActivity(Intent(this@ParkMapViewActivity,HebingJIaofeiActivity::class.java))
        }

        // The banner starts hidden and becomes visible only when the first returned group has
        // advertisements. Errors and completion are ignored, so a failed request simply leaves the
        // banner hidden. 72dp is converted to pixels before it is passed to the adapter.
        addToCompositeDisposable(ApiService.api<Api>().getAdList(AdRequest(arrayListOf("app-car-pay"))).toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({mutableList ->
                ad_view_pager.gone()
                if (mutableList.isNullOrEmpty()) {
                    return@subscribe
                }
                var advertisements = mutableList[0].advertisements
                if (advertisements.isNullOrEmpty()) {
                    return@subscribe
                }
                ad_view_pager.visible()
                ad_view_pager.adapter = AdPagerAdapter(advertisements,72f.dpToPx().toInt())
            },{

            },{ })
        )
    }

    /**
     * Sets up the refreshing order list and registers the item click handler for stop
     * notifications. It also starts the one-second ticker. Load-more finishes at once, so the list
     * is only ever filled by a refresh.
     */
    fun initCarPayList() {
        var linearLayoutManager = LinearLayoutManager(this)
        var carPayListItem = CarPayListItem(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclelayout.setLayoutManager(linearLayoutManager)
        recyclelayout.autoRefresh()
        recyclelayout.register(ToPayCostData::class.java, carPayListItem)
        recyclelayout.onRefresh = {
            getCarPayList(it)
        }

        recyclelayout.onLoadMore = { refreshLayout, count ->
            refreshLayout.finishLoadMore()
        }

        recyclelayout.setEmptyView(null)

        // If the order has no notifyId, "0" is sent instead. Server state "1" refreshes the orders
        // and shows the auto-closing success dialog. State "4" and every other state show a tip
        // whose confirm button refreshes the orders. A null response or null state only hides the
        // progress bar.
        carPayListItem.itemClick = {
            showProgressBar()
            val notifyId = it.notifyId ?: "0"
            addToCompositeDisposable(ApiService.api<Api>().carStopNotify(notifyId).toMain(Schedulers.io()).compose(
                HttpResultHandle.handle())
                .subscribe({
                    hideProgressBar()
                    it?.let {
                        it.state?.let {
                            if (it.equals("1")) {
                                //发送成功
                                updateCarNotify()
                                showDialog2TipsSucc()
                            } else if (it.equals("4")) {
                                //发送失败
                                showDialog2Tips("通知失败，请稍后再试")
                            } else {
                                showDialog2Tips("您的订单有更新，请确认获取最新数据")
                            }
                        }
                    }
                },{
                    hideProgressBar()
                    it?.message?.let {
                        HttpErrorHandle.errorHandle(it)
                    }
                })
            )
        }

        // Counts the payment countdown down once per second
        addToCompositeDisposable(Observable.interval(1,TimeUnit.SECONDS).toMain(Schedulers.newThread())
            .subscribe({
            // The shared counter is decremented on every tick, even when there are no orders. The
            // items get the new value only when the list has orders. Setting the items each second
            // redraws every row with the new countdown.
            if (payList!= null) {
                LoginLiveData.daojishi = LoginLiveData.daojishi - 1
                if (payList.size == 0) {
                    return@subscribe
                }
                for (i in 0 until payList.size) {
                    payList!!.get(i).daojishi = LoginLiveData.daojishi

                }
                recyclelayout.setItems(payList.toMutableList())
            }
        })
        )
    }

    /**
     * Used after a successful notification and after the tip dialogs. It resets every unpaid order
     * and the shared counter to 30. It also stamps LoginLiveData.currentDaojishi with the current
     * epoch second, so that getCarPayList can later work out how much time has passed. The merge
     * button shows only when there are two or more orders.
     */
    fun updateCarNotify() {
        addToCompositeDisposable(ApiService.api<Api>().getTopaycostList(LoginLiveData.gzid).toMain(Schedulers.io()).compose(
            HttpResultHandle.handle())
            .subscribe({
                payList.clear()
                val noPayList = it.noPayList
                if (noPayList != null) {
                    if (noPayList.size != 0) {
                        for (i in 0 until noPayList.size) {
                            noPayList.get(i).daojishi = 30
                        }
                    }
                    payList.addAll(noPayList)
                    recyclelayout.setItems(payList.toMutableList())
                    // If noPayList is null, the counter and timestamp keep their old values and
                    // the shown items are not replaced, but the empty layout and merge button
                    // still follow the cleared payList.
                    LoginLiveData.daojishi = 30
                    LoginLiveData.currentDaojishi = (System.currentTimeMillis()/1000).toInt()
                }
                if (payList.size == 0) empty_order_layout.visible() else empty_order_layout.gone()
                if (payList.size < 2) pay_button_hebing.gone() else pay_button_hebing.visible()
            },{
                empty_order_layout.visible()
            },{ })
        )

    }

    /**
     * Non-cancelable, so the user must press the button. Pressing it also reloads the orders
     * through updateCarNotify.
     */
    fun showDialog2Tips(tips:String) {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage(tips)
            .setPositiveButton("确定",DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss()
                updateCarNotify()
            }).setCancelable(false)
            .show()
    }


    /**
     * Closes itself after 5000 ms through handler if it is still showing; the user can also close
     * it earlier.
     */
    fun showDialog2TipsSucc() {
         var dialog = AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("通知成功，请耐心等待收费员核实(5秒后自动关闭该窗口)")
            .setPositiveButton("确定",DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss()
            })
             .show()
        try {
            handler?.postDelayed({
                if (dialog != null && dialog.isShowing){
                    dialog.dismiss()
                }
            },1000*5)

        }catch (exception:Exception) {
            exception.printStackTrace()
        }


    }

    /**
     * Ends the refresh animation in both the success and the error path. A null or empty noPayList
     * shows the empty layout, hides the merge button and pushes an empty copy.
     */
    private fun getCarPayList(refreshLayout: RefreshLayout){
//        获取车辆待支付订单列表
        addToCompositeDisposable(ApiService.api<Api>().getTopaycostList(LoginLiveData.gzid).toMain(Schedulers.io()).compose(
            HttpResultHandle.handle())
            .subscribe({
                refreshLayout.finishRefresh()
                payList.clear()
                if (it != null && it.noPayList != null) {
                    if (it.noPayList!!.size != 0) {
                        empty_order_layout.gone()
                        if (it.noPayList!!.size < 2) {
                            pay_button_hebing.gone()
                        } else {
                            pay_button_hebing.visible()
                        }
                        for (i in 0 until it.noPayList!!.size) {
                            if (LoginLiveData.daojishi > 0 ){
                                // Remaining seconds come from the stamp taken in updateCarNotify.
                                // For example, a stamp 12 seconds old gives 30 - 12 = 18. Items
                                // are changed only while the shared counter is still above zero;
                                // otherwise they keep the value sent by the server.
                                it.noPayList!!.get(i).daojishi = 30 - ((System.currentTimeMillis()/1000).toInt() - LoginLiveData.currentDaojishi)
                            }
                        }

                        // The shared counter is recomputed from the same stamp even when it had
                        // already reached zero, so a stamp older than 30 seconds makes it
                        // negative.
                        LoginLiveData.daojishi = 30 - ((System.currentTimeMillis()/1000).toInt() - LoginLiveData.currentDaojishi)
                        payList.addAll(it.noPayList!!)
                        recyclelayout.setItems(payList.toMutableList())
                    } else {
                        empty_order_layout.visible()
                        pay_button_hebing.gone()
                        recyclelayout.setItems(payList.toMutableList())
                    }
                } else {
                    empty_order_layout.visible()
                    pay_button_hebing.gone()
                    recyclelayout.setItems(payList.toMutableList())
                }
            },{
                refreshLayout.finishRefresh()
                empty_order_layout.visible()

            },{  })
        )


    }

    /**
     * Shows progress while the cars load. An empty or missing car list opens the bind-car prompt
     * instead of changing carList. The progress bar is hidden on success, on error and on
     * completion.
     */
    private fun loadCarList(){
        showProgressBar()
        addToCompositeDisposable(ApiService.api<Api>().getCarList(LoginLiveData.gzid).toMain(Schedulers.io()).compose(
            HttpResultHandle.handle())
            .subscribe({
                hideProgressBar()
                if (it.carNumList == null || it.carNumList!!.size == 0) {
                    showDialog2AddCar()
                    return@subscribe
                }
                carList.clear()
                carList.addAll(it.carNumList!!)
            },{
                hideProgressBar()
                it?.message?.let {
                    HttpErrorHandle.errorHandle(it)
                }
            },{
                hideProgressBar()
            })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocationUtil.stopLocation()
        // Passing null removes every pending callback, so the delayed dialog dismissal cannot run
        // after the activity is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Confirming opens the plate entry screen. This screen stays open underneath it.
     */
    fun showDialog2AddCar() {
        CommonDialog(CommonDialog.Type.COMMON, this)
            .setTitle("无车辆信息")
            .setContent("第一次使用，是否绑定车辆")
            .setConfirm("前去绑定") {
                startActivity(Intent(this@ParkMapViewActivity, LicensePlateEntryActivity::class.java))
            }
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the orders each time the screen comes back, for example after returning from
        // payment or car management.
        recyclelayout?.autoRefresh()
    }
}
