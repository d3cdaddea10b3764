/*
 * Binds a Category into a card with an optional title icon, the category's display text and a
 * header that opens CategoryActivity. The card also shows a two-column grid of at most four of its
 * matters, drawn by ShixiangItemView. Every view is set again on each bind, so a recycled row
 * keeps nothing from the category it showed before. The card's shadow background is applied last.
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.corelib.widget.ShadowDrawable
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.CategoryActivity
import com.melvitia.smartyc.zw.main.bean.Business
import com.melvitia.smartyc.zw.main.bean.Category

class ZhengwubanshiItemView : BaseItemBinder<Category>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_zhengwubanshi, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Category) {
        holder.itemView.run {
            // 标题
            item.icon?.let {
                GlideApp.with(this).load(it).into(findViewById<ImageView>(R.id.iv_icon_title))
            } ?: findViewById<ImageView>(R.id.iv_icon_title).let {
                GlideApp.with(this).clear(it)
                it.setImageDrawable(null)
            }

            findViewById<TextView>(R.id.tv_title).run {
                text = item.getShowContent()
            }
            findViewById<RelativeLayout>(R.id.rl_qingjing).run {
                setOnClickListener {
                    val itemContext: Context = holder.itemView.context
                    // The category type and display text go to CategoryActivity as extras under
                    // category_type_key and category_key. The display text is read when the header
                    // is clicked, not when the row is bound.
                    val bundle = bundleOf(
                            "category_type_key" to item.categoryType,
                            "category_key" to item.getShowContent()
                    )
                    val intent = Intent(itemContext, CategoryActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    itemContext.startActivity(intent)
                }
            }

            // recycle_view_item
            val layoutManager = GridLayoutManager(context, 2)
            // A new GridLayoutManager and a new ShixiangItemView registration are created on every
            // bind rather than reused across binds.
            findViewById<WrapRecyclerView>(R.id.recycle).apply {
                this.layoutManager = layoutManager
            }.register(Business::class.java, ShixiangItemView())
            // Shows at most four matters; for example, a list of six binds only indices 0 to 3. A
            // null or empty list binds an empty list.
            if (item.matterList.isNullOrEmpty()) {
                findViewById<WrapRecyclerView>(R.id.recycle).setItems(mutableListOf<Business>())
            }
            // This branch runs only for a non-empty list. For example, three matters are bound
            // whole, while five are cut to the first four and copied into a new mutable list.
            item.matterList?.takeIf { it.isNotEmpty() }?.let { matterList ->
                if (matterList.size < 4) {
                    findViewById<WrapRecyclerView>(R.id.recycle).setItems(matterList.toMutableList())
                } else {
                    findViewById<WrapRecyclerView>(R.id.recycle).setItems(matterList.subList(0, 4).toMutableList())
                }
            }

            // Both 8dp values are converted to pixels with dpToPx before being passed, so the
            // shadow scales with screen density.
            ShadowDrawable.setShadowDrawable(findViewById<LinearLayout>(R.id.ll_shadow), Color.parseColor("#FFFFFF"), dpToPx(8f).toInt(),
                    Color.parseColor("#0A000000"), dpToPx(8f).toInt(), 0, 0);

        }
    }
}
