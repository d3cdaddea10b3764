/*
 * Shows live bus positions along one line: it fetches line data for a line number, a direction and
 * a reference coordinate, marks which stations have a bus at them or just before them, and draws
 * the station strip in three horizontal lists that scroll together. Control starts in onCreate,
 * which calls getLocation; the first location fix fills the shared request and calls
 * getBusLineNow. Station taps, the direction toggle, the location-setting observer and a 10-second
 * timer started in onResume all call getBusLineNow again. The request, the coordinate saved in
 * choseLat/choseLng and the lists busList0, topBusList and stationList are shared state that the
 * adapters and showTop read.
 */
package com.melvitia.smartyc.gz.buslines

import android.Manifest
import android.database.ContentObserver
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.utils.LocationUtil
import com.melvitia.smartyc.corelib.utils.maputil.TransUtil
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.adapter.CheLaileBotoomAdapter
import com.melvitia.smartyc.gz.buslines.adapter.CheLaileCenterAdapter
import com.melvitia.smartyc.gz.buslines.adapter.ChelaileTopAdapter
import com.melvitia.smartyc.gz.buslines.data.BusLineRequest
import com.melvitia.smartyc.gz.buslines.data.BusLineResult
import com.melvitia.smartyc.gz.buslines.data.BusList
import com.melvitia.smartyc.gz.buslines.data.StationList0
import com.melvitia.smartyc.gz.http.Api
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_bus_line_details.*

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * 线路详情
 */
class BusLineDetailsActivity : BaseActivity() {

    /**
     * All three adapters get the same stationList instance, so later clear/addAll calls change
     * their data in place. They are lazy so that stationList, which is declared further down, is
     * already set when they are first used in onCreate.
     */
    val chelaileCenterAdapter by lazy { CheLaileCenterAdapter(this, stationList) }
    val chelaileBottomAdapter by lazy { CheLaileBotoomAdapter(this, stationList) }
    val chelaileTopAdapter by lazy { ChelaileTopAdapter(this, stationList) }
    /**
     * Holds the response's targetLabelNo. It is compared with station labelNo and bus isStation
     * values, and it is also used as the adapter position to scroll to.
     */
    var currentStation = 0.0
    var currentLng = 0.0
    var currentLat = 0.0
    val lineName by lazy { intent.getStringExtra(LINE_NAME) }
    val lineNo by lazy { intent.getStringExtra(LINE_NO) }
    /**
     * Records the last vertical scroll delta reported by the bottom list.
     */
    var dy0 = 0
    /**
     * A single mutable request that every caller edits (lineNo, isUpDown, lng, lat) before calling
     * getBusLineNow.
     */
    val request = BusLineRequest()
    var busList0 = mutableListOf<BusList>()
    var stationList = mutableListOf<StationList0>()
    var topBusList = mutableListOf<BusList>()
    /**
     * The last chosen reference point, either the device fix or a tapped station. It is copied
     * back into request before direction flips and timer refreshes.
     */
    var choseLat: String? = "0.0"
    var choseLng: String? = "0.0"

    companion object {
        val LINE_NAME = "LINE_NAME"
        val LINE_NO = "LINE_NO"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_line_details)
        tv_activity_right.text = ""
        tv_activity_title.text = lineName
        tv_activity_back.setOnClickListener {
            finish()
        }

        recycleview_center.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recycleview_center.adapter = chelaileCenterAdapter

        recycleview_bottom.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recycleview_bottom.adapter = chelaileBottomAdapter

        recycleview_top.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recycleview_top.adapter = chelaileTopAdapter

        // Tapping a bottom station makes it the new reference point and refreshes without the
        // scroll animation.
        chelaileBottomAdapter.itemClick = {
            request.lng = it.lng
            request.lat = it.lat
            choseLat = it.lat
            choseLng = it.lng
            getBusLineNow(false)
        }

