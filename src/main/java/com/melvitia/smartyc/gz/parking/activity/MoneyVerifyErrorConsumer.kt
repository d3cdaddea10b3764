/*
 * An error callback for an Rx chain that ignores the throwable it receives.
 */
package com.melvitia.smartyc.gz.parking.activity

import io.reactivex.functions.Consumer

/**
 * 金额验证失败
 */
private object MoneyVerifyErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}
