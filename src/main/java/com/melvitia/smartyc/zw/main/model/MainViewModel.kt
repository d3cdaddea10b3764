/*
 * Issues home-screen requests that each hand a holder to the repository: two window-list variants
 * share mainWindowListData, while the home category and a type-filtered category list get their
 * own holders. Only the window list uses a plain MutableLiveData.
 */
package com.melvitia.smartyc.zw.main.model

import androidx.lifecycle.MutableLiveData
import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.main.bean.Category
import com.melvitia.smartyc.zw.main.bean.HomeCategory
import com.melvitia.smartyc.zw.main.bean.HomeData
import com.melvitia.smartyc.zw.main.repository.IMainRepository

class MainViewModel(private val repository: IMainRepository) :
    RepositoryViewModel<IMainRepository>(repository) {

    fun getMainWindowList(code: String) {
        repository.getMainWindowList(code, mainWindowListData)
    }

    fun getMainWindowList2(code: String) {
        // Writes into the same holder as getMainWindowList, so whichever result is delivered last
        // is what observers see.
        repository.getMainWindowList2(code, mainWindowListData)
    }

    fun getHomeCategory() {
        repository.getHomeCategory(homeCategoryData)
    }


    fun getCategoryList(type: String) {
        repository.getCategoryList(type, categoryListData)
    }


    val mainWindowListData: MutableLiveData<HomeData> by lazy { MutableLiveData<HomeData>() }

    val homeCategoryData: StatusLiveData<HomeCategory> by lazy { StatusLiveData<HomeCategory>() }

    val categoryListData: StatusLiveData<List<Category>> by lazy { StatusLiveData<List<Category>>() }

}
