/*
 * Holds two path Strings and a Long videoTime, each nullable and null by default.
 */
package com.melvitia.smartyc.gz.news.bean

data class VideoInfo(var videoPath: String? = null,
                var videoPicPath: String? = null,
                var videoTime: Long? = null)
