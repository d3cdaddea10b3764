/*
 * Binds XiaoduoName items into search-result rows. Each row inflates one layout, shows the item's
 * name (highlighted through andColor when a keyword was given) and passes clicks to two settable
 * callbacks.
 */
package com.melvitia.smartyc.gz.main.adater

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.andColor
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.XiaoduoName
import me.drakeet.multitype.ItemViewBinder

class XiaoduoZhinengItemBinder(private val keyWord: String? = null) : ItemViewBinder<XiaoduoName, ViewHolder>() {

    /**
     * Both callbacks default to no-ops and are read when a click happens, so assigning them after
     * rows are bound still takes effect.
     */
    var itemClick: (String) -> Unit = {}
    var keyWordItemClick: (String) -> Unit = {}

    override fun onBindViewHolder(holder: ViewHolder, item: XiaoduoName) {
        holder.itemView.run {
            var view = findViewById<TextView>(R.id.government_affairs_name_text_view)
            // A null name is passed to andColor as an empty string, and if andColor returns null
            // the plain name is shown instead.
            view.text = if (keyWord != null) {
                (item.name ?: "").andColor(keyWord) ?: item.name
            } else {
                item.name
            }
            // Both callbacks fire on every click, and a null name skips them as binding
            // tolerated it.
            setOnClickListener {
                val name = item.name ?: return@setOnClickListener
                itemClick.invoke(name)
                keyWordItemClick.invoke(name)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_search_result_government_affairs_item,
                parent,
                false
            )
        )
    }

}
