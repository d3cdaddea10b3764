/*
 * Declares loading the service list page and the weather for a named city. Each result goes into
 * the caller's StatusLiveData, not to a return value.
 */
package com.melvitia.smartyc.gz.main.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.main.bean.ServiceResult
import com.melvitia.smartyc.gz.main.bean.Weather

interface IServicesRepository : IRepository {
    /**
     * 获取服务列表page
     * @param serviceInfoListData
     */
    fun getServices(serviceInfoListData: StatusLiveData<ServiceResult>)

    /**
     * 获取天气
     * @param weatherData
     */
    fun getWeather(
        city: String,
        weatherData: StatusLiveData<Weather>
    )
}
