/*
 * Binds each Government entry to a row of the selection list; a click opens a web page and records
 * a consultation log. onBindViewHolder styles the row by its adapter position, then subscribes to
 * throttled clicks. Each handled click first starts ZwWebViewActivity with a URL under "url_key".
 * It then sends addGovLog through a ZwApi service that is shared via
 * ApiService.retrofitServiceCache.
 */
package com.melvitia.smartyc.gz.widget.matter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.GovConsultLog
import com.melvitia.smartyc.zw.main.bean.Government
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_module_item.view.*
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class GovernmentItemBinder : ItemViewBinder<Government, ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_module_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Government) {
        val itemView = holder.itemView
        itemView.apply {
            module_text_view.text = item.governmentName
            // In SelectGovernmentPopup, position 0 always holds the entry added by getFirstItem,
            // so only that row gets the yellow style and its own icon. Both branches set all four
            // compound drawables, so a recycled row never keeps the other branch's icon.
            if (getPosition(holder) == 0) {
                module_text_view.setBackgroundResource(R.drawable.light_yellow_corners_bg)
                module_text_view.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.zongtaikefu, 0, R.drawable.arrow_right, 0
                )
            } else {
                module_text_view.setBackgroundResource(R.drawable.gray_corners_selector)
                module_text_view.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.zhengwu_home_guohui, 0, R.drawable.arrow_right, 0
                )
            }
        }

        // throttleFirst passes the first click and drops any click within the next second, so a
        // quick double tap opens one page and sends one log.
        RxView.clicks(itemView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A null or empty xiaoduoUrl falls back to the fixed address; otherwise the item's
                // own URL goes into the "url_key" extra.
                if(item.xiaoduoUrl.isNullOrEmpty()){
                    val context = itemView.context
                    val bundle = bundleOf("url_key" to "https://cvd.xiaoduoai.com/c?src=2119&key=YOUR_XIAODUO_KEY&channel_id=3201")
                    val intent = Intent(context, ZwWebViewActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    context.startActivity(intent)
                }else{
                    val context = itemView.context
                    val bundle = bundleOf("url_key" to item.xiaoduoUrl)
                    val intent = Intent(context, ZwWebViewActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    context.startActivity(intent)
                }
                // Reuse the cached Retrofit service, or create and cache it
                val api = synchronized(ApiService.retrofitServiceCache) {
                    // The check and the insert run under the map's lock, so concurrent callers
                    // cannot create two services. The first call stores one, and every later call
                    // casts the cached entry back to ZwApi.
                    if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                        val service = ApiService.retrofit.create(ZwApi::class.java)
                        ApiService.retrofitServiceCache[ZwApi::class.java.name] = service
                        service
                    } else {
                        ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                    }
                }
                // The log carries the item id as a string, or null when id is null, plus
                // LoginLiveData.gzid. All three callbacks are empty, so nothing here reacts to the
                // request's result.
                api
                    .addGovLog(GovConsultLog(item.id?.toString(), 1, null, LoginLiveData.gzid))
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({}, {}, {})

            }
    }
}
