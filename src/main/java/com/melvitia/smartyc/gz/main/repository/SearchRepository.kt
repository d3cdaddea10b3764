/*
 * Fetches search keywords, keyword search results and hot searches from two Retrofit service
 * interfaces. Each request goes through HttpResultHandle.handle() and toMain(Schedulers.io()),
 * then to an RxObserver bound to the caller's StatusLiveData. Results reach callers only through
 * that LiveData, and nothing is returned. Service instances come from apiService(), which uses
 * ApiService's shared cache, so the class keeps no state of its own.
 */
package com.melvitia.smartyc.gz.main.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.main.bean.KeyWord
import com.melvitia.smartyc.gz.main.bean.SearchResult
import com.melvitia.smartyc.gz.main.bean.Type
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.HotSearch
import com.melvitia.smartyc.zw.main.bean.HotSearchListRequest
import com.melvitia.smartyc.zw.main.bean.Recommend
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class SearchRepository : Repository(), ISearchRepository {

    // 取缓存的 Retrofit 服务实例，没有则创建并缓存
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> apiService(): T {
        // The lock makes the check and the put one step, so two threads asking for the same
        // interface get a single instance. Entries are keyed by class name: the first
        // apiService<Api>() creates and stores one, and later calls return that object.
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

    override fun getKeyWords(type: Type, keyWordsData: StatusLiveData<List<KeyWord>>) {
        apiService<Api>()
            .getKeyWords(type)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(keyWordsData))
    }

    override fun searchByKeyWords(
        type: String,
        keyWord: String,
        searchResultData: StatusLiveData<SearchResult>
    ) {
        // For type "1", two requests post into the same searchResultData: the name search, and
        // the zipped one, which carries the same lists with the recommendations added. The value
        // left is whichever finishes last.
        if ("1" == type) {
            // 名称搜索
            val searchByKeyWords1 = apiService<Api>()
                .searchMatterByKeyWords(KeyWord(keyWord))!!
                .compose(HttpResultHandle.handle())
            // Retrofit observables are cold, so this subscription and the one zip makes below each
            // send the name search. This one posts its result without waiting for the
            // recommendations.
            searchByKeyWords1
                .toMain(Schedulers.io())
                .subscribe(RxObserver(searchResultData))
            // 获取推荐服务
            val getRecommend = apiService<ZwApi>()
                .getRecommend()
                .compose(HttpResultHandle.handle())
            // zip pairs one item from each source. If either request fails, the zipped stream
            // fails and no combined result is posted.
            val zip = Observable.zip(
                searchByKeyWords1,
                getRecommend,
                BiFunction { t1: SearchResult, t2: List<Recommend> ->
                    SearchResult().apply {
                        // A new SearchResult is built instead of changing t1. The four lists are
                        // copied by reference, and recommendList comes from the recommend call.
                        businessList = t1.businessList
                        newsList = t1.newsList
                        servicesList = t1.servicesList
                        smartList = t1.smartList
                        recommendList = t2
                    }
                })
            zip
                .toMain(Schedulers.io())
                .subscribe(RxObserver(searchResultData))
        } else {
            // 全入口搜索服务
            apiService<Api>()
                .searchByKeyWords(keyWord)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(searchResultData))
        }
    }

    override fun getHotSearch(
        request: HotSearchListRequest,
        hotSearchData: StatusLiveData<List<HotSearch>>
    ) {
        apiService<ZwApi>()
            .hotSearchList(request)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(hotSearchData))
    }
}
