/*
 * A DefaultItem subtype that passes price and desc unchanged to its parent.
 */
package com.melvitia.smartyc.gz.payment.bean

class BroadbandPaymentItem(price: String? = null, desc: String? = null) : DefaultItem(price, desc)
