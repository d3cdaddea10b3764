/*
 * Contract for loading home-screen data; each method returns nothing and fills the live data it is
 * given.
 */
package com.melvitia.smartyc.zw.main.repository

import androidx.lifecycle.MutableLiveData
import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.main.bean.Category
import com.melvitia.smartyc.zw.main.bean.HomeCategory
import com.melvitia.smartyc.zw.main.bean.HomeData

/**
 * 首页相关的网络请求数据仓库
 */
interface IMainRepository : IRepository {

    /**
     * 获取首页数据
     */
    fun getHomeCategory(homeCategoryData: StatusLiveData<HomeCategory>)


    fun getCategoryList(type: String, categoryListData: StatusLiveData<List<Category>>)

    /**
     * This method and getMainWindowList2 share one signature. Both take a plain MutableLiveData
     * rather than a StatusLiveData, unlike the two methods above.
     */
    fun getMainWindowList(
        code: String,
        mainModuleListData: MutableLiveData<HomeData>
    )

    fun getMainWindowList2(
        code: String,
        mainModuleListData: MutableLiveData<HomeData>
    )
}
