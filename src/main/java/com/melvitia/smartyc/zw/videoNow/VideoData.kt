/*
 * Holds one camera entry. The adapter displays title, description, picture and state, and forwards
 * name as URL_TAG.
 */
package com.melvitia.smartyc.zw.videoNow

class VideoData(
        var camerain: String? = null,
        var ddns: String? = null,
        var name: String? = null,
        var type: String? = null,
        var title: String? = null,
        var description: String? = null,
        var picture: String? = null,
        var state: Boolean? = false
)
