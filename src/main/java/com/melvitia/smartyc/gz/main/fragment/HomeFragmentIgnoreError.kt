/*
 * Error consumer that drops every throwable, so a failed stream shows nothing and RxJava has no
 * unhandled error.
 */
package com.melvitia.smartyc.gz.main.fragment

import io.reactivex.functions.Consumer

object HomeFragmentIgnoreError : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}
