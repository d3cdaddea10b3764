/*
 * Plain holder for LinesAdapter and NearthesiteAdapter rows that caches no views.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
