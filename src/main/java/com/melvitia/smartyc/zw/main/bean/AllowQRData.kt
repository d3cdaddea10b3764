/*
 * Holds one nullable Boolean result, which is null unless a value is given.
 */
package com.melvitia.smartyc.zw.main.bean

data class AllowQRData(var result: Boolean? = null)
