package com.melvitia.smartyc.gz.main.fragment

import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import io.reactivex.functions.Consumer

object PromotionErrorConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        // Errors without a message are reported by their description.
        e?.let { HttpErrorHandle.errorHandle(it.message ?: it.toString()) }
    }
}
