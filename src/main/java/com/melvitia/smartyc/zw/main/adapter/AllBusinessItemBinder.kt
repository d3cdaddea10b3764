/*
 * Binds each Business item to a row that shows its name and reacts to taps. A tap by a logged-in
 * user opens HandleNoticeActivity with the item's id, name and xiaoduoUrl plus the binder's govId.
 * Otherwise it posts a MESSAGE_LOGIN message on RxBus. govId and the login flag are both read when
 * the tap arrives, not at bind time, so changing govId later also affects rows already on screen.
 */
package com.melvitia.smartyc.zw.main.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import com.melvitia.smartyc.zw.main.bean.Business
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_all_business_item.view.*
import me.drakeet.multitype.ItemViewBinder
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN

class AllBusinessItemBinder(var govId:String) : ItemViewBinder<Business, ViewHolder>() {

    /**
     * Delegated property, so every read goes through the delegate's getter; reading it inside the
     * click handler gives the login state at tap time, with false as the default.
     */
    private val isLogin by PropertyBySharedPref(default = false)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.layout_all_business_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Business) {
        holder.itemView.apply {
            name_text_view.text = item.name

            // throttleFirst passes the first tap and drops further taps for one second, so a
            // double tap cannot start the activity twice.
            RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Not-logged-in taps never start the activity; they only broadcast the login
                    // message for whoever listens on RxBus.
                    if (isLogin) {
                        // These string keys must match the keys the receiving activity reads, or
                        // its extras arrive empty.
                        val bundle = bundleOf(
                            "id_key" to item.id,
                            "name_key" to item.name,
                            "gov_id_key" to govId,
                            "xiao_duo_key" to item.xiaoduoUrl
                        )
                        val intent = Intent(context, HandleNoticeActivity::class.java)
                        // bundleOf's result is nullable here, so extras are attached only when a
                        // bundle comes back; the activity still starts without them.
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        context.startActivity(intent)
                    }else{
                        RxBus.post(Message(MESSAGE_LOGIN, ""))
                    }
                }
        }
    }
}
