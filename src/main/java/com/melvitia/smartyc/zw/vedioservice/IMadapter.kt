/*
 * Renders a chat-style message list in a RecyclerView, where every row inflates the same
 * im_message_item layout and the integer msgComeFrom of each IMdata picks which of its panels is
 * shown and filled. The list comes in through the constructor or update(), and onBindViewHolder
 * reads it by position, so the adapter holds no per-row state of its own apart from what it stores
 * in the IMdata items and in view tags. Rows that take input hand the work to listener objects
 * (commit, photo shoot, album, sign, real-name, preview, rating submit), each built with the row
 * view or activity, this adapter, the item and its position. Pay-request rows call the
 * itemPayCallBack lambda instead. Text typed into input rows is written back into data.input, so
 * it survives scrolling and rebinding.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.vedioservice.data.IMdata

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.concurrent.TimeUnit

import fendeto.atputian.com.zhengwu.utils.ScanUtil

/**
 * The list and context are nullable, but binding needs a context to inflate rows. Only
 * isVideoFirst == true changes output (the agent avatar), so null and false behave the same.
 */
class IMadapter(
    var list: List<IMdata>?,
    var context: Context?,
    var isVideoFirst: Boolean? = false
) : RecyclerView.Adapter<ViewHolder>() {
    var currentItem: IMdata? = null
    var currentIMdata: IMdata? = null

    /**
     * Created lazily by the first upload-photo row from that row's context. After that it is kept
     * and reused for every later bind, whatever the row.
     */
    var scanUtil: ScanUtil? = null

    var accessToken: String by PropertyBySharedPref(default = "")


    var currentDianziqianmingID: String? = null

    /**
     * Called when the pay button of a type-112 row is clicked, with the item and its adapter
     * position. The default does nothing, so pay clicks have no effect until a caller assigns a
     * handler.
     */
    var itemPayCallBack: (IMdata, Int) -> Unit = { _, _ -> }

    /**
     * The !! makes a non-null list a precondition whenever RecyclerView asks for the count. An
     * empty list gives zero rows, so onBindViewHolder is never reached for it.
     */
    override fun getItemCount(): Int {
        return list?.size!!
    }

    /**
     * viewType is ignored and every holder gets the full multi-panel layout, so any holder can be
     * rebound to any message type. This is why each bind branch must reset every panel's
     * visibility.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.im_message_item, parent, false)
        )
    }


    /**
     * Keeps the reference passed in and rebinds every row through notifyDataSetChanged. Later
     * changes made to that list by the caller show up on the next bind without another call.
     */
    fun update(list: List<IMdata>?) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Picks the branch from data.msgComeFrom, shows exactly one panel (or none) and fills it from
     * the item, then attaches any click handlers. It runs again on every scroll-driven rebind, so
     * everything here must be safe to repeat on a reused view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (list == null) return
        if (list!!.size == 0) return
        // position is used directly as the list index, so the list must not shrink between
        // notifying RecyclerView and this bind, or the lookup throws.
        val data = list!![position]
        val v = holder.itemView

        // A local generic shortcut over itemView.findViewById. It searches the view tree on every
        // call and caches nothing, so each repeated lookup below costs another traversal.
        fun <T : View> findViewById(id: Int): T = v.findViewById(id)


        // Because holders are recycled across types, every branch sets the visibility of all
        // thirteen panels plus the two pay panels. A panel left out of a branch would keep
        // whatever a previous type showed there. Adding a new panel means hiding it in every
        // branch, including else.
        when (data.msgComeFrom) {
            // 标题
            2 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // For a title row the whole message text goes into tv_title, and tv_time stays
                // hidden.
                findViewById<TextView>(R.id.tv_title).text = data.msgContent
            }
            // 用户消息
            1 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // msgContent is shown as plain text in the user bubble, with no HTML parsing,
                // unlike type 5.
                findViewById<TextView>(R.id.tv_yonghu).text = data.msgContent
            }
            // 客服消息
            0 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()
                findViewById<TextView>(R.id.tv_kefu).text = data.msgContent
                // The agent avatar depends only on the adapter-wide isVideoFirst flag, not on the
                // item, so all agent rows in one list share one icon.
                if (isVideoFirst == true) {
                    findViewById<ImageView>(R.id.iv_kefu_tu).setImageResource(R.drawable.icon_zw_rg_mr)
                } else {
                    findViewById<ImageView>(R.id.iv_kefu_tu).setImageResource(R.drawable.icon_zw_rg_kf)
                }
            }

            // 用户照片
            4 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                (v.context).let {
                    // For type 4 msgContent is treated as a local file path and decoded at an
                    // 800×600 request size. Type 8 below passes the string through imageUrl()
                    // instead of opening a File.
                    GlideApp.with(it).load(File(data.msgContent)).override(800, 600)
                        .into(findViewById<ImageView>(R.id.iv_yonghu_zhaopian))
                }
            }

            // 客服照片
            8 -> {

                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                (v.context).let {
                    // Same 800×600 request size as the user photo, but the source is the string
                    // that the imageUrl() extension returns for msgContent.
                    GlideApp.with(it)
                        .load(data.msgContent.imageUrl())
                        .override(800, 600)
                        .into(findViewById<ImageView>(R.id.iv_kefu_zhaopian))
                }
            }

            // 自定义 html
            5 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // A null msgContent becomes an empty string first, so fromHtml always gets a
                // non-null argument and the view shows nothing for it.
                findViewById<TextView>(R.id.tv_kefu_zidingyi_html).text = Html.fromHtml(data.msgContent ?: "")
            }

            // 自定义输入
            6 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // isSubmit locks the row: the commit button gives way to the done label and the
                // EditText is disabled, so a submitted answer can no longer be edited after
                // rebinding.
                if (data.isSubmit) {
                    findViewById<TextView>(R.id.tv_im_commit).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_im_commit_ok).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.et_im_input).isEnabled = false
                } else {
                    findViewById<TextView>(R.id.tv_im_commit).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_im_commit_ok).visibility = View.GONE
                    findViewById<EditText>(R.id.et_im_input).isEnabled = true
                }

                // msgContent is used as the hint, so the prompt stays visible as placeholder text
                // while data.input is empty.
                findViewById<EditText>(R.id.et_im_input).hint = data.msgContent
                val et = findViewById<EditText>(R.id.et_im_input)
                // 复用的 item 先移除旧的监听，避免改到别的数据
                if (et.tag is TextWatcher)findViewById<EditText>(R.id.et_im_input).removeTextChangedListener(et.tag as TextWatcher)
                // This runs after the previous watcher is removed and before the new one is added,
                // so restoring data.input into a reused EditText fires neither watcher and cannot
                // overwrite any item's input.
                findViewById<EditText>(R.id.et_im_input).setText(data.input)

                val watch = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    // Mirrors every edit into the item bound at the time the watcher was made. For
                    // example, typing "abc" stores "abc", and clearing the field stores "", never
                    // null.
                    override fun afterTextChanged(s: Editable) {
                        if (TextUtils.isEmpty(s))
                            data.input = ""
                        else
                            data.input = s.toString()
                    }

                }

                findViewById<EditText>(R.id.et_im_input).addTextChangedListener(watch)
                // The watcher is kept in the EditText's tag so that the next bind of this view can
                // find it and detach it before the view shows another item.
                et.tag = watch

                // A new listener object is set on each bind and replaces the previous one, so the
                // commit click always refers to the currently bound item and position.
                findViewById<TextView>(R.id.tv_im_commit).setOnClickListener(
                    CommitClickListener(
                        v,
                        this,
                        data,
                        position
                    )
                )
            }
            // 上传照片
            9 -> {
                // Only the first type-9 bind creates the util, so its context is that first row's
                // context for the rest of the adapter's life.
                if (scanUtil == null) scanUtil = ScanUtil(v.context)

                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // The row's context must be a VideoAndIMActivity or this cast throws. It is used
                // both as the Glide owner and as the host passed to the photo listeners.
                val act = (v.context) as VideoAndIMActivity
                // With no impPath the row shows the upload prompt with msgContent as its tip. Once
                // a path is set it shows the picked image and the done label instead. So the row's
                // state depends on impPath alone.
                if (TextUtils.isEmpty(data.impPath)) {
                    findViewById<RelativeLayout>(R.id.rl_shangchuan_nor).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_shangchuan_tips).text = data.msgContent
                    findViewById<ImageView>(R.id.iv_shangchuanzhaopian).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_shangchuanziliao).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_kefu_shangchuanziliao_ok).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_shangchuan_nor).visibility = View.GONE

                    // The pixel bounds come from scanUtil.dip2px for 200f and 500f. The same two
                    // values cap the ImageView and size the Glide request, so the decoded bitmap
                    // is no larger than the view can show.
                    val width = scanUtil!!.dip2px(200f)
                    val height = scanUtil!!.dip2px(500f)

                    findViewById<ImageView>(R.id.iv_shangchuanzhaopian).maxWidth = width
                    findViewById<ImageView>(R.id.iv_shangchuanzhaopian).maxHeight = height
                    findViewById<ImageView>(R.id.iv_shangchuanzhaopian).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_shangchuanziliao).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_kefu_shangchuanziliao_ok).visibility =
                        View.VISIBLE

                    GlideApp.with(act).load(File(data.impPath)).override(width, height)
                        .into(findViewById<ImageView>(R.id.iv_shangchuanzhaopian))
                }

                // Both upload buttons get listeners that hold the activity, the adapter, the item
                // and its position. Their setOnClickListener calls replace any listener from an
                // earlier bind.
                findViewById<TextView>(R.id.tv_paozhaoshangchuan).setOnClickListener(
                    PhotoShootClickListener(
                        act,
                        this,
                        data,
                        position
                    )
                )
                findViewById<TextView>(R.id.tv_xiangceshangchuan).setOnClickListener(
                    AlbumClickListener(
                        act,
                        this,
                        data,
                        position
                    )
                )
            }
            // 电子签名
            10 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // msgContent is the title of the signing row. The file name line is built from
                // busiName below.
                findViewById<TextView>(R.id.tv_kefu_dianziqianming_name).text = data.msgContent
                // A non-empty busiName gets ".pdf" appended, so "contract" shows as
                // "contract.pdf". Null or empty clears the text, so a recycled view does not keep
                // the previous file name.
                if (!TextUtils.isEmpty(data.busiName)) {
                    findViewById<TextView>(R.id.tv_kefu_dianziqianming_content).text =
                        data.busiName + ".pdf"
                } else {
                    findViewById<TextView>(R.id.tv_kefu_dianziqianming_content).text = ""
                }

                // isSign swaps the sign button for its done label. The click stream below stays
                // attached to the button even when it is hidden.
                if (data.isSign) {
                    findViewById<TextView>(R.id.tv_kefu_dianziqianming).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_kefu_dianziqianming_ok).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_kefu_dianziqianming).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_kefu_dianziqianming_ok).visibility = View.GONE
                }

                // throttleFirst lets the first click through and drops further clicks for one
                // second, so a double tap starts SignClickListener once. observeOn brings the
                // handler onto the main thread.
                RxView.clicks(findViewById<TextView>(R.id.tv_kefu_dianziqianming))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SignClickListener(v, this, data, position))
            }
            // 实名认证
            11 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // The certification row shows idCardName and uses isShimingRenzheng, not
                // msgContent, to choose between the done label and the action link.
                findViewById<TextView>(R.id.tv_kefu_shimingrenzheng_name).text = data.idCardName
                if (data.isShimingRenzheng) {
                    findViewById<TextView>(R.id.tv_kefu_shimingrenzheng_ok).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_kefu_shimingrenzheng).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_kefu_shimingrenzheng_ok).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_kefu_shimingrenzheng).visibility = View.VISIBLE
                }

                // The link text is a fixed label wrapped by underline(), so the TextView gets a
                // SpannableString with one UnderlineSpan over the whole label.
                findViewById<TextView>(R.id.tv_kefu_shimingrenzheng).text = underline("实名认证")

                RxView.clicks(findViewById<TextView>(R.id.tv_kefu_shimingrenzheng))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RealNameClickListener(v, this, data, position))
            }
            // 文件预览
            12 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.VISIBLE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // A non-null msgContent gets ".pdf" appended, so "guide" becomes "guide.pdf".
                // toString() drops the span that underline() added, so the visible underline comes
                // only from the <u> tag added on the next line. A null msgContent uses the fixed
                // fallback label.
                var content = if (data.msgContent != null) {
                    underline(data.msgContent!!).toString() + ".pdf"
                } else {
                    "未知文件"
                }
                // The name is wrapped in <u> and parsed as HTML, so any markup inside msgContent
                // is interpreted as well.
                findViewById<TextView>(R.id.tv_kefu_yulan).text = Html.fromHtml("<u>" + content + "</u>")
                // Logs the item's url under the "imadater:" tag on every bind of a preview row.
                Log.d("imadater:","URL:"+data.url)
                // Same one-second throttle as the other action links. ProtocolClickListener
                // receives the row view, adapter, item and position.
                RxView.clicks(findViewById<TextView>(R.id.tv_kefu_yulan))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProtocolClickListener(v, this, data, position))
            }
            // 评价
            7 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // 评分由各个 RatingBar 更新，提交时读取当前值
                var kefutaidu = 5
                // Each score starts at 5 on every bind and is local to that bind. A score left
                // untouched is therefore submitted as 5, even if the bar shows a different value
                // from an earlier item.
                var fuwuzhiliang = 5
                var banlisudu = 5
                var pingtai = 5


                // rating.toInt() truncates, so a half-star value such as 3.5 is stored as 3. Each
                // listener replaces the one set by an earlier bind of this view.
                findViewById<RatingBar>(R.id.rb_kefutaidu).onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                        kefutaidu = rating.toInt()
                    }
                findViewById<RatingBar>(R.id.rb_fuwuzhiliang).onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                        fuwuzhiliang = rating.toInt()
                    }
                findViewById<RatingBar>(R.id.rb_banlisudu).onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                        banlisudu = rating.toInt()
                    }
                findViewById<RatingBar>(R.id.rb_pingtaifuwu).onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                        pingtai = rating.toInt()
                    }

                // The subscriber captures the four local scores as shared references, so a click
                // submits the values as they are at click time, not as they were when the row was
                // bound.
                RxView.clicks(findViewById<TextView>(R.id.tv_pingjia_commit))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // A fresh RatingSubmitConsumer is built for each click that passes the
                        // throttle, with the row view and the four current scores, and is given
                        // the click event at once.
                        RatingSubmitConsumer(
                            v,
                            kefutaidu,
                            fuwuzhiliang,
                            banlisudu,
                            pingtai
                        ).accept(it)
                    }
            }

            // 客服发起支付
            112 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                // Only the agent pay panel is shown. Its visibility goes through the corelib
                // visible()/gone() extensions rather than the visibility setter used for the other
                // panels.
                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).visible()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // The pay button is disabled only when isPay is true. Null and false both leave it
                // enabled, and the text colour and status label follow the same test: grey and paid,
                // or blue and unpaid.
                findViewById<TextView>(R.id.tv_kefu_zhifu).isEnabled = data.isPay != true

                // Grey is used only when isPay is true, matching the enabled test above.
                if (data.isPay == true)
                    findViewById<TextView>(R.id.tv_kefu_zhifu).setTextColor(Color.parseColor("#CCCCCC"))
                else
                    findViewById<TextView>(R.id.tv_kefu_zhifu).setTextColor(Color.parseColor("#4672F6"))


                findViewById<TextView>(R.id.tv_kefu_zhifu_name).text = data.payName
                // money is read through toFloat(), with 0f when it is null. The Float's string
                // goes to toPrice(), so 12.5 passes "12.5" and null passes "0.0".
                findViewById<TextView>(R.id.tv_kefu_zhifu_money).text = (data.money?.toFloat()
                    ?: 0f).toString().toPrice()

                // The status label follows the same isPay == true test as the colour and enabled
                // state.
                findViewById<TextView>(R.id.tv_kefu_zhifu_status).text = if (data.isPay == true) "已支付" else "未支付"
                // The handler reads itemPayCallBack when clicked, not when bound, so a callback
                // assigned after binding is still the one called.
                findViewById<TextView>(R.id.tv_kefu_zhifu).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        itemPayCallBack.invoke(data,position)
                    }
                })
            }

            // 用户支付信息
            113 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                // Only the user pay panel is shown, for a payment already made by the user. It has
                // no click handling and only displays the amount, name and order number.
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).visible()

                // Same amount formatting as the agent pay row: null money shows as the toPrice()
                // result for "0.0".
                findViewById<TextView>(R.id.tv_yonghu_zhifu_money).text = (data.money?.toFloat()
                    ?: 0f).toString().toPrice()
                findViewById<TextView>(R.id.tv_yonghu_zhifu_name).text = data.payName
                // orderNum is set as is. A null leaves the view with no text rather than keeping a
                // recycled value.
                findViewById<TextView>(R.id.tv_yonghu_zhifu_dingdanhao).text = data.orderNum
            }

            // 时间
            3 -> {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

                // A time separator row shows msgContent as given in tv_time, with no date
                // formatting done here.
                findViewById<TextView>(R.id.tv_time).text = data.msgContent
            }

            else -> {
                // Any unlisted msgComeFrom hides every panel, so an unknown type binds to an empty
                // row instead of showing leftover content from a recycled view.
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_html).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_zidingyi_pingjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_shangchuanzhaopian).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_dianziqianming).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_shimingrenzheng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_yulan).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_kefu_zhifu).gone()
                findViewById<RelativeLayout>(R.id.rl_yonghu_zhifu).gone()

            }
        }
    }

    /**
     * Wraps the text in a SpannableString with a single UnderlineSpan over the whole length. An
     * empty string yields a zero-length span, so nothing is drawn underlined.
     */
    fun underline(content: String): CharSequence {
        var span = SpannableString(content).apply {
            // SPAN_INCLUSIVE_EXCLUSIVE extends the underline to text inserted at the start of the
            // range but not at its end. It matters only if the result is later edited as an
            // Editable.
            setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The SpannableString is returned as a CharSequence, so callers that keep it as one keep
        // the underline, while toString() gives back the plain text.
        return span
    }

}
