/*
 * Holder with no fields of its own. The adapters look up child views from itemView on every bind.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChelaileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
