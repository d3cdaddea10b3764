/*
 * Completion callback that does nothing, for Rx subscriptions needing one.
 */
package com.melvitia.smartyc.gz.main.fragment

import io.reactivex.functions.Action

object HomeFragmentEmptyAction15 : Action {
    override fun run() {

    }
}
