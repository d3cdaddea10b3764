/*
 * Handles an order found from a ticket by looking up the car that matches the order's plate
 * number. It reads the unpaid amount and plate from the order and requests the car list for
 * LoginLiveData.gzid. It then finds the matching car's position and passes the amount and that
 * position to the main presenter's orderConsume. The request's disposable is handed to the home
 * fragment.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.util.Log
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.parking.data.CarListResult
import com.melvitia.smartyc.gz.parking.data.CarNumOrder
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/*
*    查到小票订单后，按订单车牌号查询车辆列表
* */
class CarNumOrderConsumer(private val homeFragment: HomeFragment) : Consumer<CarNumOrder> {
    /**
     * @throws Exception on error
     */
    @Throws(Exception::class)
    override fun accept(carNumOrder: CarNumOrder?) {
        // Money may be null; it is captured before the request and passed on unchanged.
        val money = carNumOrder?.noPayDetail?.money
        Log.d("onActivityResult_code", "CarNumOrder:$carNumOrder")
        // If the order or its plate is null, no request is made and orderConsume is never called.
        carNumOrder?.noPayDetail?.carNum?.let { carNum ->
            Log.d("onActivityResult_code", "carNum:$carNum")

            val compositeDisposable = ApiService.api<Api>().getCarList(LoginLiveData.gzid)
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe(
                            Consumer<CarListResult> {
                                val carList = it
                                // -1 means no car matched; if several cars share the plate, the
                                // last one wins, so matches at 0 and 2 give 2.
                                var carIndex = -1
                                carList.forEach { car ->
                                    if (car.cpCode == carNum) {
                                        carIndex = carList.indexOf(car)
                                        Log.d("onActivityResult_code", "carIndex:$carIndex")
                                    }
                                }
                                Log.d("onActivityResult_code_price", money.toString())

                                homeFragment.mainPresenter.orderConsume(money, carIndex)
                            },
                            Consumer<Throwable> { HttpErrorHandle.errorHandle("查询车辆信息失败") },
                            Action {}
                    )
            // The subscription is given to the fragment so that it can dispose of the request.
            homeFragment.addToCompositeDisposable(compositeDisposable)
        }
    }
}
