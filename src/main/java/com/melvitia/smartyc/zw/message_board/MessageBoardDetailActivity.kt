/*
 * Shows one message-board post in full and lets the user like it or comment on it. onCreate reads
 * the post, the anonymity type and the note id from the Intent, fills the header views, wires the
 * click handlers and builds the comment list, then registers the two LiveData observers. A like
 * changes the post object and the views before DianzanViewModel sends the request, and a failure
 * reverses that change. Both paths post the post on RxBus under a key chosen by type. Comments go
 * through TucaoPinglunViewModel, and each returned Comment is put at the top of a list that is
 * shared with the post.
 */
package com.melvitia.smartyc.zw.message_board

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.corelib.ext.long2friendlyTime
import com.melvitia.smartyc.corelib.MESSAGE_TUCAOMESSAGE_NIMING
import com.melvitia.smartyc.corelib.MESSAGE_TUCAOMESSAGE_SHIMING
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.message_board.data.Comment
import com.melvitia.smartyc.zw.message_board.data.DianzanRequest
import com.melvitia.smartyc.zw.message_board.data.TucaoMessage
import com.melvitia.smartyc.zw.message_board.data.TucaoPinglunRequest
import com.melvitia.smartyc.zw.message_board.itemview.MessageBoardDetailAdapter
import com.melvitia.smartyc.zw.message_board.model.DianzanViewModel
import com.melvitia.smartyc.zw.message_board.model.TucaoPinglunViewModel
import com.melvitia.smartyc.zw.message_board.repository.DianzanRepository
import com.melvitia.smartyc.zw.message_board.repository.TucaoPinglunRepository
import kotlinx.android.synthetic.main.activity_message_board_detail.*

class MessageBoardDetailActivity : BaseActivity() {

    // Intent extra keys that callers must use when they start this screen; onCreate reads each one
    // back.
    companion object {
        val tucaoMessageTag = "tucaoMessageTag"
        val typeTag = "typeTag"
        val noteidTag = "noteidTag"
    }

    // Filled from the Intent in onCreate; the click and observer handlers assert it is non-null
    // with !!.
    var tucaoMessage: TucaoMessage? = null
    var type = 0  //type 1:匿名，其他：实名
    // Set to 0 when the extra is absent, and sent as text as the noteId of both the like and the
    // comment requests.
    var noteId : Long? = null

    // name is only used to fill the header, while pinglunName is the author name sent with each
    // comment.
    var name :String? = null
    var pinglunName :String? =null


    // Lazy, so the ViewModel is only built on first use, through a factory that gets a new
    // repository.
    val dianzanViewModel by lazy {
          ViewModelProviders.of(this,RepositoryModelFactory(DianzanRepository::class.java,DianzanRepository())).get(DianzanViewModel::class.java)
    }

    val tucaoPinglunViewmodel by lazy {
        ViewModelProviders.of(this,RepositoryModelFactory(TucaoPinglunRepository::class.java,TucaoPinglunRepository())).get(TucaoPinglunViewModel::class.java)
    }

    // One request object is kept and its fields are overwritten on each like; requestPinglun works
    // the same way for comments.
    var request = DianzanRequest()

    // After onCreate this is the same list object as the post's commentList, so added comments
    // also appear on the post.
    var list: MutableList<Comment> = ArrayList()
    var requestPinglun = TucaoPinglunRequest()


    var adapter: MessageBoardDetailAdapter?=null

    // Read from SharedPreferences through the delegate, "0" if never stored; sent as userId and
    // added to the anonymous name.
    var gzid by PropertyBySharedPref(default = "0")

