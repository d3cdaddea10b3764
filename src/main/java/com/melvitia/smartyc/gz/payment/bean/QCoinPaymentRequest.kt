/*
 * Request holding the single required, non-null qq value for QCoin payments.
 */
package com.melvitia.smartyc.gz.payment.bean

data class QCoinPaymentRequest(var qq:String)
