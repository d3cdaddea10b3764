/*
 * Binds a Government to a grid cell whose root view is itself the TextView showing governmentName.
 * Taps are throttled to the first in each second and handled on the main thread. Each one opens
 * AllGovernmentAffairsActivity with the item's id, as a String, under id_key.
 * HomeCommissionPagerAdapter registers this binder for each page's grid.
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.activity.AllGovernmentAffairsActivity
import com.melvitia.smartyc.zw.main.bean.Government
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class HomeCommissionItemBinder : ItemViewBinder<Government, ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_home_commission_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Government) {
        val itemView = holder.itemView
        itemView.let {
            // Smart cast of the inflated root. The layout's root must be a TextView, or this line
            // throws ClassCastException at bind time.
            it as TextView
            it.text = item.governmentName
            RxView.clicks(it)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // run makes the Context the receiver, so this inside the block is the Context,
                    // not the binder.
                    holder.itemView.context.run {
                        // The extra is stored as a String, whatever the type of id.
                        val bundle = bundleOf("id_key" to item.id.toString())
                        val intent = Intent(this, AllGovernmentAffairsActivity::class.java)
                        intent.putExtras(bundle)
                        this.startActivity(intent)
                    }
                }
        }


    }

}
