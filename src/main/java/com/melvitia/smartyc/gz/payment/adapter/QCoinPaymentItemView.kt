package com.melvitia.smartyc.gz.payment.adapter

import com.melvitia.smartyc.gz.payment.bean.QCoinPaymentItem

/**
 * Binds a selectable QCoinPaymentItem with the base behaviour.
 */
class QCoinPaymentItemView : PaymentItemView<QCoinPaymentItem>()
