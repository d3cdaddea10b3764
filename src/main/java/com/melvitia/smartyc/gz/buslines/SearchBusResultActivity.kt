/*
 * Searches stations by a keyword taken from the intent, optionally near given coordinates, and
 * lists the matching stations in a SiteFragment. With no keyword it only shows the no-data label.
 * Otherwise it shows the SiteFragment through switchFragment, sends the request on the io
 * scheduler, and delivers a non-empty stationList to that fragment on the main thread.
 * switchFragment keeps one fragment visible at a time and tracks it in showingFragment.
 */
package com.melvitia.smartyc.gz.buslines

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.data.SearchStationOrLineRequest
import com.melvitia.smartyc.gz.http.Api
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_search_bus_result.*

class SearchBusResultActivity : BaseActivity() {
    private var showingFragment: Fragment? = null
    // Reuses a SiteFragment the fragment manager already holds, such as one restored after the
    // activity is recreated, so that a second copy is not added.
    val siteFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<SiteFragment>().firstOrNull() ?: SiteFragment()
    }
    val linesFragment by lazy { LinesFragment() }

    companion object {
        val STATION_NAME = "STATION_NAME"
        val STATION_LNG = "STATION_LNG"
        val STATION_LAT = "STATION_LAT"
    }

    val stationName: String? by lazy { intent.getStringExtra(STATION_NAME) }
    val stationLng: String? by lazy { intent.getStringExtra(STATION_LNG) }
    val stationLat: String? by lazy { intent.getStringExtra(STATION_LAT) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_bus_result)
        tv_activity_title.text = "搜索结果"
        tv_activity_back.setOnClickListener { finish() }

        // TextUtils.isEmpty treats null and the empty string alike, so either case skips the
        // request.
        if (TextUtils.isEmpty(stationName)) {
            tv_no_data.visible()
        } else {
            tv_no_data.gone()
            switchFragment(siteFragment)
            val request = SearchStationOrLineRequest()
            request.keyWords = stationName
            if (!TextUtils.isEmpty(stationLng)) {
                request.lng = stationLng!!.toDouble()
            }
            if (!TextUtils.isEmpty(stationLat)) {
                request.lat = stationLat!!.toDouble()
            }
            Log.d("search_search", "searchbus_result_result: $stationLng $stationLat")
            ApiService.api<Api>()
                    .searchStationOrLine(request)
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe(
                            {
                                hideProgressBar()
                                // Only the station list of the response is used, and a null or
                                // empty list leaves the fragment as it was.
                                if (it.stationList != null && !it.stationList!!.isEmpty()) {
                                    siteFragment.updateBusStation(it.stationList!!)
                                }
                            },
                            { hideProgressBar() }
                    ).addToCompositeDisposable()
        }
    }


    // Hides whichever fragment was showing, then shows the target if it is already added or adds
    // it otherwise, so switching back reuses the same instance and its state.
    private fun switchFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        if (showingFragment != null && showingFragment!!.isAdded) {
            transaction.hide(showingFragment!!)
        }

        // Adding a fragment that is already added throws IllegalStateException, which this check
        // prevents.
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.content_layout, fragment)
        }

        transaction.commitAllowingStateLoss()
        showingFragment = fragment
    }
}