    var realName by PropertyBySharedPref(default = "")


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_board_detail)
        iv_back.setOnClickListener {
            finish()
        }
        tucaoMessage = intent.getParcelableExtra(tucaoMessageTag)
        type = intent.getIntExtra(typeTag,0)
        noteId = intent.getLongExtra(noteidTag,0)

        // Example: with gzid "42", comments are signed "匿名42", but the header shows only "匿名".
        if (type == 1) {
            name = "匿名" + gzid
            pinglunName = name
            tv_name.text="匿名"
        } else {
            // For real-name posts the header shows the post author, but comments are signed with
            // the current user's realName.
            name = tucaoMessage?.name
            pinglunName = realName
            tv_name.text = name
        }


        tucaoMessage?.apply {

            header?.let {
                GlideApp.with(this@MessageBoardDetailActivity).load(it.imageUrl())
                        .error(R.drawable.wode_tx_moren)
                        .circleCrop().into(iv_touxiang)
            }
            tv_tucao_content.text = content
            // datetime must be present; !! throws if the post has none.
            tv_tucao_time.text = datetime!!.long2friendlyTime()
            tv_tucao_xinxi.text = commentList?.size.toString()
            // A missing count shows as blank rather than 0.
            if(thumbsNum == null){
                tv_tucao_dianzan_num.text= ""
            }else{
                tv_tucao_dianzan_num.text = thumbsNum.toString()
            }
            // If thumbsUp is null, the icon is left as the layout sets it.
            thumbsUp?.let {
              if(it){
                  iv_tucao_dianzan.setImageResource(R.drawable.tucao_icon_zan2)
              }else{
                  iv_tucao_dianzan.setImageResource(R.drawable.tucao_icon_zan1)
              }

            }

            iv_tucao_dianzan.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // A null thumbsUp counts as not liked. Example: 4 likes and not liked becomes
                    // liked with 5; a second tap gives 4 again. The count changes before the
                    // request is sent.
                    if (tucaoMessage!!.thumbsUp == null || tucaoMessage!!.thumbsUp == false) {
                        tucaoMessage!!.apply {
                            thumbsUp = true
                            if(thumbsNum == null){
                                thumbsNum = 1
                            }else{
                                thumbsNum = thumbsNum!!+1
                            }
                        }

                    } else {
                        tucaoMessage!!.apply {
                            thumbsUp = false
                            // Unliking assumes thumbsNum is non-null.
                            thumbsNum = thumbsNum!!-1
                        }

                    }
                    tv_tucao_dianzan_num.text = tucaoMessage!!.thumbsNum!!.toString()
                    dianzan()


                }

            })


            iv_tucao_xinxi.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showInputPinglu()


                }
            })

            tv_fasong_pinglun.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    var text = et_input_pinglun.text.toString()

                    // Empty input is sent as a single space, so the request always has content.
                    text = if(TextUtils.isEmpty(text)){
                        " "
                    }else{
                        text
                    }
                    sendPinglun(text)
                    // The keyboard is hidden at once, without waiting for the server reply.
                    hideInput()
                }
            })


             // Returning true consumes the touch, so focus and the keyboard come only from
             // showInputPinglu.
             et_input_pinglun.setOnTouchListener(object : View.OnTouchListener{
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    showInputPinglu()
                    return true
                }

            })

            // A post without a comment list gets a new empty one attached, so list and commentList
            // stay the same object.
            list = tucaoMessage!!.commentList ?: ArrayList<Comment>().also { tucaoMessage!!.commentList = it }
            val manager = LinearLayoutManager(this@MessageBoardDetailActivity)
            manager.orientation = RecyclerView.VERTICAL
            recycleview.layoutManager = manager
            adapter = MessageBoardDetailAdapter(list,this@MessageBoardDetailActivity, noteId)
            recycleview.adapter = adapter

        }

        all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hideInput()
            }
        })



        // Both observers are bound to this Activity's lifecycle and are registered after the views
        // are set up.
        registerPinglunObserver()
        registerDianzanObserver()

    }
    fun registerDianzanObserver() {
        dianzanViewModel?.data?.observe(this,object : StatusObserver<Any>() {
            override fun onComplete() {
                super.onComplete()

            }
            // thumbsUp has already been flipped, so true means a failed like. Example: 5 and liked
            // becomes 4 and not liked. The reverted post is then broadcast again.
            override fun onError(error: Throwable) {
                super.onError(error)
                // revert the optimistic like state when the request fails
                if(tucaoMessage!!.thumbsUp!!){
                    tucaoMessage!!.thumbsNum = tucaoMessage!!.thumbsNum!!-1
                }else{
                    tucaoMessage!!.thumbsNum = tucaoMessage!!.thumbsNum!!+1
                }
                tv_tucao_dianzan_num.text = tucaoMessage!!.thumbsNum!!.toString()
                tucaoMessage!!.thumbsUp = !tucaoMessage!!.thumbsUp!!
                if(tucaoMessage!!.thumbsUp!!){
                    iv_tucao_dianzan.setImageResource(R.drawable.tucao_icon_zan2)
                }else{
                    iv_tucao_dianzan.setImageResource(R.drawable.tucao_icon_zan1)
                }

                if(type==1){
                    Log.d("message_message","匿名发送")
                    RxBus.post(Message(MESSAGE_TUCAOMESSAGE_NIMING,tucaoMessage!!))
                }else{
                    Log.d("message_message","实名发送")
                    RxBus.post(Message(MESSAGE_TUCAOMESSAGE_SHIMING,tucaoMessage!!))
                }
            }

            // A successful reply is ignored; the optimistic state stays.
            override fun onChanged(t: Any?) {

            }

        })
    }


    // Sends the state left by the click handler, with thumbsType 0, refreshes the icon and
    // broadcasts the post, all before any reply arrives.
    fun dianzan() {
        request.userId = gzid
        request.noteId = noteId.toString()
        request.thumbsType = 0
        request.thumbsUp = tucaoMessage!!.thumbsUp
        dianzanViewModel?.dianzan(request)
        if(tucaoMessage!!.thumbsUp!!){
            iv_tucao_dianzan.setImageResource(R.drawable.tucao_icon_zan2)
        }else{
            iv_tucao_dianzan.setImageResource(R.drawable.tucao_icon_zan1)
        }


        // The anonymity type decides which RxBus key listeners get the changed post under.
        if(type==1){
            Log.d("message_message","匿名发送")
            RxBus.post(Message(MESSAGE_TUCAOMESSAGE_NIMING,tucaoMessage!!))
        }else{
            Log.d("message_message","实名发送")
            RxBus.post(Message(MESSAGE_TUCAOMESSAGE_SHIMING,tucaoMessage!!))
        }

    }




    // Only fills and sends the request; the new comment comes back through
    // registerPinglunObserver.
    fun sendPinglun(content: String) {
        requestPinglun.type=type
        requestPinglun.userId = gzid
        requestPinglun.name= pinglunName
        requestPinglun.content = content
        requestPinglun.noteId = noteId.toString()
        tucaoPinglunViewmodel?.tucaoPinglin(requestPinglun)
    }
    fun registerPinglunObserver(){
        tucaoPinglunViewmodel?.data?.observe(this, object : StatusObserver<Comment>() {
            // The new comment goes to index 0, so the newest is shown first. Making the field
            // non-focusable blocks typing until showInputPinglu turns focus back on.
            override fun onChanged(t: Comment?) {
                t?.apply {
                    et_input_pinglun.isFocusable = false
                    et_input_pinglun.setText("")
                    list.add(0,t)
                    adapter?.update(list)

                }
            }

            override fun onError(error: Throwable) {
                super.onError(error)
            }
        })
    }


    // Turns on again the focusability that a successful comment cleared, then asks the input
    // method to show the keyboard.
    fun showInputPinglu() {
        et_input_pinglun.isFocusable = true
        et_input_pinglun.isFocusableInTouchMode = true
        et_input_pinglun.requestFocus()
        var imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et_input_pinglun, 0)
    }

    fun hideInput() {
        var imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when some view has focus and is attached to a window.
        if (currentFocus != null && currentFocus.windowToken != null) {
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }
}
