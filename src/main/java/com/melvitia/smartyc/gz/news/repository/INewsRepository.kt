/*
 * Declares the news data contract: each method returns nothing and receives a StatusLiveData, so
 * callers read list or type results from that holder rather than from a return value.
 */
package com.melvitia.smartyc.gz.news.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.news.bean.NewsRequest
import com.melvitia.smartyc.gz.news.bean.NewsResult
import com.melvitia.smartyc.gz.news.bean.NewsType

interface INewsRepository : IRepository {
    /**
     * 获取新闻列表
     * @param newsData 结果回调
     */
    fun getNewsList(newsRequest: NewsRequest, newsData: StatusLiveData<NewsResult>)

    /**
     * 获取新闻类型
     */
    fun getNewsType(newsTypeData: StatusLiveData<List<NewsType>>)

}
