/*
 * Shows the user's bound cars in a refreshable list and lets the user pick one to replace with the
 * plate number passed in the intent. Each refresh reloads the list through getCarNumList. Tapping
 * an item stores it in deleteCar, which the confirm button reads. Confirming deletes that car,
 * binds the new plate number, and then closes the screen. Every request is added to the composite
 * disposable supplied by BaseActivity.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.parking.data.AddCarRequest
import com.melvitia.smartyc.gz.parking.data.CarNumList
import com.melvitia.smartyc.gz.parking.item.CarListDeleteItem
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_delete_car.*

class DeleteCarActivity : BaseActivity() {
    companion object {
        val CAR_NUM = "CAR_NUM"
    }

    // Holds the last tapped item. It stays null until a tap, so confirming without a selection
    // only shows a toast.
    var deleteCar: CarNumList? = null
    // The extra must be present, because it is passed to a non-null String parameter when the
    // confirm button is clicked.
    val carNum by lazy { intent.getStringExtra(CAR_NUM) }
    // Each successful refresh clears this cache and fills it again.
    val carNumList = arrayListOf<CarNumList>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_car)
        tv_activity_title.text = "绑定车辆管理"
        tv_activity_back.setOnClickListener { finish() }
        tv_carnum.text = carNum
        val layoutManager = LinearLayoutManager(this)
        val adapter = CarListDeleteItem()
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclelayout.layoutManager = layoutManager
        recyclelayout.autoRefresh()
        recyclelayout.register(CarNumList::class.java, adapter)
        recyclelayout.onRefresh = { getCarNumList(it) }
        // There is no paging, so load-more stops at once and the whole list comes from a single
        // request.
        recyclelayout.onLoadMore = { refreshLayout, _ -> refreshLayout.finishLoadMore() }
        recyclelayout.setEmptyView(null)
        adapter.itemClick = {
            deleteCar = it
        }
        btn_sure.setOnClickListener {
            deleteAndAddCarNum(deleteCar, carNum)

        }
    }

    // Replaces the selected car: deletes it first, then binds carNum once the deletion completes.
    private fun deleteAndAddCarNum(deleteCar: CarNumList?, carNum: String) {
        // This id check gates both requests: if no car is selected or its id is null, nothing is
        // sent.
        if (deleteCar?.id != null) {
            // The progress bar stays visible until the add completes or either request fails.
            showProgressBar()
            addToCompositeDisposable(
                    ApiService.api<Api>().delCar(deleteCar.id!!).toMain(Schedulers.io())
                            .compose(HttpResultHandle.handle())
                            .subscribe({

                            }, {
                                hideProgressBar()
                                it.message?.let { HttpErrorHandle.errorHandle(it) }
                            }, {
                                // The add runs in the delete's onComplete, so it starts only after
                                // the delete succeeds. A failed delete skips it entirely.
                                addToCompositeDisposable(ApiService.api<Api>().addCar(AddCarRequest(carNum)).toMain(Schedulers.io())
                                        .compose(HttpResultHandle.handle())
                                        .subscribe({

                                        }, {
                                            hideProgressBar()
                                            it.message?.let { HttpErrorHandle.errorHandle(it) }
                                        }, {
                                            // The screen closes only after both the delete and the
                                            // add have completed.
                                            finish()
                                            hideProgressBar()

                                        })
                                )
                            }))
        }else{
            "请选择要替换的车辆".toast()
        }
    }

    private fun getCarNumList(refresh: RefreshLayout?) {
        addToCompositeDisposable(ApiService.api<Api>().getCarList(LoginLiveData.gzid).toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    refresh?.finishRefresh()
                    // The cache is cleared before the null check. So when a response has a null
                    // list, the cache ends up empty while the displayed items stay as they were,
                    // because setItems is skipped.
                    carNumList.clear()
                    it.carNumList?.let { list ->
                        list.forEach {
                            carNumList.add(it)
                        }
                        // toMutableList hands the view a new list, so later clears of carNumList
                        // do not empty the displayed items.
                        recyclelayout.setItems(carNumList.toMutableList())
                    }
                }, {
                    // On failure the refresh indicator stops and the previously shown items
                    // remain.
                    refresh?.finishRefresh()
                    it.message?.let { HttpErrorHandle.errorHandle(it) }
                }, {

                }))
    }
}
