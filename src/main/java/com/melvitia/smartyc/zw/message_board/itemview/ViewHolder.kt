/*
 * Wraps a row view for RecyclerView, adding no fields or behavior.
 */
package com.melvitia.smartyc.zw.message_board.itemview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


}
