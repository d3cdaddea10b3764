/*
 * Shows the signed-in user's registered cars in a list, lets them delete one by long press, opens
 * a separate entry screen to add one, and shows an advertisement pager. The car list is reloaded
 * from the server in onResume and after each successful delete. licensePlateList is the same
 * mutable list the adapter displays, so reloads clear and refill it in place and then notify the
 * adapter. Each Rx subscription made here is passed to addToCompositeDisposable.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.adater.AdPagerAdapter
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.parking.data.CarListResult
import com.melvitia.smartyc.gz.parking.data.CarNumList
import com.melvitia.smartyc.gz.parking.data.LicensePlateData
import com.melvitia.smartyc.gz.parking.item.CarMangerItemBinder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.drakeet.multitype.MultiTypeAdapter
import java.util.concurrent.TimeUnit

open class LicensePlateActivity : BaseActivity() {
    /**
     * Read and written through PropertyBySharedPref with an empty-string default; in this class
     * only testRemove writes it.
     */
    private var licensePlateString: String by PropertyBySharedPref(default = "")

    /**
     * The adapter is given this exact list object, so any change to it must be followed by
     * notifyDataSetChanged to show on screen.
     */
    private var licensePlateList = mutableListOf<CarNumList>()
    val adapter = MultiTypeAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license_plate)
        title = getString(R.string.car_management)

        findViewById<RecyclerView>(R.id.license_plate_recycler_view).run {
            this.layoutManager = LinearLayoutManager(this@LicensePlateActivity)
            // Each CarNumList row is drawn by CarMangerItemBinder, whose long-press callback
            // receives the clicked car and its position.
            this@LicensePlateActivity.adapter.register(CarNumList::class.java, CarMangerItemBinder().apply {
                // Long press asks for confirmation, then deletes the car on the server
                itemLongClick = { clicked, position ->
                    CommonDialog(CommonDialog.Type.COMMON, this@LicensePlateActivity).run {
                        // On confirm the progress bar is shown first, so every exit path below
                        // must hide it again.
                        setConfirm(getString(R.string.delete)) {
                            showProgressBar()
                            val carId = clicked.id
                            // TextUtils.isEmpty is true for both null and "", so a car without an
                            // id only gets a toast and no server call is made.
                            if (TextUtils.isEmpty(carId)) {
                                hideProgressBar()
                                Toast.makeText(this@LicensePlateActivity, "无法删除车辆", Toast.LENGTH_SHORT).show()
                                return@setConfirm
                            }
                            // The delete result goes through HttpResultHandle. The next-value
                            // callback does nothing; completion hides the progress bar and reloads
                            // the list, and an error shows a toast instead.
                            ApiService.api<Api>().delCar(carId!!).toMain(Schedulers.io())
                                .compose(HttpResultHandle.handle())
                                .subscribe({

                                }, {
                                    hideProgressBar()
                                    Toast.makeText(
                                        this@LicensePlateActivity,
                                        "删除失败",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }, {
                                    hideProgressBar()
                                    getCarList()
                                }).apply { addToCompositeDisposable(this) }
                        }.setTitle(getString(R.string.confirm_delete_ask))
                    }.show()
                }
            })
        }
        adapter.setItems(licensePlateList)
        findViewById<RecyclerView>(R.id.license_plate_recycler_view).adapter = this.adapter
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // quick double tap opens the entry screen once.
        RxView.clicks(findViewById<Button>(R.id.add_car_button)).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The limit uses the list as last loaded. With three cars loaded, a tap shows the
                // error dialog instead of opening the entry screen.
                if (licensePlateList.size >= 3)
                    "最多添加三辆".errorDialog(this)
                else {
                    startActivity(Intent(this, LicensePlateEntryActivity::class.java))
                }
            }.apply { addToCompositeDisposable(this) }
        // Requests the ads for the "app-car-manage" slot and uses only the first result returned.
        ApiService.api<Api>().getAdList(AdRequest(arrayListOf("app-car-manage")))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle()).subscribe({ result: List<AdResult>? ->
                findViewById<IndicatorsViewPager>(R.id.ad_view_pager).apply {
                    // The pager is hidden first and made visible only when the first result has a
                    // non-empty advertisements list.
                    gone()
                    if (result.isNullOrEmpty())
                        return@apply
                    val data = result[0].advertisements
                    if (data.isNullOrEmpty())
                        return@apply
                    visible()
                    // Ad pages are built at 125 dp converted to pixels for this device.
                    setAdapter(AdPagerAdapter(data, dpToPx(125F).toInt()))
                }
            }, {

            }, {

            }).apply { addToCompositeDisposable(this) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list each time the screen comes back, such as after
        // returning from LicensePlateEntryActivity.
        getCarList()
    }

    fun getCarList() {
        showProgressBar()
        // Cars are fetched for the gzid held by LoginLiveData.
        ApiService.api<Api>().getCarList(LoginLiveData.gzid).toMain(
            Schedulers.io()
        ).compose(HttpResultHandle.handle()).subscribe({ result: CarListResult ->
            hideProgressBar()
            licensePlateList.clear()
            // A null or empty carNumList leaves the list cleared, so the adapter then shows no
            // rows.
            if (result.carNumList == null || result.carNumList.size == 0) {
                adapter.items = licensePlateList
                adapter.notifyDataSetChanged()
            } else {
                licensePlateList.clear()
                licensePlateList.addAll(result.carNumList)
                adapter.items = licensePlateList
                adapter.notifyDataSetChanged()
            }
        }, { error: Throwable? ->
            hideProgressBar()
            // The failure toast is shown only when a non-null error is passed.
            error?.run {
                Toast.makeText(this@LicensePlateActivity, "获取失败", Toast.LENGTH_SHORT).show()
            }
        }, {
            hideProgressBar()
        }).apply { addToCompositeDisposable(this) }
    }

    /**
     * Removes the car at position, which throws IndexOutOfBoundsException if position is outside
     * the list. It then stores the remaining cars as Gson JSON in licensePlateString, or an empty
     * string when none remain, and posts that string to LicensePlateData.
     */
    fun testRemove(position: Int) {
        licensePlateList.removeAt(position)
        if (licensePlateList.isEmpty()) {
            licensePlateString = ""
        } else {
            licensePlateString = Gson().toJson(licensePlateList)
        }
        LicensePlateData.postValue(licensePlateString)
    }
}
