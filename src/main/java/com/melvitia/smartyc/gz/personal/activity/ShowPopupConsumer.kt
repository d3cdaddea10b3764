/*
 * Shows the action popup for one file when its view emits, anchored at the given view, which must
 * be or contain action_button.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.view.View

import com.melvitia.smartyc.corelib.sql.MyFile

import io.reactivex.functions.Consumer

class ShowPopupConsumer(
    private val view: View,
    private val activity: MyFileActivity,
    private val file: MyFile
) : Consumer<Any> {
    override fun accept(t: Any) {
        activity.showPopup(file, view)

    }
}
