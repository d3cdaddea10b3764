/*
 * Renders News items as home-page activity rows showing the title and creation date, and opens the
 * activity's detail page on tap. The click builds an H5 URL from Setting.baseUrl, the item's id
 * and LoginLiveData.accessToken. It puts the URL in a bundle under "url_key" and starts
 * ZwWebViewActivity with it.
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.news.bean.News
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.layout_home_activity_item.view.*

import me.drakeet.multitype.ItemViewBinder

class HomeActivityItemBinder : ItemViewBinder<News, ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_home_activity_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: News) {
        holder.itemView.run {
            name_text_view.text = item.title
            // A null createdTime leaves the date blank; otherwise only month and day are shown,
            // formatted as MM-dd.
            time_text_view.text = item.createdTime?.toTimeString("MM-dd") ?: ""
            //点击事件
            RxView.clicks(holder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The token is read when the tap arrives, not at bind time, so it reflects
                        // the login state at the moment the row is clicked.
                        val url = "${Setting.baseUrl}h5/index.html#/activityDetal?activityId=${item.id}&token=${LoginLiveData.accessToken}"
                        val bundle = bundleOf("url_key" to url)
                        val intent = Intent(context, ZwWebViewActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        context.startActivity(intent)
                    }
        }
    }
}
