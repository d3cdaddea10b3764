/*
 * Shared RxJava Action whose run body is empty and does nothing.
 */
package com.melvitia.smartyc.gz.main.fragment

import io.reactivex.functions.Action

object CategoryHot2PersonAction:Action{
    override fun run() {
    }
}
