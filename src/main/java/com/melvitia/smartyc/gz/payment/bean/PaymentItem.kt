/*
 * Base for selectable entries: subclasses supply desc and price strings, and isSelected starts
 * false.
 */
package com.melvitia.smartyc.gz.payment.bean

abstract class PaymentItem {
    var isSelected = false
    abstract fun desc(): String
    abstract fun price(): String
}
