/*
 * Binds a DefaultItem with the inherited text, selection and click handling, then disables its
 * text view.
 */
package com.melvitia.smartyc.gz.payment.adapter

import android.widget.TextView
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.payment.bean.DefaultItem

class DefaultItemItemView: PaymentItemView<DefaultItem>() {

    override fun onBindViewHolder(holder: ViewHolder, item: DefaultItem) {
        super.onBindViewHolder(holder, item)
        holder.itemView.findViewById<TextView>(R.id.payment_text_view).apply {
            // This runs after super, so it overrides whatever enabled state the base binder left.
            isEnabled = false
        }
    }
}
