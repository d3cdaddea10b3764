/*
 * Completion action that does nothing when its stream finishes.
 */
package com.melvitia.smartyc.gz.main.fragment

import io.reactivex.functions.Action

object CarNumDoneAction : Action {

    override fun run() {
    }

}
