/*
 * Shows nearby bus lines and nearby stations in two tabs, each backed by a fragment hosted in
 * content_layout. Location permission is requested on start, and the first AMap fix is passed
 * through TransUtil.gcj02_To_Gps84 into querryNearbyStationRequest, after which getStation fetches
 * both lists in one call. The result is cached in stationList and linesList and pushed to
 * whichever fragments are already added, so tab clicks can redraw from the cache. A settings
 * observer, active between onResume and onStop, calls getLocation again whenever the GPS provider
 * becomes enabled.
 */
package com.melvitia.smartyc.gz.buslines

import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.amap.api.location.AMapLocationListener
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.utils.LocationUtil
import com.melvitia.smartyc.corelib.utils.maputil.TransUtil
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.data.LineInfo
import com.melvitia.smartyc.gz.buslines.data.QuerryNearbyStationRequest
import com.melvitia.smartyc.gz.buslines.data.StationList
import com.melvitia.smartyc.gz.http.Api
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.schedulers.Schedulers

class BusQueryActivity : BaseActivity() {
    /**
     * Created in onCreate and used only by loadMore to delay its work by 500 ms.
     */
    var handler: Handler? = null

    /**
     * Raw coordinates from the location callback, passed unconverted to SearchBusActivity; they
     * stay 0.0 until the first fix arrives.
     */
    var latitude = 0.0
    var longitude = 0.0

    private var showingFragment: Fragment? = null
    /**
     * Looks for a fragment of this type already in the fragment manager, such as one restored
     * after recreation, so a second copy is not added; a new one is created only when none is
     * found.
     */
    val siteFragment by lazy { supportFragmentManager.fragments.filterIsInstance<SiteFragment>().firstOrNull() ?: SiteFragment() }
    val linesFragment by lazy { supportFragmentManager.fragments.filterIsInstance<LinesFragment>().firstOrNull() ?: LinesFragment() }


