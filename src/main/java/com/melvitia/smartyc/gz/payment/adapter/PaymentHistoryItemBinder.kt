/*
 * Shows each stored number as a list row and passes taps back to the caller through two callbacks.
 * Tapping the row gives the number to onClick, and tapping its delete button gives it to onDelete.
 */
package com.melvitia.smartyc.gz.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class PaymentHistoryItemBinder(
    private val onClick: (
        String
    ) -> Unit, private val onDelete: (String) -> Unit
) : ItemViewBinder<String, ViewHolder>(){

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.num_text_view).text = item
            // Row clicks are throttled, so only the first tap in each one-second window calls
            // onClick. The call is delivered on the main thread.
            RxView.clicks(findViewById<LinearLayout>(R.id.num_layout)).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {onClick(item)}
            // The delete button is throttled the same way, separately from the row.
            RxView.clicks(findViewById<ImageButton>(R.id.delete_button)).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onDelete(item) }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_payment_history_item, parent, false)
        return ViewHolder(view)
    }
}
