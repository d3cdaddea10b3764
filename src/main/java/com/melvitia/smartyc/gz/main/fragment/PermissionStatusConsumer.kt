/*
 * Copies a loaded GonyeStatus onto the loader's fragment, setting its permitted flag and role type
 * together.
 */
package com.melvitia.smartyc.gz.main.fragment

import com.melvitia.smartyc.zw.inquiries.bean.GonyeStatus
import io.reactivex.functions.Consumer

/**
 * 权限加载
 */
class PermissionStatusConsumer(private val loader: PermissionLoader) : Consumer<GonyeStatus> {
    override fun accept(t: GonyeStatus?) {
        t?.let {
            // A null permitted value counts as false; a null status leaves both fragment fields
            // unchanged.
            loader.fragment.permitted = (t.permitted == true)
            loader.fragment.roleType = t.role
        }
    }
}
