package com.melvitia.smartyc.gz.payment.activity

import android.content.Context
import com.melvitia.smartyc.gz.payment.PayDialog
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import io.reactivex.functions.Consumer

/**
 * The pay button of the pay dialog: opens the pay centre with the order, as OrderRequestConsumer.
 */
class PayClickConsumer(request: PaymentOrderRequest, payDialog: PayDialog, context: Context) :
    Consumer<Any> by OrderRequestConsumer(request, payDialog, context)
