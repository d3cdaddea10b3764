/*
 * Plain holder for LineListAdapter rows that caches no child views.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
