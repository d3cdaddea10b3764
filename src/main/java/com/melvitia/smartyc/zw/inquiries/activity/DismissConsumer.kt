/*
 * Closes the given dialog whenever any value arrives, and the value itself is ignored.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.app.Dialog
import io.reactivex.functions.Consumer

class DismissConsumer<T>(private val dialog: Dialog) : Consumer<T> {
    override fun accept(t: T) {
        dialog.dismiss()
    }

}
