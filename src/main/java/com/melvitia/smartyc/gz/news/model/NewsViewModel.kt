/*
 * Holds two status LiveData streams, one for news results and one for news types, and hands each
 * one to the repository along with the request. Observers read the streams through the getters.
 * The streams live as long as the view model, not as long as any one view.
 */
package com.melvitia.smartyc.gz.news.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.news.bean.NewsRequest
import com.melvitia.smartyc.gz.news.bean.NewsResult
import com.melvitia.smartyc.gz.news.bean.NewsType
import com.melvitia.smartyc.gz.news.repository.INewsRepository

class NewsViewModel(val repository: INewsRepository) :
    RepositoryViewModel<INewsRepository>(repository) {
    private val newsData = StatusLiveData<NewsResult>()
    private val newsTypeData = StatusLiveData<List<NewsType>>()

    fun getNewsList(newsRequest: NewsRequest) {
        repository.getNewsList(newsRequest, newsData)
    }

    fun getNewsData() = newsData

    fun getNewsType() {
        repository.getNewsType(newsTypeData)
    }

    fun getNewsTypeData() = newsTypeData
}
