/*
 * Binds Recommend search results into list rows that show the matter name, passed through andColor
 * with the search keyword when one is given. Each click is throttled to one per second. The row's
 * displayed text goes to keyWordItemClick first. A logged-in user then opens HandleNoticeActivity,
 * with the item's ids, name and URL as extras. Otherwise a MESSAGE_LOGIN message is posted on
 * RxBus.
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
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
import com.melvitia.smartyc.zw.main.bean.Recommend
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class SearchResultRecommendItemBinder(
    private val keyWord: String? = null
) : ItemViewBinder<Recommend, ViewHolder>() {

    /**
     * Receives the row's displayed text on each accepted click, before any navigation. The default
     * does nothing, so the host assigns it to hear about clicks.
     */
    var keyWordItemClick: (String) -> Unit = {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_search_result_government_affairs_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Recommend) {
        val itemView = holder.itemView
        val governmentAffairsTextView =
            itemView.findViewById<TextView>(R.id.government_affairs_name_text_view)
        // With a keyword, the name (empty if null) goes through andColor. If that returns null,
        // the raw matterName is shown instead. Without a keyword, the raw name is used.
        governmentAffairsTextView.text = if (keyWord != null) {
            (item.matterName ?: "").andColor(
                keyWord
            ) ?: item.matterName
        } else {
            item.matterName
        }
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap starts one activity rather than two.
        RxView.clicks(itemView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Reads the TextView back instead of matterName, so any keyword styling is dropped
                // to a plain string.
                keyWordItemClick(governmentAffairsTextView.text.toString())
                if (LoginLiveData.isLogin) {
                    itemView.context.run {
                        // governmentId is converted to a String, or null, before it is stored in
                        // the extras.
                        val bundle = bundleOf(
                            "id_key" to item.matterId,
                            "name_key" to item.matterName,
                            "gov_id_key" to item.governmentId?.toString(),
                            "xiao_duo_key" to item.xiaoduoUrl
                        )
                        val intent = Intent(this, HandleNoticeActivity::class.java)
                        // bundleOf is treated as nullable here, so extras are added only when a
                        // bundle comes back.
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        startActivity(intent)
                    }
                } else {
                    RxBus.post(Message(MESSAGE_LOGIN, ""))
                }
            }
    }
}
