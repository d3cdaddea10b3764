/*
 * Binds a Business search result, highlighting the optional keyword inside the name with andColor.
 * Taps are throttled. Each accepted tap first passes the shown name to keyWordItemClick. If the
 * user is logged in it then opens HandleNoticeActivity with the id, name, government id and
 * xiaoduoUrl; otherwise it posts MESSAGE_LOGIN on RxBus.
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.andColor
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import com.melvitia.smartyc.zw.main.bean.Business
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_search_result_government_affairs_item.view.*
import me.drakeet.multitype.ItemViewBinder

class SearchResultGovernmentAffairsItemBinder(private val keyWord: String? = null) :
    ItemViewBinder<Business, ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_search_result_government_affairs_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Business) {
        val itemView = holder.itemView
        itemView.government_affairs_name_text_view.text =
            keyWord?.let {
                // A null name becomes "" before highlighting. If andColor returns null, the plain
                // name is used, and without a keyword the plain name is shown as is.
                return@let (item.name ?: "").andColor(it) ?: item.name
            } ?: item.name
        // throttleFirst lets through only the first tap in each one-second window, so a quick
        // double tap opens the screen once.
        RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The callback gets the displayed text as a plain string and fires before the
                // login check, so it runs whether or not the user is logged in.
                keyWordItemClick(itemView.government_affairs_name_text_view.text.toString())
                if (LoginLiveData.isLogin) {

                    val context = itemView.context
                    val bundle = bundleOf(
                        "id_key" to item.id,
                        "name_key" to item.name,
                        "gov_id_key" to item.governmentId,
                        "xiao_duo_key" to item.xiaoduoUrl
                    )
                    val intent = Intent(context, HandleNoticeActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    context.startActivity(intent)
                } else {
                    RxBus.post(Message(MESSAGE_LOGIN, ""))
                }

            }
    }

    /**
     * Defaults to a no-op, so taps work with no listener. It is read at tap time, so assigning it
     * later also affects rows that are already bound.
     */
    var keyWordItemClick: (String) -> Unit = {}
}
