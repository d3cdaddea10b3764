/*
 * Gathers news, services, businesses and recommendations into separate lists, plus one XiaoduoData
 * value.
 */
package com.melvitia.smartyc.gz.main.bean

import com.melvitia.smartyc.gz.news.bean.News
import com.melvitia.smartyc.zw.main.bean.Business
import com.melvitia.smartyc.zw.main.bean.Recommend

/**
 * Every property defaults to null, so each must be null-checked before use; smartList holds a
 * single object rather than a list.
 */
data class SearchResult(
    var newsList: List<News>? = null,

    var servicesList: List<Service>? = null,

    var businessList: List<Business>? = null,

    var recommendList: List<Recommend>? = null,

    var smartList: XiaoduoData? = null
)
