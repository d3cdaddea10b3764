/*
 * Loads the main screen's data from ZwApi and delivers it into live data objects supplied by the
 * caller. For window lists, it first posts the JSON last saved in a PropertyBySharedPref-backed
 * string, then replaces it with the network result and saves that back, choosing the slot by
 * whether the code is "gov". Home categories come from four requests zipped into one HomeCategory,
 * and each list gets its display spans set in place before posting. Subscriptions are handed to
 * the Repository base through addToCompositeDisposable.
 */
package com.melvitia.smartyc.zw.main.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.Category
import com.melvitia.smartyc.zw.main.bean.HomeCategory
import com.melvitia.smartyc.zw.main.bean.HomeData
import com.melvitia.smartyc.zw.main.bean.HomeDataRequest
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

class MainRepository : Repository(), IMainRepository {
    /**
     * JSON of the last HomeData fetched with a code other than "gov". The empty default means
     * nothing has been saved yet.
     */
    private var homeDataJson: String by PropertyBySharedPref(default = "")
    /**
     * JSON of the last HomeData fetched with code "gov".
     */
    private var govDataJson: String by PropertyBySharedPref(default = "")
    /**
     * JSON of the last zipped HomeCategory. The parameter of getHomeCategory shares this name.
     */
    private var homeCategoryData: String by PropertyBySharedPref(default = "")

    override fun getMainWindowList(
        code: String,
        mainModuleListData: MutableLiveData<HomeData>
    ) {
        // Every code other than "gov" reads and writes the home slot, so all such codes share one
        // saved copy.
        var json = if ("gov" == code) {
            govDataJson
        } else {
            homeDataJson
        }
        // Posting the saved copy first fills the screen before the request returns, so the live
        // data may receive two values in a row.
        if (json.isNotEmpty()) {
            Gson().fromJson(json, HomeData::class.java)?.apply {
                mainModuleListData.postValue(this)
            }
        }

        addToCompositeDisposable(
            ApiService.api<ZwApi>().getHomeItem(HomeDataRequest(code))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    // postValue is used because it accepts calls from any thread, whatever thread
                    // toMain delivers on.
                    mainModuleListData.postValue(it)
                    json = Gson().toJson(it)
                    if ("gov" == code) {
                        govDataJson = json
                    } else {
                        homeDataJson = json
                    }
                }, {
                    // A failed request is only logged. Any saved copy posted above stays in the
                    // live data.
                    it.printStackTrace()
                })
        )
    }

    /**
     * Takes the same steps and uses the same storage as getMainWindowList, so the two methods read
     * and overwrite the same saved JSON.
     */
    override fun getMainWindowList2(
        code: String,
        mainModuleListData: MutableLiveData<HomeData>
    ) {
        var json = if ("gov" == code) {
            govDataJson
        } else {
            homeDataJson
        }
        if (json.isNotEmpty()) {
            Gson().fromJson(json, HomeData::class.java)?.apply {
                mainModuleListData.postValue(this)
            }
        }
        addToCompositeDisposable(
            ApiService.api<ZwApi>().getHomeItem(HomeDataRequest(code))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    mainModuleListData.postValue(it)
                    json = Gson().toJson(it)
                    if ("gov" == code) {
                        govDataJson = json
                    } else {
                        homeDataJson = json
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    override fun getHomeCategory(homeCategoryData: StatusLiveData<HomeCategory>) {
        val c1 = ApiService.api<ZwApi>().getCategoryHot("1").compose(HttpResultHandle.handle())
        val c2 = ApiService.api<ZwApi>().getCategoryType(categoryType = "1").compose(HttpResultHandle.handle())
        val c3 = ApiService.api<ZwApi>().getCategoryHot("2").compose(HttpResultHandle.handle())
        val c4 = ApiService.api<ZwApi>().getCategoryType(categoryType = "2").compose(HttpResultHandle.handle())
        // zip emits only when all four requests succeed. If any one fails, nothing is cached and
        // the error is passed on to the status live data.
        val zip = Observable.zip(c1, c2, c3, c4,
            Function4<List<Category>, List<Category>, List<Category>, List<Category>, HomeCategory> { t1, t2, t3, t4 ->
                HomeCategory(t1, t2, t3, t4)
        })
        addToCompositeDisposable(zip.toMain(Schedulers.io()).subscribe({
            // Spans are set on the lists in place, so the HomeCategory posted below already
            // carries them. Each of the four lists is laid out on its own.
            it.c1?.let { list ->
                setHomeCategoryData(list)
            }
            it.c2?.let { list->
                setHomeCategoryData(list)
            }
            it.c3?.let { list->
                setHomeCategoryData(list)
            }
            it.c4?.let { list->
                setHomeCategoryData(list)
            }
            homeCategoryData.postValue(it)


            // The qualifier is needed because the parameter homeCategoryData shadows the stored
            // property of the same name.
            this@MainRepository.homeCategoryData = Gson().toJson(it)
        },{
            it.printStackTrace()
            RxObserver(homeCategoryData).onError(it)
        })
        )
    }


    override fun getCategoryList(type: String,categoryListData: StatusLiveData<List<Category>>) {
        val c1 = ApiService.api<ZwApi>().getCategoryList(type)
        // Both results and errors go through RxObserver into categoryListData. Nothing is saved
        // locally.
        c1.toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe(RxObserver(categoryListData))
    }

    //根据数据大小确定显示大小，这里通过新增赋值属性，来实现动态设置span
    private fun setHomeCategoryData(categoryList: List<Category>) {
        // A span of 0 marks a category as unassigned. Pairing gives the next item a nonzero span,
        // so the loop then skips it.
        categoryList.forEachIndexed { index, category ->
            if (0 == category.span) {
                category.span = 4
                // When there is no next item, the last unpaired category keeps span 4.
                if (index+1 < categoryList.size){
                    // If the next item is longer than 10 characters, both items get 4.
                    if (categoryList[index+1].getShowContent().length > 10) {
                        categoryList[index + 1].span = 4
                    } else {
                        if (category.getShowContent().length > 10) {
                            category.span = 4
                            categoryList[index + 1].span = 4
                        } else {

                            // Two items of 10 characters or fewer both get 2. For example, lengths
                            // 3, 5 and 12 give spans 2, 2 and 4, because the third item has no
                            // partner.
                            category.span = 2
                            categoryList[index + 1].span = 2
                        }
                    }
                }
            }
        }

    }
}
