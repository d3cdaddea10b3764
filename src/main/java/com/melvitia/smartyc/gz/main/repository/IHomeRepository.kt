/*
 * Declares the home-screen data operations that HomeRepository implements. No method returns a
 * value: each one takes the caller's StatusLiveData and fills it asynchronously, so callers
 * observe that LiveData instead of waiting on the call.
 */
package com.melvitia.smartyc.gz.main.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdRequestOld
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.main.bean.AdResultOld
import com.melvitia.smartyc.gz.main.bean.HomeTitle
import com.melvitia.smartyc.gz.main.bean.Service

interface IHomeRepository : IRepository {
    /**
     * 获取首页服务
     * @param homeServiceData
     */
    fun getHomeService(adRequest: AdRequestOld, homeServiceData: StatusLiveData<AdResultOld>)

    /**
     * 获取广告列表
     * @param adListData
     */
    fun getAdList(adRequest: AdRequest, adListData: StatusLiveData<List<AdResult>>)

    /**
     * 获取首页title
     * @param homeTitleData
     */
    fun getHomeTitle(homeTitleData: StatusLiveData<List<HomeTitle>>)

    /**
     * 获取首页部分服务 待上架
     * @param putAwayHomeData
     */
    fun getPutAwayHomeServices(putAwayHomeData: StatusLiveData<List<Service>>)
}
