/*
 * Plain holder that keeps only the inflated row view, with no cached children.
 */
package com.melvitia.smartyc.zw.videoNow

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ViewHodler(view: View) : RecyclerView.ViewHolder(view) {
}
