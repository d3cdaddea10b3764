/*
 * Adds the open_stop_car_view layout to the base activity's container, loads the car list for
 * LoginLiveData.gzid into a three-column WrapRecyclerView, and stores the tapped entry's carNum in
 * openNum. checkLegality then blocks submission with a toast until openNum is non-empty.
 * loadCarList shows a progress bar that each of its callbacks hides. Its subscription is handed to
 * addToCompositeDisposable.
 */
package com.melvitia.smartyc.gz.qianbao.openMianmiZhifu

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.parking.data.CarListResult
import com.melvitia.smartyc.gz.parking.data.CarNumList
import com.melvitia.smartyc.gz.qianbao.OpenMianmizhifuActivity
import com.melvitia.smartyc.gz.qianbao.itembinder.MianmiTingcheItemBinder

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OpenStopCarActivity : OpenMianmizhifuActivity() {
    override fun checkLegality(): Boolean {
        // openNum is set only by a tap on the car grid, so submission fails until a car has been
        // chosen.
        if(TextUtils.isEmpty(openNum)){
            "请选择绑定哪辆车".toast()
            return false
        }
        return true
    }

    var carList = mutableListOf<CarNumList>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = layoutInflater
            .inflate(R.layout.open_stop_car_view, null, false)
        findViewById<FrameLayout>(R.id.framelayout_open_kahao).addView(inflate)


        // Lays the grid out in three columns, and no empty view is set for it.
        val mLayoutManager = GridLayoutManager(this, 3)
        findViewById<WrapRecyclerView>(R.id.recycle_view).setLayoutManager(mLayoutManager)
        findViewById<WrapRecyclerView>(R.id.recycle_view).setEmptyView(null);
        val binder = MianmiTingcheItemBinder()
        findViewById<WrapRecyclerView>(R.id.recycle_view).register(CarNumList::class.java, binder)
        // Stores the tapped entry's carNum in openNum, the value checkLegality tests; a later tap
        // overwrites it.
        binder.itemClick = {
            openNum=it.carNum
        }
        loadCarList()
    }

    private fun loadCarList() {
        showProgressBar()
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val created = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = created
                created
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // Requests the cars for LoginLiveData.gzid through toMain with Schedulers.io, then passes
        // the response through HttpResultHandle before the callbacks below run.
        val disposable = api
            .getCarList(LoginLiveData.gzid)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(object : Consumer<CarListResult> {
                override fun accept(result: CarListResult) {
                    hideProgressBar()
                    val carNumList=result.carNumList
                    // A null or empty result returns early, leaving any earlier carList and grid
                    // contents in place.
                    if(carNumList==null||carNumList.size==0)return
                    carList.clear()
                    carList.addAll(carNumList)
                    // The grid gets its own copy, so later changes to carList do not change the
                    // shown items until a new list is assigned.
                    findViewById<WrapRecyclerView>(R.id.recycle_view).items=
                        carList.toMutableList()
                }
            }, object : Consumer<Throwable?> {
                // Hides the progress bar and toasts the error message; a null throwable shows no
                // toast.
                override fun accept(t: Throwable?) {
                    hideProgressBar()
                    if (null != t)
                        Toast.makeText(this@OpenStopCarActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            }, object : Action {
                // Completion also hides the progress bar, so it is hidden after success, error and
                // completion alike.
                @Throws(Exception::class)
                override fun run() {
                    hideProgressBar()
                }
            })
        // Registers the subscription with the activity's composite disposable.
        addToCompositeDisposable(disposable)
    }
}
