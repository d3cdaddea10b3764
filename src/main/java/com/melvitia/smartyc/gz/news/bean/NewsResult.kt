/*
 * Pairs a nullable pageSize with a nullable list of News items.
 */
package com.melvitia.smartyc.gz.news.bean

data class NewsResult(var pageSize: Int? = null, var items: List<News>? = null)
