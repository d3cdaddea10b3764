/*
 * Passes a failed stream's error message to HttpErrorHandle; null errors or message-less errors
 * are ignored.
 */
package com.melvitia.smartyc.gz.main.fragment

import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import io.reactivex.functions.Consumer

object CarNumErrorConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        e?.message?.let { HttpErrorHandle.errorHandle(it) }
    }
}
