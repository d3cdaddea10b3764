/*
 * When a permission load fails, marks the loader's fragment as not permitted.
 */
package com.melvitia.smartyc.gz.main.fragment

import io.reactivex.functions.Consumer

class PermissionErrorConsumer(private val loader: PermissionLoader) :Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        loader.fragment.permitted = false;
    }

}
