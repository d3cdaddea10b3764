/*
 * A plain holder; WrapRecyclerView puts header, footer and empty views in it.
 */
package com.lijieandroid.corelib.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
