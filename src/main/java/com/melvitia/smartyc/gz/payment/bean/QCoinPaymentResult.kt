/*
 * Result holding a message and a list of QCoin items, both nullable.
 */
package com.melvitia.smartyc.gz.payment.bean

data class QCoinPaymentResult(
    var message :String? = null,
    var data: List<QCoinPaymentItem>? = null)
