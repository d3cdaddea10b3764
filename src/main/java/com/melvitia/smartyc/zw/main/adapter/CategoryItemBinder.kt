/*
 * Binds each Category row: it loads the optional icon with Glide, colors the title red when the
 * row's adapter position equals curPosition, stretches the last row to the outer RecyclerView's
 * height, and fills a nested WrapRecyclerView with up to four Business matters drawn by
 * CategoryMatterItemBinder. curPosition is set from outside, and its setter rebinds every visible
 * row.
 */
package com.melvitia.smartyc.zw.main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.widget.ViewHolder
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.widget.ShadowDrawable
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.bean.Business
import com.melvitia.smartyc.zw.main.bean.Category

import me.drakeet.multitype.ItemViewBinder

class CategoryItemBinder constructor(private val recycleView: RecyclerView) : ItemViewBinder<Category, ViewHolder>() {

    val list = arrayListOf<Business>()

    /**
     * -1 matches no bound row, since positions start at 0. Assigning a value calls
     * notifyDataSetChanged, so both the old and the new highlighted rows get recolored.
     */
    var curPosition = -1
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val root = inflater.inflate(R.layout.layout_category_type_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Category) {
        holder.itemView.apply {

            item.icon?.let {
                GlideApp.with(this)
                    .load(it)
                    .into(findViewById<ImageView>(R.id.iv_icon_title))
            }

            if (curPosition == holder.adapterPosition) {
                findViewById<TextView>(R.id.tv_title).setTextColor(R.color.colorred.toColor())
            } else {
                findViewById<TextView>(R.id.tv_title).setTextColor(R.color.colorBlack.toColor())
            }

            // The last item takes the full height of the list
            if (holder.adapterPosition == adapter.items.size - 1) {
                // recycleView.height is read at bind time, so it is 0 if the outer list has not
                // been laid out yet. With five categories, only position 4 gets this height.
                this.layoutParams.height = recycleView.height
            } else {
                // Holders are recycled, so a view that was once the last row would keep the
                // stretched height unless it is reset here.
                this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            findViewById<TextView>(R.id.tv_title).text = item.getShowContent()

            this.findViewById<WrapRecyclerView>(R.id.recycle_view)
                .register(Business::class.java, CategoryMatterItemBinder())
            val matterList = item.matterList
            if(matterList!=null&&matterList.isNotEmpty()) {
                // Show at most four matters
                item.matterList?.let {
                    // With six matters, subList(0,4) keeps the first four; with three, all three
                    // are shown. toMutableList copies the elements.
                    if (it.size < 4){
                        this.findViewById<WrapRecyclerView>(R.id.recycle_view)
                                .setItems(it.toMutableList())
                    }else{
                        this.findViewById<WrapRecyclerView>(R.id.recycle_view)
                                .setItems(it.subList(0,4).toMutableList())
                    }
                }
            } else {
                // Clearing the list stops a recycled holder from showing the previous category's
                // matters.
                this.findViewById<WrapRecyclerView>(R.id.recycle_view)
                        .setItems(emptyList<Business>().toMutableList())
            }

            ShadowDrawable.setShadowDrawable(
                findViewById<LinearLayout>(R.id.ll_shadow),
                Color.parseColor("#FFFFFF"),
                8f.dpToPx().toInt(),
                Color.parseColor("#0A000000"),
                8f.dpToPx().toInt(),
                0,
                0
            )
        }
    }
}
