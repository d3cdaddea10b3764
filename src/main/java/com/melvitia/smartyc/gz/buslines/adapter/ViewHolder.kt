/*
 * Bare row holder; SearchAdapter looks up the child views on each bind.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
