/*
 * Implements the news contract by calling a Retrofit-created Api and routing the outcome into the
 * caller's StatusLiveData. Both fetch methods follow one chain: getApi, the request, toMain given
 * the io scheduler, HttpResultHandle.handle(), then an RxObserver wrapping the holder. The Api
 * lives in ApiService's shared cache, keyed by its class name, so later calls reuse one instance.
 */
package com.melvitia.smartyc.gz.news.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.news.bean.NewsRequest
import com.melvitia.smartyc.gz.news.bean.NewsResult
import com.melvitia.smartyc.gz.news.bean.NewsType

import io.reactivex.schedulers.Schedulers

class NewsRepository: Repository(), INewsRepository {
    override fun getNewsList(
        newsRequest: NewsRequest,
        newsData: StatusLiveData<NewsResult>
    ) {
        getApi()
            .getNewsList(newsRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(newsData))
    }

    override fun getNewsType(newsTypeData: StatusLiveData<List<NewsType>>) {
        getApi()
            .getNewsType()
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(newsTypeData))
    }

    /**
     * Returns the cached Api service, creating and caching it on first use.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getApi(): Api {
        // Locking the shared cache makes check and insert one step; otherwise two threads could
        // each create and store a separate Api.
        return synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val api = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = api
                api
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
    }
}
