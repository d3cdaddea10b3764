/*
 * Shows a parking order for the first saved license plate and lets the user pay for it or open
 * related screens. onCreate reads the plate list from a JSON string in shared preferences, fills
 * the order card, and wires up the pay button and the toolbar settings popup, with clicks
 * throttled to one per second. A park-out time, either received on RxBus or restored from the
 * persisted parkOutTime, swaps the pay button for a countdown that updates every second.
 * Subscriptions are handed to addToCompositeDisposable, and observing LicensePlateData sends the
 * user to the map screen when the plate list is null or empty.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.PARK_OUT_TIME
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.data.LicensePlateData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ParkOrderActivity : BaseActivity() {
    /**
     * JSON array of plate strings persisted through shared preferences; an empty string means
     * nothing was saved, and onCreate skips parsing in that case.
     */
    private var licensePlateString by PropertyBySharedPref(default = "")
    /**
     * Filled once in onCreate from licensePlateString; only index 0 is ever read.
     */
    private var licensePlateList = mutableListOf<String>()

    /**
     * Built on the first showAsDropDown from the toolbar menu, so its click subscriptions are
     * registered only once the popup has been opened. Each item dismisses the popup before any
     * navigation.
     */
    private val settingPopup: PopupWindow by lazy {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_park_setting, null, false)
        PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addToCompositeDisposable(
                RxView.clicks(view.findViewById<TextView>(R.id.nearby_park_text_view))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        dismiss()
                    }
            )
            addToCompositeDisposable(
                RxView.clicks(view.findViewById<TextView>(R.id.payment_records_text_view))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        dismiss()
                        startActivity(Intent(this@ParkOrderActivity, ParkPayListActivity::class.java))
                    }
            )
            addToCompositeDisposable(
                RxView.clicks(view.findViewById<TextView>(R.id.car_management_text_view))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        dismiss()
                        startActivity(Intent(this@ParkOrderActivity, ManageLicensePlateActivity::class.java))
                    }
            )
            setBackgroundDrawable(
                BitmapDrawable(resources, "")
            )
            // Lets a touch outside the popup close it.
            isOutsideTouchable = true
        }
    }


    /**
     * Persisted park-out timestamp in epoch milliseconds; 0L means no pending exit.
     */
    private var parkOutTime by PropertyBySharedPref(default = 0L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_park_order)
        setTitle(getString(R.string.park_service))
        if (licensePlateString.isNotEmpty()) {
            // The TypeToken keeps the generic element type for Gson; a null result leaves the list
            // empty.
            Gson().fromJson<MutableList<String>>(licensePlateString, object : TypeToken<MutableList<String>>() {}.type)?.let {
                licensePlateList.addAll(it)
            }
        }
        // Park-in time shown as four hours before now
        val parkInTime = System.currentTimeMillis() - 1000 * 60 * 60 * 4
        // 1000 * 60 * 60 * 4 is 14,400,000 ms, computed as an Int without overflow and then
        // subtracted from the Long clock.
        findViewById<TextView>(R.id.park_time_text_view).text = parkInTime.toTimeString("HH:mm:ss")
        findViewById<View>(R.id.park_order_layout).findViewById<TextView>(R.id.license_plate_number_text_view).text =
            licensePlateList[0]
        // The amount row and paid marker stay hidden until a park-out time is known; both
        // countdown paths below reveal them.
        findViewById<View>(R.id.park_order_layout).findViewById<LinearLayout>(R.id.payment_amount_layout).gone()
        findViewById<View>(R.id.park_order_layout).findViewById<ImageView>(R.id.pay_image_view).gone()
        addToCompositeDisposable(
            RxView.clicks(findViewById<View>(R.id.park_order_layout).findViewById<Button>(R.id.pay_button))
                .throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // The plate is passed under the ConfirmOrderActivity.Plate_Number key, and the
                    // null check guards the result of bundleOf.
                    val bundle =
                        bundleOf(ConfirmOrderActivity.Plate_Number to licensePlateList[0])
                    val intent = Intent(this, ConfirmOrderActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    startActivity(intent)
                })
        toolBar?.inflateMenu(R.menu.park_setting)
        toolBar?.setOnMenuItemClickListener {
            if (it.itemId == R.id.park_setting) {
                toolBar?.let { toolBar ->
                    settingPopup.showAsDropDown(toolBar)
                }
            }
            // Returning true marks every menu click as handled, not only park_setting.
            true
        }
        addToCompositeDisposable(
            RxBus.toObservable<Long>(PARK_OUT_TIME).subscribe {
                findViewById<View>(R.id.park_order_layout).findViewById<LinearLayout>(R.id.payment_amount_layout)
                    .visible()
                findViewById<View>(R.id.park_order_layout).findViewById<ImageView>(R.id.pay_image_view).visible()
                findViewById<View>(R.id.park_order_layout).findViewById<Button>(R.id.pay_button).gone()
                addToCompositeDisposable(
                    Observable.interval(1, TimeUnit.SECONDS)
                        .toMain(Schedulers.newThread()).subscribe { interval ->
                            findViewById<View>(R.id.park_order_layout)
                                .findViewById<TextView>(R.id.park_out_time_text_view).text =
                                "出场倒计时：${(it - System.currentTimeMillis()).toTimeString(("mm:ss"))}"
                        }
                )
            }
        )
        // Restores a countdown on re-entry only if the saved exit time is still in the future; a
        // past or zero value is reset to 0L so it is not reused.
        if (parkOutTime != 0L && parkOutTime > System.currentTimeMillis()) {
            findViewById<View>(R.id.park_order_layout).findViewById<LinearLayout>(R.id.payment_amount_layout)
                .visible()
            findViewById<View>(R.id.park_order_layout).findViewById<ImageView>(R.id.pay_image_view).visible()
            findViewById<View>(R.id.park_order_layout).findViewById<Button>(R.id.pay_button).gone()
            addToCompositeDisposable(
                Observable.interval(1, TimeUnit.SECONDS)
                    .toMain(Schedulers.newThread()).subscribe {
                        findViewById<View>(R.id.park_order_layout)
                            .findViewById<TextView>(R.id.park_out_time_text_view).text =
                            "出场倒计时：${(parkOutTime - System.currentTimeMillis()).toTimeString("mm:ss")}"
                    }
            )
        } else {
            parkOutTime = 0L
        }
        // Bound to this activity's lifecycle; a null or empty plate list replaces this screen with
        // the map screen.
        LicensePlateData.observe(this, Observer {
            if (it.isNullOrEmpty()) {
                startActivity(Intent(this, ParkMapViewActivity::class.java))
                finish()
            }
        })

    }

}
