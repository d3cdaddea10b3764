package com.melvitia.smartyc.gz.payment.adapter

import com.melvitia.smartyc.gz.payment.bean.FlowPaymentItem

/**
 * Binds a selectable FlowPaymentItem with the base behaviour.
 */
class FlowPaymentItemView : PaymentItemView<FlowPaymentItem>()
