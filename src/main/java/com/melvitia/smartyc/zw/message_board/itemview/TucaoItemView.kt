/*
 * Binds one message-board post (TucaoMessage) into a list row: a status badge, avatar, author
 * name, expandable text, time, like count, up to three comment previews and an image grid. On each
 * bind the binder takes the hosting activity from context into one of two fields. The lazy view
 * models and the one-time error observer read those fields, so the first bind must come before
 * either is used. Tapping like changes the item's like state and count at once, sends the request
 * through DianzanViewModel, and the observer undoes that change for the last sent item if the
 * request fails. Comment and detail taps open MessageBoardDetailActivity, or VerifiedActivity
 * instead when type is 0 and no real name is stored.
 */
package com.melvitia.smartyc.zw.message_board.itemview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.corelib.ext.long2friendlyTime
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.expandlayout.ExpandLayout
import com.melvitia.smartyc.zw.message_board.MessageBoard2Activity
import com.melvitia.smartyc.zw.message_board.MessageBoardActivity
import com.melvitia.smartyc.zw.message_board.MessageBoardDetailActivity
import com.melvitia.smartyc.zw.message_board.data.DianzanRequest
import com.melvitia.smartyc.zw.message_board.data.TucaoMessage
import com.melvitia.smartyc.zw.message_board.model.DianzanViewModel
import com.melvitia.smartyc.zw.message_board.model.TucaoPinglunViewModel
import com.melvitia.smartyc.zw.message_board.repository.DianzanRepository
import com.melvitia.smartyc.zw.message_board.repository.TucaoPinglunRepository
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_tucao.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * type 1 shows every author as anonymous, and type 0 sends users without a stored real name to
 * verification before they can like or open details; the same type also keys the like view model.
 */
