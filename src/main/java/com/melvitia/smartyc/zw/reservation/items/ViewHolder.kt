/*
 * Plain RecyclerView holder; MyNumberItem reads child views straight from itemView.
 */
package com.melvitia.smartyc.zw.reservation.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
