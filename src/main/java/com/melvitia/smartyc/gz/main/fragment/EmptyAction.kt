/*
 * An Action that does nothing, for subscriptions with no completion work.
 */
package com.melvitia.smartyc.gz.main.fragment

import io.reactivex.functions.Action

object EmptyAction : Action {
    /**
     * @throws Exception on error
     */
    @Throws(Exception::class)
    override fun run() {}
}
