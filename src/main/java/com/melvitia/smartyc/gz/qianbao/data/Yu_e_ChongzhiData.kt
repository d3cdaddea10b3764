/*
 * Holds a nullable Double, money, which defaults to 200.0 when not given.
 */
package com.melvitia.smartyc.gz.qianbao.data

data class Yu_e_ChongzhiData(
    var money: Double? = 200.0
)
