package com.melvitia.smartyc.corelib.widget

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A dialog with a spinning progress bar, shown while a request runs.
 */
class LoadingProgressBar(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCanceledOnTouchOutside(false)
    }
}
