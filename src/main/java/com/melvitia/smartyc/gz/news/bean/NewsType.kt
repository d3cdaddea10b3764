/*
 * Holds an id and name pair, both Strings that default to null.
 */
package com.melvitia.smartyc.gz.news.bean

data class NewsType(var id: String? = null, var name: String? = null)
