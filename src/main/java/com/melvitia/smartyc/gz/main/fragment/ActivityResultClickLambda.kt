/*
 * Shared click function that ignores the clicked View and does nothing.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.view.View

object ActivityResultClickLambda:Function1<View,Unit>{
    override fun invoke(p1: View) {
    }

}
