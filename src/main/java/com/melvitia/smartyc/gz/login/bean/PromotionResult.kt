package com.melvitia.smartyc.gz.login.bean

/**
 * The promoter a promotion code belongs to; an empty name means the code is not valid.
 */
data class PromotionResult(var name: String? = null)
