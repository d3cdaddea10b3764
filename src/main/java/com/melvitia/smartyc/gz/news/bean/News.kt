/*
 * Holds one news item as a mutable data class whose twenty fields are all nullable and default to
 * null, so an instance can be built empty and then filled in field by field.
 */
package com.melvitia.smartyc.gz.news.bean

/**
 * Counts such as browseNum and commentNum and flags such as isSetTop are Strings, the time fields
 * are Longs, and videoInfo nests a VideoInfo; data class equality compares all twenty fields.
 */
data class News(var id: Int? = null,
                var title: String? = null,
                var sourse: String? = null,
                var type: String? = null,
                var status: String? = null,
                var bespokeTime: Long? = null,
                var isRecommend: String? = null,
                var isSetTop: String? = null,
                var label: String? = null,
                var isComment: String? = null,
                var browseNum: String? = null,
                var giveUpNum: String? = null,
                var commentNum: String? = null,
                var createdTime: Long? = null,
                var createdBy: String? = null,
                var updateTime: Long? = null,
                var updateBy: String? = null,
                var content: String? = null,
                var newsImg: String? = null,
                var videoInfo: VideoInfo? = null)
