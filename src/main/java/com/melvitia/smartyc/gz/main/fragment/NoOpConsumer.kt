/*
 * Consumer that accepts any value, including null, and does nothing.
 */
package com.melvitia.smartyc.gz.main.fragment

import io.reactivex.functions.Consumer

object NoOpConsumer : Consumer<Any?> {

    override fun accept(o: Any?) {
    }
}
