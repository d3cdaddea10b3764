/*
 * Opens CategoryActivity when the more-business event fires, choosing the category from the
 * current text of tv_business_more rather than any fragment field. The emitted value is ignored,
 * and the label is read fresh on each event.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.CategoryActivity
import io.reactivex.functions.Consumer

class MoreBusinessClickConsumer(val root:View,
                                val fragment: HomeFragment2):Consumer<Any>{
    override fun accept(t: Any) {
        val view = root.findViewById<TextView>(R.id.tv_business_more)
        val tab = view.text
        // The tab listeners set this label, so "更多个人办事" contains "个人" and sends category_type_key
        // "1", while "更多法人办事" or any other text sends "2".
        if(tab.contains("个人")) {
            fragment.startActivity(Intent(fragment.context, CategoryActivity::class.java).putExtras(bundleOf("category_type_key" to "1")))
        }else{
            fragment.startActivity(Intent(fragment.context, CategoryActivity::class.java).putExtras(bundleOf("category_type_key" to "2")))
        }
    }
}
