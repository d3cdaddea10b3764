package com.melvitia.smartyc.gz.payment.adapter

import com.melvitia.smartyc.gz.payment.bean.MobilePaymentItem

/**
 * Binds a selectable MobilePaymentItem with the base behaviour.
 */
class MobilePaymentItemView : PaymentItemView<MobilePaymentItem>()
