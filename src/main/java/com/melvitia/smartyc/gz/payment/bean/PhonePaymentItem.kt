/*
 * Phone payment item that passes its price and description straight to DefaultItem.
 */
package com.melvitia.smartyc.gz.payment.bean

class PhonePaymentItem(price: String? = null, desc: String? = null) : DefaultItem(price,desc)