        // Scrolls are forwarded only while this list's own state is not idle, that is, while the
        // user drags or flings it. A list moved by scrollBy stays idle, so its listener does not
        // send the movement back, and this prevents an endless loop between the three lists.
        recycleview_center.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    recycleview_bottom.scrollBy(dx, dy)
                    recycleview_top.scrollBy(dx, dy)
                }
            }
        })

        recycleview_bottom.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                dy0 = dy
                Log.d("dy0_dy0", "" + dy0)
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    recycleview_center.scrollBy(dx, dy)
                    recycleview_top.scrollBy(dx, dy)
                }
            }
        })

        recycleview_top.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    recycleview_center.scrollBy(dx, dy)
                    recycleview_bottom.scrollBy(dx, dy)
                }
            }
        })

        chelaileTopAdapter.itemClick = {

        }

        // Direction starts at 0. The first fetch waits for a location fix, not for onCreate
        // itself.
        request.lineNo = lineNo
        request.isUpDown = 0
        getLocation()

        // Switches isUpDown between 0 and 1 and restores the chosen coordinate, because the bottom
        // click and the location callback may have changed request. It then refreshes with the
        // smooth scroll to the target.
        iv_fanxiang.setOnClickListener {
            if (request.isUpDown == 0) {
                request.isUpDown = 1
            } else {
                request.isUpDown = 0
            }
            request.lng = choseLng
            request.lat = choseLat
            getBusLineNow(true)
        }

        // Resetting isFirst makes the next fix take the smooth-scroll path again.
        rl_zuijinzhandian.setOnClickListener {
            isFirst = true
            getLocation()
        }
    }

    /**
     * Created with the current looper, which is the main thread during activity construction. It
     * runs the delayed scrolls and brings timer ticks onto the UI thread.
     */
    var handler = Handler()

    var isFirst = true

    /**
     * Asks for the permission on every call, and nothing happens if it is denied. The fix is
     * converted with TransUtil.gcj02_To_Gps84 (longitude first), and ds[0]/ds[1] are stored as
     * longitude and latitude. Location stops after the first callback, so each call gives one
     * refresh. The refresh runs even when errorCode is nonzero; the toast is only an extra
     * message.
     */
    fun getLocation() {
        addToCompositeDisposable(
            RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe {
                    if (it) {
                        LocationUtil.startLocation(object : AMapLocationListener {
                            override fun onLocationChanged(location: AMapLocation) {
                                val ds = TransUtil.gcj02_To_Gps84(location.longitude, location.latitude)
                                currentLng = ds[0]
                                currentLat = ds[1]
                                request.lng = currentLng.toString()
                                request.lat = currentLat.toString()
                                choseLat = currentLat.toString()
                                choseLng = currentLng.toString()
                                if (isFirst) {
                                    getBusLineNow(true)
                                } else {
                                    getBusLineNow(false)
                                }
                                isFirst = false
                                LocationUtil.stopLocation()
                                if (location.errorCode != 0) {
                                    "请打开GPS获取准确位置".toast()
                                }
                            }
                        })
                    }
                })
    }

    /**
     * 获取当前线路
     */
    fun getBusLineNow(isSmooth: Boolean, isShowProgress: Boolean? = null) {
        // A null or true value shows the progress bar. The timer passes false so that background
        // refreshes stay silent.
        if (null == isShowProgress || isShowProgress) {
            showProgressBar()
        }
        addToCompositeDisposable(
            ApiService.api<Api>().queryBusLineNow(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(Consumer<BusLineResult> {
                    tv_start_time1.text = "首班车 " + it?.firstTime
                    tv_end_time1.text = "末班车 " + it?.lastTime
                    tv_start_location1.text = it?.stationFirst
                    tv_end_location1.text = it?.stationLast
                    currentStation = it.targetLabelNo!!
                    Log.d("bus_bus_line", "targetLabelNo:" + currentStation)
                    busList0.clear()
                    topBusList.clear()
                    // Keeps only the buses whose lineNo matches the requested line.
                    if (null != it.busList && it.busList!!.size != 0) {
                        for (item in it.busList!!) {
                            if (item.lineNo == request.lineNo)
                                busList0.add(item)
                        }
                    }
                    // A negative isStation becomes its absolute value plus 0.5, so -3 becomes 3.5.
                    // This places that bus between station labels 3 and 4 when sorting and
                    // comparing.
                    for (item in busList0) {
                        if (0 > item.isStation!!) {
                            item.isStation = (item.isStation!! * -1) + 0.5
                        }
                    }
                    if (busList0.size > 1) {
                        busList0.sortBy {
                            it.isStation
                        }
                    }
                    // Keeps the buses at or before the target label. With currentStation 5, buses
                    // at 3.5 and 5 are kept and a bus at 6 is not.
                    for (item in busList0) {
                        if (item.isStation!! <= currentStation) {
                            topBusList.add(item)
                        }
                    }
                    showTop(currentStation)
                    stationList.clear()
                    if (null != it.stationList) {
                        stationList.addAll(it.stationList!!)
                    }
                    // For each station, isBigCar becomes true if any bus sits exactly on its
                    // labelNo, and isSmallCar becomes true if any bus lies strictly between
                    // labelNo-1 and labelNo. A bus at 3.5 sets isSmallCar on station 4. Because of
                    // the !flag checks, a flag that is already true, including one that arrived
                    // true in the response, stays true.
                    for (item in stationList) {
                        for (item1 in busList0) {
                            if (!item.isBigCar!!) {
                                item.isBigCar = item1.isStation!! == item.labelNo
                            }
                            if (!item.isSmallCar!!) {
                                item.isSmallCar = item1.isStation!! < item.labelNo!! && item1.isStation!! > item.labelNo!! - 1
                            }
                        }
                        // Marks only the station whose label equals the target.
                        item.isLocation = currentStation == item.labelNo
                    }
                    chelaileCenterAdapter.update(stationList)
                    chelaileBottomAdapter.update(stationList)
                    chelaileTopAdapter.update(stationList)
                    // Without smooth scrolling, the progress bar hides at once. Otherwise the
                    // center list scrolls to 0 at 100 ms, then to position currentStation.toInt()
                    // at 500 ms (target 7.0 gives position 7), and the progress bar hides at 700
                    // ms. Only the center scroll is posted; the other lists follow through the
                    // listener only if that scroll puts the center list in a non-idle state.
                    if (!isSmooth) {
                        hideProgressBar()
                    } else if (stationList.size == 0) {
                        hideProgressBar()
                    } else {
                        handler.postDelayed({
                            recycleview_center.smoothScrollToPosition(0)
                        }, 100)
                        handler.postDelayed({
                            recycleview_center.smoothScrollToPosition(currentStation.toInt())
                        }, 500)
                        handler.postDelayed({
                            hideProgressBar()
                        }, 700)
                    }
                }, Consumer<Throwable> {
                    hideProgressBar()
                }))
    }

    /**
     * Sorts descending so that index 0 is the kept bus nearest the target. For target 5 with buses
     * at 2 and 4.5, row one shows the 4.5 bus and row two shows the 2 bus.
     */
    fun showTop(currentStation: Double?) {

        if (topBusList.size > 1) {
            topBusList.sortByDescending {
                it.isStation
            }
        }
        when {
            topBusList.size == 0 -> {
                tv_bus_state1.text = "暂无车辆"
                invisible(tv_site_num1)
                tv_bus_state2.text = "暂无车辆"
                invisible(tv_site_num2)
            }
            topBusList.size == 1 -> {
                tv_bus_state2.text = "暂无车辆"
                invisible(tv_site_num2)
                // A bus positioned exactly on the target shows the arrival text and hides the
                // station/distance line.
                if (topBusList[0].isStation == currentStation) {
                    tv_bus_state1.text = "进站"
                    invisible(tv_site_num1)
                } else {
                    tv_bus_state1.text = "${topBusList[0].minuteTime}分钟"
                    visible(tv_site_num1)
                    tv_site_num1.text = "${topBusList[0].siteNum}站/${trans(topBusList[0].distance)}"
                }
            }
            topBusList.size > 1 -> {
                if (topBusList[0].isStation == currentStation) {
                    tv_bus_state1.text = "进站"
                    invisible(tv_site_num1)
                } else {
                    tv_bus_state1.text = "${topBusList[0].minuteTime}分钟"
                    visible(tv_site_num1)
                    tv_site_num1.text = "${topBusList[0].siteNum}站/${trans(topBusList[0].distance)}"
                }
                tv_bus_state2.text = "${topBusList[1].minuteTime}分钟"
                visible(tv_site_num2)
                tv_site_num2.text = "${topBusList[1].siteNum}站/${trans(topBusList[1].distance)}"
            }
        }
    }

    /**
     * Stops location updates in case a fix was still pending when the activity closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocationUtil.stopLocation()
    }

    /**
     * Values above 1000 are shown in kilometres with one decimal, rounded half up: 1500 gives
     * "1.5KM". Other values are truncated to whole metres: 1000 gives "1000M", 999.9 gives "999M",
     * and null gives "0M".
     */
    fun trans(d: Double?): String {
        val number = d ?: 0.0
        return if (number > 1000) {
            val df = DecimalFormat("0.0")
            df.roundingMode = RoundingMode.HALF_UP
            "${df.format(number / 1000)}KM"
        } else "${number.toInt()}M"
    }

    var disposable: Disposable? = null

    /**
     * 监听定位开关变化
     */
    private val mGpsMonitor = object : ContentObserver(null) {
        // Runs when the observed location-providers setting changes. If the GPS provider is on, it
        // asks for a new fix. isFirst is not reset here, so this refresh usually skips the smooth
        // scroll.
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val locationManager = getSystemService(android.content.Context.LOCATION_SERVICE) as LocationManager
            // GPS定位服务是否开启
            val gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            Log.d("Location_Location", "gps_enabled:$gps_enabled")
            if (gps_enabled) {
                getLocation()
            }
        }
    }

    /**
     * 每10s刷新一次线路
     */
    override fun onResume() {
        super.onResume()
        // Unregistering first keeps repeated onResume calls from registering the observer twice.
        contentResolver.unregisterContentObserver(mGpsMonitor)
        contentResolver.registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, mGpsMonitor)
        // Observable.interval emits on the RxJava computation scheduler, so each tick is posted to
        // the main handler. There it restores the chosen coordinate and refreshes without the
        // progress bar.
        disposable = Observable.interval(10, TimeUnit.SECONDS).subscribe(Consumer<Long> {
            handler.post {
                request.lng = choseLng
                request.lat = choseLat
                getBusLineNow(false, isShowProgress = false)
            }
        })
    }

    /**
     * Disposes the timer so that no refreshes run while paused; onResume creates a new one.
     */
    override fun onPause() {
        super.onPause()
        if (null != disposable) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
                disposable = null
            }
        }
    }

    /**
     * The observer is removed in onStop, not in onPause, so setting changes are still handled
     * while the activity is paused but visible.
     */
    override fun onStop() {
        super.onStop()
        contentResolver.unregisterContentObserver(mGpsMonitor)
    }


}
