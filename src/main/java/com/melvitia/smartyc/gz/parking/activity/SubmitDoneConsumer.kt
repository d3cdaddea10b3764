/*
 * Hides the activity's progress bar whenever the code-clearing request emits a value, ignoring
 * that value.
 */
package com.melvitia.smartyc.gz.parking.activity

import io.reactivex.functions.Consumer

class SubmitDoneConsumer(private val submit: SureSubmitConsumer) : Consumer<Any> {
    override fun accept(t: Any?) {
        submit.activity.hideProgressBar()
    }
}
