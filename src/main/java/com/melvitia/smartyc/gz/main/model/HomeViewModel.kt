/*
 * Exposes four home-screen data sets: each fetch method passes one lazily created StatusLiveData
 * holder to the matching IHomeRepository call, and the screen observes that holder for the result.
 * Each holder is created on first access, and later calls pass that same instance again, so the
 * screen can start observing before or after triggering a fetch.
 */
package com.melvitia.smartyc.gz.main.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdRequestOld
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.main.bean.AdResultOld
import com.melvitia.smartyc.gz.main.bean.HomeTitle
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.repository.IHomeRepository

class HomeViewModel(val repository: IHomeRepository) : RepositoryViewModel<IHomeRepository>(repository) {
    val homeServiceData: StatusLiveData<AdResultOld> by lazy { StatusLiveData<AdResultOld>() }

    fun getHomeService(adRequest: AdRequestOld) {
        repository.getHomeService(adRequest, homeServiceData)
    }

    val adListData: StatusLiveData<List<AdResult>> by lazy { StatusLiveData<List<AdResult>>() }

    fun getAdList(adRequest: AdRequest) {
        repository.getAdList(adRequest, adListData)
    }

    val homeTitleData: StatusLiveData<List<HomeTitle>> by lazy { StatusLiveData<List<HomeTitle>>() }

    fun getHomePageTitle() {
        repository.getHomeTitle(homeTitleData)
    }

    /**
     * This passes putAwayHomeData, which is declared below. Because the holder is lazy,
     * declaration order doesn't matter: it is built on first read.
     */
    fun getPutAwayHomeServices() {
        repository.getPutAwayHomeServices(putAwayHomeData)
    }

    val putAwayHomeData: StatusLiveData<List<Service>> by lazy { StatusLiveData<List<Service>>() }
}
