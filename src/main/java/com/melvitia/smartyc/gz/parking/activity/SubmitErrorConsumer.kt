/*
 * Error path for the code-clearing request: it hides the progress bar, then passes the error
 * message, if there is one, to HttpErrorHandle.
 */
package com.melvitia.smartyc.gz.parking.activity

import com.melvitia.smartyc.corelib.http.HttpErrorHandle

import io.reactivex.functions.Consumer

class SubmitErrorConsumer(private val submit: SureSubmitConsumer) : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        submit.activity.hideProgressBar()
        e?.message?.let {
            HttpErrorHandle.errorHandle(
                    it
            )
        }
    }
}
