/*
 * Shows the bus lines serving one station whose name, distance label and coordinates arrive as
 * intent extras. On creation it fills the header, adds a LinesFragment to the content layout, and
 * then queries the line-to-station service on the io scheduler, receiving the result on the main
 * thread. A non-empty lineInfoList is passed to that fragment, and both success and error hide the
 * progress bar shown before the call.
 */
package com.melvitia.smartyc.gz.buslines

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.data.Line2StationRequest
import com.melvitia.smartyc.gz.http.Api
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_bus_lines_list.*

class BusLinesListActivity : BaseActivity() {

    companion object {
        val STATION_NAME = "STATION_NAME"
        val STATION_DISTANCE = "STATION_DISTANCE"
        val STATION_LAT = "STATION_LAT"
        val STATION_LNG = "STATION_LNG"
    }

    // Each extra is read from the intent on first access and is null when the caller did not set
    // it.
    val stationName: String? by lazy { intent.getStringExtra(STATION_NAME) }
    val stationDistance: String? by lazy { intent.getStringExtra(STATION_DISTANCE) }
    val stationLat: String? by lazy { intent.getStringExtra(STATION_LAT) }
    val stationLng: String? by lazy { intent.getStringExtra(STATION_LNG) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_lines_list)
        tv_activity_title.text = "线路列表"
        tv_activity_back.setOnClickListener { finish() }

        // the distance is hidden when it is reported as "too far"
        if (stationDistance == "太远了") {
            tv_distance.invisible()
        } else {
            tv_distance.visible()
        }
        tv_name.text = stationName
        // The distance text is set even when the view is hidden, and invisible keeps the view's
        // space in the layout.
        tv_distance.text = stationDistance

        val linesFragment = LinesFragment()
        loadFragment(linesFragment)

        val request = Line2StationRequest()
        request.stationName = stationName
        request.lng = stationLng
        request.lat = stationLat
        showProgressBar()
        ApiService.api<Api>()
                .queryLine2Station(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(
                        {
                            hideProgressBar()
                            // A null or empty list leaves the fragment showing its initial empty
                            // list.
                            it.lineInfoList?.apply {
                                if (this.size != 0) {
                                    linesFragment.update(this)
                                }
                            }
                        },
                        { hideProgressBar() }
                ).addToCompositeDisposable()

    }

    private fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content_layout, fragment)
        // Committing with state loss allowed avoids an exception if state was already saved, at
        // the cost that the transaction may be lost.
        transaction.commitAllowingStateLoss()
    }

}
