/*
 * Binds plain string rows of a search-result list to a name label and gives one fixed label
 * special treatment. That label gets a small icon to the right of its text and a click handler.
 * The handler calls keyWordItemClick with an empty string, opens ZwWebViewActivity on a fixed web
 * address, and then posts a consult log through ZwApi. Every other label has its icon and click
 * handler cleared.
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.GovConsultLog
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_search_result_type_item.view.*
import me.drakeet.multitype.ItemViewBinder

class SearchResultTypeItemBinder : ItemViewBinder<String, ViewHolder>() {

    /**
     * Runs first on a click of the special row and always receives an empty string; by default it
     * does nothing.
     */
    var keyWordItemClick: (String) -> Unit = {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(R.layout.layout_search_result_type_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.itemView.run {
            if (item == "智能咨询"){
                val drawable = resources.getDrawable(R.drawable.zhinengzixun_small)
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                // The third argument is the right-hand slot, so the icon sits after the text.
                name_text_view.setCompoundDrawables(null,null,drawable,null)
                setOnClickListener {
                    keyWordItemClick.invoke("")
                    val bundle = bundleOf(
                        "url_key" to "https://cvd.xiaoduoai.com/c?src=2119&key=YOUR_XIAODUO_KEY&channel_id=3201"
                    )
                    val intent = Intent(context, ZwWebViewActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    context.startActivity(intent)
                    // Reuse the cached Retrofit service, creating it on first use
                    val zwApi: ZwApi = synchronized(ApiService.retrofitServiceCache) {
                        // The cache is keyed by the interface's class name and is locked while it
                        // is checked, so two concurrent clicks cannot both create and store a
                        // service; a hit is cast back to ZwApi.
                        if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                            val service = ApiService.retrofit.create(ZwApi::class.java)
                            ApiService.retrofitServiceCache[ZwApi::class.java.name] = service
                            service
                        } else {
                            ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                        }
                    }
                    // Logs the consultation as type 1 for the account id held in LoginLiveData;
                    // the success, error and completion handlers do nothing, so the result has no
                    // visible effect.
                    zwApi.addGovLog(GovConsultLog(type = 1, userAccountId = LoginLiveData.gzid))
                        .toMain(Schedulers.io())
                        .compose(HttpResultHandle.handle())
                        .subscribe(
                            {
                                //成功
                            },
                            {
                                //哭了
                            },{
                            })
                }
            }else{
                // Rows are reused, so a row that last showed the special label must lose its click
                // handler and icon here.
                setOnClickListener {  }
                name_text_view.setCompoundDrawables(null,null,null,null)
            }
            name_text_view.text = item
        }

    }
}
