/*
 * A completion callback for an Rx chain whose run does nothing.
 */
package com.melvitia.smartyc.gz.parking.activity

import io.reactivex.functions.Action

/**
 * 金额验证完成
 */
private object MoneyVerifyFinishAction : Action {
    override fun run() {

    }
}
