/*
 * Displays a list of image strings in a RecyclerView, inflating one adapter_tucao_imgs row per
 * entry and loading each with Glide after mapping it through imageUrl(). Every bind attaches an
 * ItemClickListener carrying the item, this adapter and the row position.
 */
package com.melvitia.smartyc.zw.message_board.itemview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.glide.GlideApp
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.message_board.BlackDialog
import kotlinx.android.synthetic.main.adapter_tucao_imgs.view.*

class MyAdater(
    var list: MutableList<String>, var context: Context
) : RecyclerView.Adapter<MyAdater.ViewHolder>() {
    // Because it is lazy, the dialog is built from the constructor context only on first access.
    val dialog by lazy { BlackDialog().creatBlackDialog(context) }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_tucao_imgs, parent, false))
    }

    override fun getItemCount(): Int =  list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        val item = list[position]
        GlideApp.with(itemView.context).load(item.imageUrl()).into(itemView.iv_tucao_img)
        // The listener is set again on every bind, so a recycled view gets this row's item and
        // position instead of the previous row's.
        itemView.iv_tucao_img.setOnClickListener(ItemClickListener(item, this, position))
    }
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}
