/*
 * Holds one service record as a data class. Every property has a default, so an instance can be
 * built from any subset of fields, and most values are kept as nullable strings rather than
 * numbers or flags.
 */
package com.melvitia.smartyc.gz.main.bean

import android.graphics.drawable.Drawable

/**
 * The imageDrawable field is marked transient, so serializers that honor that modifier skip it,
 * while iconRes is kept as an ordinary nullable field.
 */
data class Service(
    var id: Int = 0,
    var name: String? = null,
    var status: String? = null,
    var serviceType: String? = null,
    var sort: String? = null,
    var isUnderService: String? = null,
    var isRecommend: String? = null,
    var joinType: String? = null,
    var isSingleSupplier: String? = null,
    var createdTime: String? = null,
    var createdBy: String? = null,
    var updateTime: String? = null,
    var updateBy: String? = null,
    var clicks: String? = null,
    var icon: String? = null,
    var interfaceProvider: String? = null,
    var interfaceDesc: String? = null,
    var outerChainProvider: String? = null,
    var outerChainName: String? = null,
    var outerChainAddr: String? = null,
    var typeCount: String? = null,
    var serviceTypeName: String? = null,
    var iconRes: Int? = null,
    @Transient var imageDrawable: Drawable? = null,
    var roleType: String? = null
)
