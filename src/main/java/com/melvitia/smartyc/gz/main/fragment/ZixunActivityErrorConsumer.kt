/*
 * Shared error consumer that prints a non-null throwable's stack trace.
 */
package com.melvitia.smartyc.gz.main.fragment

import io.reactivex.functions.Consumer

object ZixunActivityErrorConsumer:Consumer<Throwable>{
    override fun accept(t: Throwable?) {
         t?.printStackTrace()
    }
}
