/*
 * RecyclerView adapter over a list of News. Each row shows title, content, an optional image,
 * view, comment and like counts, and the creation date. Tapping a row opens ZwWebViewActivity on
 * the H5 activity-detail page. update swaps the whole list and redraws every row.
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.news.bean.News
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import kotlinx.android.synthetic.main.layout_news_item.view.*

class LatestActivityAdapter(var context: Context,var list:List<News>) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_news_item, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView=holder.itemView
        itemView.title_text_view.text=list[position].title

        itemView.info_text_view.text=list[position].content

        val url=list[position].newsImg
        // The view is made visible before loading because a recycled row may have been hidden
        // earlier. A null url hides it, and the placeholder shows while Glide loads.
        if(url==null|| itemView.news_image_view.run { visible();GlideApp.with(itemView.context).load(url).placeholder(R.drawable.life_tpjz_icon).into(itemView.news_image_view) }==null){
            itemView.news_image_view.gone()
        }

        // Missing counts use invisible rather than gone, so the remaining fields keep their
        // positions in the row.
        if(list[position].browseNum!=null){
            itemView.tv_chakan.visible()
            itemView.tv_chakan.text=list[position].browseNum
        }else{
            itemView.tv_chakan.invisible()
        }

        if(list[position].commentNum!=null){
            itemView.tv_pinglun.visible()
            itemView.tv_pinglun.text=list[position].commentNum
        }else{
            itemView.tv_pinglun.invisible()
        }

        if(list[position].giveUpNum!=null){
            itemView.tv_dianzan.visible()
            itemView.tv_dianzan.text=list[position].giveUpNum
        }else{
            itemView.tv_dianzan.invisible()
        }

        // A null createdTime gives an empty date; otherwise it is formatted as yyyy-MM-dd.
        itemView.tv_date.text=list[position].createdTime?.toTimeString("yyyy-MM-dd")?:""

        itemView.setOnClickListener {

            // The page URL joins Setting.baseUrl, the hash route, the row's activity id and the
            // access token read at tap time. It uses the position captured when the row was bound.
            val url=Setting.baseUrl+"h5/index.html#/activityDetal?activityId="+list[position].id+"&token="+ LoginLiveData.accessToken
            val context = itemView.context
            val bundle = bundleOf("url_key" to url)
            val intent = Intent(context, ZwWebViewActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }


    }

    // Replaces the list reference and rebinds all rows with notifyDataSetChanged; no diffing is
    // done.
    fun update(list0: List<News>){
        list=list0
        notifyDataSetChanged()
    }


}
