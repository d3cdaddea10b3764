/*
 * Binds VideoData entries to rows inflated from video_now_item. Each row shows the title and
 * description text, an offline overlay when state is false, and a Glide thumbnail. Tapping a row
 * opens VideoNow2Activity with that entry's name and picture as extras. update swaps in a new list
 * and redraws every row. Views are looked up by id on each bind because ViewHodler keeps no
 * references.
 */
package com.melvitia.smartyc.zw.videoNow

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.zw.R

//type,camerain,ddns,name,description,title,picture,
class VideoAdapter(var context: Context, var list: List<VideoData>) : RecyclerView.Adapter<ViewHodler>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        val itemView = holder.itemView

        list[position].run {
            // A null or empty title leaves the TextView empty.
            itemView.findViewById<TextView>(R.id.tv).text = ""
            title?.let {
                if (!TextUtils.isEmpty(it))
                    itemView.findViewById<TextView>(R.id.tv).text = it
            }
            // Cleared first because recycled rows would otherwise keep the previous entry's
            // description when this one has none.
            itemView.findViewById<TextView>(R.id.tv_description).text = ""
            description?.let {
                if (!TextUtils.isEmpty(it))
                    itemView.findViewById<TextView>(R.id.tv_description).text = it
            }

            // True hides the offline overlay and false shows it. The overlay is set both ways
            // because the row may be recycled.
            if (state!!) {
                itemView.findViewById<RelativeLayout>(R.id.rl_state_offline).gone()
            } else {
                itemView.findViewById<RelativeLayout>(R.id.rl_state_offline).visible()


            }
            // The thumbnail is decoded at 200x200 pixels, and shiping_img_1 is shown if loading
            // the URL built from picture fails.
            GlideApp.with(itemView).load(list[position].picture.imageUrl()).override(200, 200).error(R.drawable.shiping_img_1).into(itemView.findViewById<ImageView>(R.id.iv))

            // The listener is replaced on every bind. It reads list[position] when tapped, so it
            // uses whatever list the adapter holds at that moment.
            itemView.findViewById<RelativeLayout>(R.id.rl_shiping1).setOnClickListener {
                val context = itemView.context
                val bundle = bundleOf(
                        "URL_TAG" to list[position].name,         //地址
                        "IMG_TAG" to list[position].picture       //图片
                )
                val intent = Intent(context, VideoNow2Activity::class.java)
                // Extras are attached only when bundleOf returns a bundle.
                bundle?.let { intent.putExtras(it) }
                context.startActivity(intent)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        return ViewHodler(LayoutInflater.from(context).inflate(R.layout.video_now_item, parent, false))

    }

    /**
     * Only the reference is replaced, with no diffing, so notifyDataSetChanged rebinds all rows.
     */
    fun update(list: List<VideoData>) {
        this.list = list
        notifyDataSetChanged()
    }
}