class TucaoItemView(
    var context: Activity,
    var type: Int
) :
    ItemViewBinder<TucaoMessage, ViewHolder>() {
    /**
     * Set from context in onBindViewHolder and left null until the first bind, so nothing that
     * reads it may run earlier.
     */
    var messageBoardActivity: MessageBoardActivity? = null
    var messageBoard2Activity: MessageBoard2Activity? = null
    /**
     * Overwritten on every bind, so it holds the most recently bound row's name and is not tied to
     * any holder.
     */
    var name: String? = null
    /**
     * Like name, this reflects the last bound row and not the row a later click came from.
     */
    var currrentNoteId: String? = null
    /**
     * Scoped to the hosting activity and keyed by list type, so every row of one list shares one
     * view model and another list's failed like reverts none of them.
     * MessageBoard2Activity wins if both fields are set. Lazy caches a null result too, so one of
     * the two activity fields must be set before first access.
     */
    val dianzanViewModel: DianzanViewModel? by lazy {
        if (messageBoard2Activity == null) {
            if (messageBoardActivity != null) ViewModelProviders.of(
                messageBoardActivity!!,
                RepositoryModelFactory(DianzanRepository::class.java, DianzanRepository())
            ).get("dianzan$type", DianzanViewModel::class.java) else null
        } else {
            if (messageBoard2Activity != null) ViewModelProviders.of(
                messageBoard2Activity!!,
                RepositoryModelFactory(DianzanRepository::class.java, DianzanRepository())
            ).get("dianzan$type", DianzanViewModel::class.java) else null
        }
    }
    /**
     * One request object is reused for every like; dianzan overwrites all four fields it sets
     * before each send.
     */
    var request: DianzanRequest = DianzanRequest()
    /**
     * The single slot the error observer reverts; a second tap before the first request fails
     * replaces it, so only the newer item is reverted.
     */
    private var dianzanItem: TucaoMessage? = null
    /**
     * onBindViewHolder calls registration for every row, so this flag keeps the binder to one
     * observer; it is set only once an activity field is non-null.
     */
    private var dianzanObserverRegistered = false
    /**
     * Resolved with the same activity precedence as the like model, but fetched by class alone, so
     * every list type in that activity shares one instance.
     */
    val tucaoPinglunViewmodel: TucaoPinglunViewModel? by lazy {
        if (messageBoard2Activity == null) {
            if (messageBoardActivity != null) ViewModelProviders.of(
                messageBoardActivity!!,
                RepositoryModelFactory(TucaoPinglunRepository::class.java, TucaoPinglunRepository())
            ).get(TucaoPinglunViewModel::class.java) else null
        } else {
            if (messageBoard2Activity != null) ViewModelProviders.of(
                messageBoard2Activity!!,
                RepositoryModelFactory(TucaoPinglunRepository::class.java, TucaoPinglunRepository())
            ).get(TucaoPinglunViewModel::class.java) else null
        }
    }
    /**
     * Read from shared preferences, "0" when absent; sent as the user id of likes and appended to
     * the anonymous name.
     */
    var gzid: String by PropertyBySharedPref(default = "0")
    /**
     * An empty value counts as unverified and triggers the VerifiedActivity redirect wherever type
     * is 0.
     */
    var realName: String by PropertyBySharedPref(default = "")
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_tucao, parent, false))
    }

    var currentPosition = 0

    /**
     * Every branch below sets or hides its views explicitly, because holders are recycled and keep
     * the previous row's state otherwise.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: TucaoMessage) {
        // Must run before registerDianzanObserver, since both view models and the observer read
        // these activity fields.
        if (context is MessageBoardActivity) {
            messageBoardActivity = context as MessageBoardActivity
        } else if (context is MessageBoard2Activity) {
            messageBoard2Activity = context as MessageBoard2Activity
        }
        holder.itemView.run {
            // Status 0 shows the pending-review badge and 2 shows the rejected badge; null and any
            // other value hide it.
            when (item.status) {
                null -> {
                    tv_status.gone()
                }
                0 -> {
                    tv_status.visible()
                    tv_status.text = "待审核"
                }
                2 -> {
                    tv_status.visible()
                    tv_status.text = "未通过"
                }
                else -> {
                    tv_status.gone()
                }
            }
            registerDianzanObserver(item)
            currrentNoteId = item.id?.toString()
            // The URL is the base URL, then "assets", then the header path; a load failure falls
            // back to the default avatar drawable.
            item.header?.let {
                Setting.baseUrl.plus("assets").plus(item.header).let {
                    Log.d("TucaoItemView", it)
                    GlideApp.with(holder.itemView)
                        .load(it.imageUrl())
                        .error(R.drawable.wode_tx_moren)
                        .circleCrop()
                        .into(iv_tucao_head_pic)
                }
            }

            // An empty or null name shows 匿名 in grey and stores 匿名 followed by gzid, e.g. gzid
            // "42" gives "匿名42".
            if (TextUtils.isEmpty(item.name)) {
                tv_tucao_name.text = "匿名"
                tv_tucao_name.setTextColor(Color.parseColor("#999999"))
                name = "匿名$gzid"
            } else {
                name = "${item.name}"
                // With type 1 the row still shows 匿名, but name keeps the real author name.
                if (type == 1) {
                    tv_tucao_name.text = "匿名"
                    tv_tucao_name.setTextColor(Color.parseColor("#999999"))
                } else {
                    tv_tucao_name.text = "${name}"
                    tv_tucao_name.setTextColor(Color.parseColor("#5C70AB"))
                }
            }
            // The expanded state lives on the item so it survives recycling; a null isOpen starts
            // collapsed, and notifyItemChanged rebinds the row with the new state.
            item.content?.let { content ->
                //节点点击展开事件
                expand_layout.setText(content, item.isOpen ?: false, object :
                    ExpandLayout.OnExpandListener {
                    override fun expandChange() {
                        item.isOpen = item.isOpen?.not() ?: false
                        adapter.notifyItemChanged(holder.adapterPosition)
                    }
                })
            }
            item.datetime?.let { time ->
                tv_tucao_time.text = time.long2friendlyTime()
            }
            // A null list and an empty list both hide the comment section; only a non-empty list
            // reaches showPinglun.
            val commentList = item.commentList
            if (commentList != null) {
                if (commentList.size != 0) {
                    showPinglun(holder.itemView, item)
                } else {
                    hidePinglun(holder.itemView)
                }
            } else {
                hidePinglun(holder.itemView)
            }
            // A missing count is shown as 0.
            item.thumbsNum?.let { count ->
                tv_tucao_dianzan_num.text = count.toString()
            } ?: let {
                tv_tucao_dianzan_num.text = 0.toString()
            }
            // A null like state leaves the icon as the recycled view had it.
            item.thumbsUp?.let { isDianzan ->
                if (isDianzan) {
                    iv_tucao_dianzan.setImageResource(R.drawable.tucao_icon_zan2)
                } else {
                    iv_tucao_dianzan.setImageResource(R.drawable.tucao_icon_zan1)
                }
            }
            // The unbraced if on type 0 wraps the real-name check, so only type 0 lists redirect
            // to verification, returning before the item is touched.
            iv_tucao_dianzan.setOnClickListener {
                if (type == 0)
                    if (TextUtils.isEmpty(realName)){
                        val intent = Intent(context, VerifiedActivity::class.java)
                        bundleOf("user_verified_key" to true)?.let { intent.putExtras(it) }
                        context.startActivity(intent)
                        return@setOnClickListener
                    }
                // Applies the new state before the server answers: an unliked or null state
                // becomes liked with count + 1 (null count becomes 1), and a liked state becomes
                // unliked with count - 1; e.g. 5 unliked becomes 6 liked.
                item.thumbsUp?.let { isDianzan ->
                    if (isDianzan == false) {
                        item.thumbsUp = true
                        item.thumbsNum?.let {
                            item.thumbsNum = it + 1
                        } ?: let {
                            item.thumbsNum = 1
                        }
                    } else {
                        item.thumbsUp = false
                        item.thumbsNum = item.thumbsNum!! - 1
                    }
                } ?: let {
                    item.thumbsUp = true
                    item.thumbsNum?.let {
                        item.thumbsNum = it + 1
                    } ?: let {
                        item.thumbsNum = 1
                    }
                }
                // The request carries the state just set, and notifyDataSetChanged rebinds every
                // row so the icon and count show it.
                dianzan(item)
                adapter.notifyDataSetChanged()
            }
            // Uses the same type 0 real-name gate as the like button, written as one condition.
            iv_tucao_xinxi.setOnClickListener {
                if (type==0&&TextUtils.isEmpty(realName)){
                    val intent = Intent(context, VerifiedActivity::class.java)
                    bundleOf("user_verified_key" to true)?.let { intent.putExtras(it) }
                    context.startActivity(intent)
                    return@setOnClickListener
                }
                // Records the adapter position of the tapped row before opening the detail screen.
                currentPosition = getPosition(holder)
                val intent = Intent(context, MessageBoardDetailActivity::class.java)
                // The detail screen receives the whole post, the list type and the post id.
                bundleOf(
                    MessageBoardDetailActivity.tucaoMessageTag to item,
                    MessageBoardDetailActivity.typeTag to type,
                    MessageBoardDetailActivity.noteidTag to item.id
                )?.let { intent.putExtras(it) }
                context.startActivity(intent)
            }
            // Images go into a three-column grid; a new layout manager and MyAdater are attached
            // on each bind, and a null or empty list hides the grid.
            if (item.images != null && (item.images?.size != 0)) {
                recycleview.visible()
                val manager = GridLayoutManager(context, 3)
                val adater = MyAdater(item.images!!, context)
                recycleview.layoutManager = manager
                recycleview.adapter = adater
            } else {
                recycleview.gone()
            }
        }
    }

    /**
     * Observes the like view model's data with the activity as lifecycle owner; successful results
     * are ignored and only onError acts, undoing the change for dianzanItem.
     */
    private fun registerDianzanObserver(item: TucaoMessage) {
        if (dianzanObserverRegistered) return
        if (messageBoard2Activity == null) {
            messageBoardActivity?.let { activity ->
                dianzanObserverRegistered = true
                dianzanViewModel?.data?.observe(
                    activity,
                    object : StatusObserver<Any>() {
                        override fun onError(error: Throwable) {
                            super.onError(error)
                            val item = dianzanItem ?: return
                            // The state flips to liked only if it was false (true or null become
                            // unliked), then the count moves 1 in the new direction; e.g. liked 6
                            // fails and becomes unliked 5.
                            item.thumbsUp = item.thumbsUp == false
                            item.thumbsNum = item.thumbsNum!! + if (item.thumbsUp == true) 1 else -1
                            adapter.notifyDataSetChanged()
                        }

                        override fun onChanged(t: Any?) {

                        }
                    })
            }
        } else {
            messageBoard2Activity?.let { activity ->
                dianzanObserverRegistered = true
                dianzanViewModel?.data?.observe(activity, object : StatusObserver<Any>() {
                    override fun onChanged(t: Any?) {

                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        val item = dianzanItem ?: return
                        // Undoes the change like the other branch, except that a null count
                        // becomes 1 when re-liking.
                        if (item.thumbsUp == false) {
                            item.thumbsUp = true
                            item.thumbsNum?.let {
                                item.thumbsNum = it + 1
                            } ?: let {
                                item.thumbsNum = 1
                            }
                        } else {
                            item.thumbsUp = false
                            item.thumbsNum = item.thumbsNum!! - 1
                        }
                        adapter.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    /**
     * The caller passes only items with a non-empty list; the count label and the "view all N
     * comments" text both use the full list size.
     */
    @SuppressLint("CheckResult")
    fun showPinglun(itemView: View, item: TucaoMessage) {
        itemView.run {
            tv_tucao_xinxi.visible()
            iv_xiaoxisan_jiantou.visible()
            ll_tucao_xinxi_pinglun.visible()
            val commentList = item.commentList
            tv_tucao_xinxi.text = commentList?.size.toString()
            tv_tucao_quanbupinglun.text = "查看全部" + commentList?.size + "条评论"
            // Sizes 1 and 2 show that many preview rows; any larger size shows the first three.
            when (commentList!!.size) {
                1 -> {
                    rl_pinglun1.visible()
                    rl_pinglun2.gone()
                    rl_pinglun3.gone()
                    // A commenter name that contains 匿名, such as the 匿名 + gzid form built during
                    // bind, is shown as plain 匿名.
                    if (commentList[0].name!!.contains("匿名")) {
                        tv_pinglun_name1.text = "匿名"
                    } else {
                        tv_pinglun_name1.text = commentList[0].name
                    }
                    tv_pinglun_neirong1.text = commentList[0].content
                }
                2 -> {
                    rl_pinglun1.visible()
                    rl_pinglun2.visible()
                    rl_pinglun3.gone()
                    if (commentList[0].name!!.contains("匿名")) {
                        tv_pinglun_name1.text = "匿名"
                    } else {
                        tv_pinglun_name1.text = commentList[0].name
                    }
                    if (commentList[1].name!!.contains("匿名")) {
                        tv_pinglun_name2.text = "匿名"
                    } else {
                        tv_pinglun_name2.text = commentList[1].name
                    }
                    tv_pinglun_neirong1.text = commentList[0].content
                    tv_pinglun_neirong2.text = commentList[1].content
                }
                else -> {
                    rl_pinglun1.visible()
                    rl_pinglun2.visible()
                    rl_pinglun3.visible()
                    if (commentList[0].name!!.contains("匿名")) {
                        tv_pinglun_name1.text = "匿名"
                    } else {
                        tv_pinglun_name1.text = commentList[0].name
                    }
                    if (commentList[1].name!!.contains("匿名")) {
                        tv_pinglun_name2.text = "匿名"
                    } else {
                        tv_pinglun_name2.text = commentList[1].name
                    }
                    if (commentList[2].name!!.contains("匿名")) {
                        tv_pinglun_name3.text = "匿名"
                    } else {
                        tv_pinglun_name3.text = commentList[2].name
                    }
                    tv_pinglun_neirong1.text = commentList[0].content
                    tv_pinglun_neirong2.text = commentList[1].content
                    tv_pinglun_neirong3.text = commentList[2].content
                }
            }
        }
        // throttleFirst lets only the first tap in any one-second window through, so a quick
        // double tap opens one screen.
        RxView.clicks(itemView.ll_tucao_xinxi_pinglun).throttleFirst(
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Same type 0 real-name gate as the row's other actions, using the view's own
                // context.
                if (type == 0&&TextUtils.isEmpty(realName)){
                    val intent = Intent(itemView.context, VerifiedActivity::class.java)
                    bundleOf("user_verified_key" to true)?.let { intent.putExtras(it) }
                    itemView.context.startActivity(intent)
                    return@subscribe
                }
                val intent = Intent(itemView.context, MessageBoardDetailActivity::class.java)
                bundleOf(
                    MessageBoardDetailActivity.tucaoMessageTag to item,
                    MessageBoardDetailActivity.typeTag to type,
                    MessageBoardDetailActivity.noteidTag to item.id
                )?.let { intent.putExtras(it) }
                itemView.context.startActivity(intent)
            }
    }

    /**
     * The message count becomes invisible and keeps its space, while the arrow and preview block
     * are gone and free theirs.
     */
    fun hidePinglun(itemView: View) {
        itemView.run {
            tv_tucao_xinxi.invisible()
            iv_xiaoxisan_jiantou.gone()
            ll_tucao_xinxi_pinglun.gone()
        }
    }

    /**
     * Fills the shared request with gzid, the post id as a string, thumbsType 0 and the state the
     * click just set, and stores the item for the error observer before sending.
     */
    fun dianzan(item: TucaoMessage) {
        request.userId = gzid
        request.noteId = item.id.toString()
        request.thumbsType = 0
        request.thumbsUp = item.thumbsUp
        dianzanItem = item
        dianzanViewModel?.dianzan(request)
    }
}
