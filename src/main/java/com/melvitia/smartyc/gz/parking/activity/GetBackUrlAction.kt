/*
 * A completion callback for an Rx chain that does nothing when run.
 */
package com.melvitia.smartyc.gz.parking.activity

import io.reactivex.functions.Action

private object GetBackUrlAction : Action {
    override fun run() {
        //nothing
    }
}