    /**
     * Its lat and lng are filled from the converted coordinates, and getStation treats a lat of
     * 0.0 as "not located yet".
     */
    val querryNearbyStationRequest = QuerryNearbyStationRequest()
    var stations1500= mutableListOf<StationList>()
    var stations3000= mutableListOf<StationList>()
    var stations= mutableListOf<StationList>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_query)

        handler = Handler()

        findViewById<RelativeLayout>(R.id.rl_search).setOnClickListener {
            val bundle = bundleOf( SearchBusActivity.LAT to latitude,SearchBusActivity.LNG to longitude)
            val intent = Intent(this, SearchBusActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }

        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_activity_title).text = "公交查询"
        //先显示线路Fragment
        switchFragment(linesFragment)

        getLocation()

        siteFragment.itemClick = {
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            getStation(it)
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            loadMore(it)
        }
        // Load-more is turned off here, so only pull-to-refresh fires from this layout until it is
        // enabled.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)

        findViewById<RelativeLayout>(R.id.rl_fujinxianlu).setOnClickListener {
            findViewById<View>(R.id.view1).visible()
            findViewById<View>(R.id.view2).invisible()
            findViewById<TextView>(R.id.tv1).setTextColor(Color.parseColor("#4672F6"))
            findViewById<TextView>(R.id.tv2).setTextColor(Color.parseColor("#333333"))

            switchFragment(linesFragment)
            // The hint reflects the lines cached by the last successful fetch, not a new request.
            if( linesList.size == 0){
                findViewById<TextView>(R.id.tv_no_open_gps).visible()
            }else {
                findViewById<TextView>(R.id.tv_no_open_gps).gone()
            }
        }
        findViewById<RelativeLayout>(R.id.rl_fujinzhandian).setOnClickListener {
            findViewById<View>(R.id.view1).invisible()
            findViewById<View>(R.id.view2).visible()
            findViewById<TextView>(R.id.tv1).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.tv2).setTextColor(Color.parseColor("#4672F6"))

            switchFragment(siteFragment)

           // commitAllowingStateLoss runs later, so on the first click the fragment is usually not
           // yet added and a fresh fetch is made; later clicks redraw from the cached stationList.
           if( siteFragment.isAdded){
                siteFragment.updateBusStation(stationList)
                if( stationList.size == 0){
                    findViewById<TextView>(R.id.tv_no_open_gps).visible()
                }else {
                    findViewById<TextView>(R.id.tv_no_open_gps).gone()
                }
            }else{
                showProgressBar()
                getStation()
            }
        }
    }

    fun getLocation(){
        addToCompositeDisposable(
            RxPermissions(this).request(
                Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe {
                // Runs only when permission is granted; on denial no fix is requested and the hint
                // is left as it is.
                if (it) {
                    LocationUtil.startLocation(AMapLocationListener {
                        latitude = it.latitude
                        longitude = it.longitude
                        // ds holds longitude at index 0 and latitude at index 1, matching the
                        // argument order, which is why lng takes ds[0].
                        val ds = TransUtil.gcj02_To_Gps84(longitude, latitude)
                        Log.d("Location_Location", "errorCode:${it.errorCode}  errorInfo:${it.errorInfo}")
                        Log.d("Location_Location", "latitude_bus:${latitude}  longitude:${longitude}")
                        Log.d("Location_Location", "latitude_bus:${ds[1]}  longitude:${ds[0]}")

                        querryNearbyStationRequest.lng = ds[0]
                        querryNearbyStationRequest.lat = ds[1]

                        showProgressBar()
                        getStation()

                        // Stopped after the first callback, so each getLocation call yields one
                        // fix; further fixes come only from the GPS observer or a new getLocation
                        // call.
                        LocationUtil.stopLocation()

                        // The fetch is attempted whatever the errorCode is; the hint only shows
                        // whether the fix itself succeeded.
                        if (it.errorCode != 0) {
                            findViewById<TextView>(R.id.tv_no_open_gps).visible()
                        } else {
                            findViewById<TextView>(R.id.tv_no_open_gps).gone()
                        }
                    })
                }

            }
        )
    }

    /**
     * After 500 ms, if stations already holds every element of stations3000 (also true when
     * stations3000 is empty), loading ends with no more data; otherwise stations3000 is appended
     * to stations and the station tab is redrawn with it.
     */
    private fun loadMore(refreshLayout: RefreshLayout) {

        handler?.postDelayed({

            if (stations.containsAll(stations3000)) {//containsAll 返回true   较短的 包含在较长的集合中
                // 将不会再次触发加载更多事件
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore()
                if (stations.containsAll(stations3000)) {//containsAll 返回true
                } else {

                }
                stations.addAll(stations3000)
                siteFragment.updateBusStation(stations)

            }

        }, 500)
    }

    var stationList= mutableListOf<StationList>()
    var linesList= mutableListOf<LineInfo>()


    fun getStation(refreshLayout: RefreshLayout? = null){
        // Clears any earlier no-more-data state so a refresh can load more again.
        refreshLayout?.setNoMoreData(false)
        // lat must be non-null here; 0.0 means no fix yet, so the spinners are closed and no
        // request is sent.
        if(querryNearbyStationRequest.lat!! == 0.0){
            hideProgressBar()
            refreshLayout?.finishRefresh()
            return
        }
        // Reuse the cached Retrofit service or create and cache it
        val api = synchronized(ApiService.retrofitServiceCache) {
            // The cache is keyed by the interface's class name and locked, so two threads cannot
            // both create and store an instance.
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val created = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = created
                created
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        addToCompositeDisposable(
            api.queryNearbyStation(querryNearbyStationRequest)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    hideProgressBar()

                    refreshLayout?.finishRefresh()

                    Log.d("nearbyStations__","${it.stationList}")

                    // Cleared on every successful fetch, so loadMore starts again from an empty
                    // stations list.
                    stations1500.clear()
                    stations3000.clear()
                    stations.clear()

                    val stationListT = it.stationList
                    // A null list keeps the previous cache; an empty list clears it and shows the
                    // hint.
                    if( stationListT != null){
                        stationList.clear()
                        stationList.addAll( stationListT)

                        if( siteFragment.isAdded){
                            siteFragment.updateBusStation(stationListT)

                        }
                        // isHidden is false for a fragment that was never added, so before the
                        // station tab is opened both this block and the lines block run, and the
                        // lines result decides the hint because it runs second.
                        if ( !siteFragment.isHidden){
                            if( stationList.size == 0){
                                findViewById<TextView>(R.id.tv_no_open_gps).visible()
                            }else {
                                findViewById<TextView>(R.id.tv_no_open_gps).gone()
                            }
                        }
                    }

                    val lineInfoList = it.lineInfoList
                    if( lineInfoList != null){
                        linesList.clear()
                        linesList.addAll( lineInfoList)

                        if( linesFragment.isAdded){
                            linesFragment.update(lineInfoList)

                        }
                        if ( !linesFragment.isHidden){
                            if( linesList.size == 0){
                                findViewById<TextView>(R.id.tv_no_open_gps).visible()
                            }else {
                                findViewById<TextView>(R.id.tv_no_open_gps).gone()
                            }
                        }

                    }
                }, {
                    // On failure only the spinners are closed; the cached lists and the hint keep
                    // their previous state.
                    refreshLayout?.finishRefresh()
                    hideProgressBar()
                })
        )
    }

    /**
     * Hides the current fragment and shows or adds the target in one transaction.
     * commitAllowingStateLoss does not throw when called after state is saved. showingFragment is
     * updated at once, even though the commit is applied later.
     */
    private fun switchFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val showingFragment = showingFragment
        if (showingFragment != null && showingFragment.isAdded) {
            fragmentTransaction.hide(showingFragment)
        }
        if (fragment.isAdded) {
            fragmentTransaction.show(fragment)
        } else {
            fragmentTransaction.add(R.id.content_layout, fragment)
        }
        fragmentTransaction.commitAllowingStateLoss()
        this.showingFragment = fragment
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops updates in case no location callback arrived before the screen closed.
        LocationUtil.stopLocation()
    }





    override fun onResume() {
        super.onResume()

        val cr = contentResolver
        // Unregistering first keeps repeated onResume calls from registering the same observer
        // twice.
        cr.unregisterContentObserver(mGpsMonitor)
        cr.registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, mGpsMonitor)
    }

    override fun onStop() {
        super.onStop()
        // Paired with onResume, so GPS changes are watched only while the screen is started.
        contentResolver.unregisterContentObserver(mGpsMonitor)
    }


    private val mGpsMonitor = object : ContentObserver(null) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // Fires on any change to the allowed providers; only the GPS-enabled case calls
            // getLocation, so turning GPS off does nothing here.
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            Log.d("Location_Location", "gps_enabled:$gps_enabled")
            if (gps_enabled) {
                getLocation()
            }
        }

    }




}
