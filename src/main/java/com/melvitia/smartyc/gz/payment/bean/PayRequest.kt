/*
 * Wraps one mutable order number string; equality compares only that value.
 */
package com.melvitia.smartyc.gz.payment.bean

data class PayRequest(var orderNum:String)
