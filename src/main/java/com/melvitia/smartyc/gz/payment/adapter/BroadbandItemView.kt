package com.melvitia.smartyc.gz.payment.adapter

import com.melvitia.smartyc.gz.payment.bean.BroadbandPaymentItem

/**
 * Binds a selectable BroadbandPaymentItem with the base behaviour.
 */
class BroadbandItemView : PaymentItemView<BroadbandPaymentItem>()
