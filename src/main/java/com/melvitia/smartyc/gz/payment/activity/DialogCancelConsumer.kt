package com.melvitia.smartyc.gz.payment.activity

import android.app.Dialog
import io.reactivex.functions.Consumer

/**
 * Closes the dialog on every click.
 */
class DialogCancelConsumer(private val dialog: Dialog) : Consumer<Any> {
    override fun accept(t: Any) {
        dialog.dismiss()
    }
}
