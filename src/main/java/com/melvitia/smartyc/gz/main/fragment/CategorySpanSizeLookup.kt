/*
 * Gives each grid position the span stored on its Category; a position outside the list throws.
 */
package com.melvitia.smartyc.gz.main.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.melvitia.smartyc.zw.main.bean.Category

class CategorySpanSizeLookup(private val categoryList: List<Category>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return categoryList[position].span
    }
}
