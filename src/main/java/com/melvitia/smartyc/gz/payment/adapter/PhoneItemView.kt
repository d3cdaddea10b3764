package com.melvitia.smartyc.gz.payment.adapter

import com.melvitia.smartyc.gz.payment.bean.PhonePaymentItem

/**
 * Binds a selectable PhonePaymentItem with the base behaviour.
 */
class PhoneItemView : PaymentItemView<PhonePaymentItem>()
