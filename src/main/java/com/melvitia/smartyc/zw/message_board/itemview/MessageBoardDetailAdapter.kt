/*
 * Binds one comment per row, with avatar, display name, like icon and count, text and a friendly
 * time, and lets the user like or unlike a comment. A tap updates the Comment in place at once,
 * redraws, remembers that comment and sends a DianzanRequest through an activity-scoped
 * DianzanViewModel. A single observer, attached on the first bind, ignores successes. On error it
 * flips the remembered comment back, so only the most recent tap is undone.
 */
package com.melvitia.smartyc.zw.message_board.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.corelib.ext.long2friendlyTime
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.message_board.MessageBoardDetailActivity
import com.melvitia.smartyc.zw.message_board.data.Comment
import com.melvitia.smartyc.zw.message_board.data.DianzanRequest
import com.melvitia.smartyc.zw.message_board.model.DianzanViewModel
import com.melvitia.smartyc.zw.message_board.repository.DianzanRepository
import kotlinx.android.synthetic.main.item_message_board_detail.view.*

class MessageBoardDetailAdapter(var list: List<Comment>, var context: MessageBoardDetailActivity, var noteId: Long?) :
        RecyclerView.Adapter<MessageBoardDetailAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_message_board_detail, parent, false)
        return ViewHolder(inflate)
    }

    // The comment whose like was tapped last. onError reverts this comment.
    private var dianzanComment: Comment? = null

    override fun getItemCount() = list?.size!!

    // Keyed "commentDianzan" in the activity's store, so every row and every bind share one view
    // model and one data stream.
    val dianzanViewModel by lazy {
        ViewModelProviders.of(
                context,
                RepositoryModelFactory(DianzanRepository::class.java, DianzanRepository())
        ).get("commentDianzan", DianzanViewModel::class.java)
    }

    // Read from and written to shared preferences, falling back to "0" when unset. It is sent as
    // the request's userId.
    var gzid by PropertyBySharedPref<String>(default = "0")

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        GlideApp.with(itemView)
                .load(list[position].header.imageUrl())
                .circleCrop()
                .into(itemView.iv_item_message_detial_head)
        //昵称
        if (list[position].name!!.contains("匿名")) {
            // A name that holds the anonymous marker anywhere is shown as the bare marker, which
            // hides the rest of the name.
            itemView.tv_item_message_detial_name.text="匿名"
        }else{
            itemView.tv_item_message_detial_name.text = list[position].name
        }
        // 是否点赞
        if (list[position].thumbsUp == true) {
            itemView.iv_item_message_detial_dianzan.setImageResource(R.drawable.tucao_icon_zan2)
        } else {
            itemView.iv_item_message_detial_dianzan.setImageResource(R.drawable.tucao_icon_zan1)
        }
        itemView.iv_item_message_detial_dianzan.setOnClickListener {
            // A null flag counts as not liked and a null count as zero, so the first like shows 1.
            // Unliking a count of 4 gives 3.
            if (list[position].thumbsUp == null || !list[position].thumbsUp!!) {
                list[position].thumbsUp = true
                if (list[position].thumbsNum == null) {
                    list[position].thumbsNum = 1
                } else {
                    list[position].thumbsNum = list[position].thumbsNum!! + 1
                }
            } else {
                list[position].thumbsUp = false
                list[position].thumbsNum = list[position].thumbsNum!! - 1
            }
            // Redraws before the server answers. The onError handler below reverts the change if
            // the call fails.
            notifyDataSetChanged()
            // 数据库
            dianzanComment = list[position]
            dianzan(list[position].id, list[position].thumbsUp)
        }
        //点赞数量
        val toInt = list[position].thumbsNum?.toInt()
        // A missing count is shown as 0.
        if (toInt != null) {
            itemView.tv_item_message_detial_dianzan_num.text = toInt.toString()
        }
        else{
            itemView.tv_item_message_detial_dianzan_num.text="0"
        }
        //评论内容
        itemView.tv_item_message_detial_content.text = list[position].content
        //评论时间
        itemView.tv_item_message_detial_time.text = list[position].datetime!!.long2friendlyTime()

        // Runs on every bind, but the flag means the observer is attached only once.
        registerDianzanObserver()

    }

    // One request object is reused and overwritten by each dianzan call.
    var request = DianzanRequest()
    private var dianzanObserverRegistered = false
    private fun registerDianzanObserver() {
        if (dianzanObserverRegistered) return
        dianzanObserverRegistered = true
        dianzanViewModel.data?.observe(context, object : StatusObserver<Any>() {
            // Success needs no work, because the row already shows the new state.
            override fun onChanged(t: Any?) {
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                val comment = dianzanComment ?: return
                // Inverts the optimistic toggle. A liked comment goes back to unliked with one
                // fewer like, and an unliked one goes back to liked with one more.
                if (comment.thumbsUp!!) {
                    comment.thumbsUp = false
                    comment.thumbsNum = comment.thumbsNum!! - 1
                } else {
                    comment.thumbsUp = true
                    comment.thumbsNum = comment.thumbsNum!! + 1
                }
                notifyDataSetChanged()
            }
        })
    }


    // Fills the shared request with the user, note and comment ids and the new like state (true to
    // like, false to unlike), then hands it to the view model.
    fun dianzan(id: Long?, thumbsUp: Boolean?) {
        request.userId = gzid
        request.noteId = noteId.toString()
        request.commentId = id.toString()
        request.thumbsType = 1
        request.thumbsUp = thumbsUp

        dianzanViewModel.dianzan(request)
    }

    // Replaces the backing list and redraws every row.
    fun update(list: List<Comment>) {
        this.list = list
        notifyDataSetChanged()
    }
}
