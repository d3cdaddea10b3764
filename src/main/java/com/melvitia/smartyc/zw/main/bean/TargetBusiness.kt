/*
 * Groups four optional Business lists under numbered target keys, each null by default.
 */
package com.melvitia.smartyc.zw.main.bean

data class TargetBusiness(
    var target_1: List<Business>? = null,
    var target_2: List<Business>? = null,
    var target_3: List<Business>? = null,
    var target_4: List<Business>? = null
)
