/*
 * Shared RxJava Action whose run body is empty and does nothing.
 */
package com.melvitia.smartyc.gz.main.fragment

import io.reactivex.functions.Action

/**
 * 首页的对应事件Action
 */
object HiddenChangedAction:Action{
    override fun run() {

    }

}
