/*
 * Shared RxJava error consumer that passes a throwable's message to HttpErrorHandle; a null
 * throwable or null message is skipped.
 */
package com.melvitia.smartyc.gz.main.fragment

import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import io.reactivex.functions.Consumer

object ActivityResultErrorConsumer:Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        t?.message?.let { HttpErrorHandle.errorHandle(it) }
    }

}
