/*
 * Loads the service catalogue and a city's weather through the cached Api instance, posting each
 * result to the StatusLiveData the caller passes in. The catalogue request always sends
 * appServiceShow = "T", and a map step then prunes the returned categories before posting. When
 * MainActivity.isMiTime() is true, some categories and services are removed by type or name.
 * Whatever remains, any category without a service of status "1" or "2" is dropped.
 */
package com.melvitia.smartyc.gz.main.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.main.bean.ServiceRequest0
import com.melvitia.smartyc.gz.main.bean.ServiceResult
import com.melvitia.smartyc.gz.main.bean.Weather
import io.reactivex.schedulers.Schedulers

class ServicesRepository : Repository(), IServicesRepository {

    // 取缓存的 Retrofit 服务实例，没有则创建并缓存
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> apiService(): T {
        synchronized(ApiService.retrofitServiceCache) {
            return if (ApiService.retrofitServiceCache[T::class.java.name] == null) {
                val t = ApiService.retrofit.create(T::class.java)
                ApiService.retrofitServiceCache[T::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[T::class.java.name] as T
            }
        }
    }

    override fun getServices(serviceInfoListData: StatusLiveData<ServiceResult>) {
        apiService<Api>()
            .getServices(ServiceRequest0(appServiceShow = "T"))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .map {
                // A null catalogue becomes an empty list. The filters below then need no null
                // checks, and the posted list is empty instead of null.
                var data = it.allServicesList
                if (data == null) data = arrayListOf()
                // Categories and services are trimmed only when isMiTime() is true. Otherwise,
                // only the status filter below applies.
                if (MainActivity.isMiTime()) {
                    // 过滤服务大类 一事联办、金融超市、政务服务
                    data = data.filter { classes ->
                        !(classes.type == "一事联办" || classes.type == "金融超市") && MainActivity.isMiTime() && classes.type != "政务服务" && MainActivity.isMiTime()
                    }.toMutableList()
                    // 过滤服务大类下的服务 出入境预约、金融资讯、金融产品
                    data.forEach { classes ->
                            when (classes.type) {
                                "预约服务" -> {
                                    // Each case replaces servicesList with a filtered copy, and a
                                    // null list stays null.
                                    classes.servicesList =
                                        classes.servicesList?.filter { service -> service.name != "出入境预约" }
                                }
                                "金融超市" -> {
                                    classes.servicesList =
                                        classes.servicesList?.filter { service -> service.name != "金融资讯" && service.name != "金融产品" }
                                }
                                // 过滤家庭服务中 id 为 98 的服务
                                "家庭服务" -> {
                                    classes.servicesList =
                                        classes.servicesList?.filter { service -> service.id != 98 }
                                }
                            }
                        }
                }
                // 根据对象的servicesList属性进行过滤，若所有的状态都不等于1或2，则过滤掉该对象
                data = data.filter { classes ->
                    classes.servicesList?.any { service -> service.status == "1" || service.status == "2" } == true
                }
                // The filter above keeps a category only if some service has status "1" or "2". A
                // null or empty servicesList drops the category. For example, statuses ["0","2"]
                // keep it, with the "0" service still inside, while ["0","3"] remove it.
                it.allServicesList = data
                // The same response object is returned with its list replaced.
                it
            }
            .subscribe(RxObserver(serviceInfoListData))
    }

    override fun getWeather(city: String, weatherData: StatusLiveData<Weather>) {
        // Every occurrence of 省, 市, 区, 县 and 自治州 is removed, not only a trailing one, in that
        // order. For example, "广东省广州市" is sent as "广东广州".
        apiService<Api>()
            .weather(
                city.replace("省", "", false)
                    .replace("市", "", false)
                    .replace("区", "", false)
                    .replace("县", "", false)
                    .replace("自治州", "", false)
            )
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(weatherData))
    }
}
