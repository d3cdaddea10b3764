/*
 * Click handler function object that ignores the clicked view entirely.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.view.View

object EmptyViewClick : (View) -> Unit {

    override fun invoke(view: View) {
    }
}
