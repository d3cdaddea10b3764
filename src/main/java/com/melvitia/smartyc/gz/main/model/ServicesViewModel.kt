/*
 * Supplies the services list and a city's weather. getServices and getWeather each pass their own
 * lazy StatusLiveData holder to IServicesRepository, so the two results stay apart and can be
 * observed separately.
 */
package com.melvitia.smartyc.gz.main.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.main.bean.ServiceResult
import com.melvitia.smartyc.gz.main.bean.Weather
import com.melvitia.smartyc.gz.main.repository.IServicesRepository

class ServicesViewModel(val repository: IServicesRepository) :
    RepositoryViewModel<IServicesRepository>(repository) {
    fun getServices() {
        repository.getServices(servicesData)
    }

    val servicesData: StatusLiveData<ServiceResult> by lazy { StatusLiveData<ServiceResult>() }

    fun getWeather(city: String) {
        repository.getWeather(city, weatherData)
    }

    val weatherData: StatusLiveData<Weather> by lazy { StatusLiveData<Weather>() }
}
