/*
 * Shows a paged list of TucaoMessage items in a RecyclerLayout and keeps it in step with edits
 * sent over RxBus. The fragment's tag, read in onViewCreated, picks type and listType.
 * Pull-to-refresh and load-more both go through getDataAndFinsh, which fills the shared request
 * and asks TucaoMessageListViewModel for a page. The observer set up in registerDianzanObserver
 * receives each page, replaces or extends list according to reflush_loadmore, moves the afterId
 * cursor to the last item's id and pushes a copy of list to the view. An RxBus subscription,
 * chosen by type, swaps an edited message into list at tucaoItemView.currentPosition and is
 * disposed in onDestroyView.
 */
package com.melvitia.smartyc.zw.message_board

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.MESSAGE_TUCAOMESSAGE_NIMING
import com.melvitia.smartyc.corelib.MESSAGE_TUCAOMESSAGE_SHIMING
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.message_board.data.TucaoMessage
import com.melvitia.smartyc.zw.message_board.data.TucaoMessageList
import com.melvitia.smartyc.zw.message_board.data.TucaoMessageRequest
import com.melvitia.smartyc.zw.message_board.itemview.TucaoItemView
import com.melvitia.smartyc.zw.message_board.model.TucaoMessageListViewModel
import com.melvitia.smartyc.zw.message_board.repository.TucaoMessageRepository
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class MessageBoardListFragment() : BaseFragment() {



    /**
     * Read through the PropertyBySharedPref delegate with default "0"; its value is copied into
     * userId once in onViewCreated and sent with every request as request.userId.
     */
    var gzid by PropertyBySharedPref(default = "0")

    /**
     * 两个类型 一个 fa 一个 can
     */
var listType :Int?=null

    var userId : String?=null

    /**
     * refresh and loadMore are the two values stored in reflush_loadmore; the data observer
     * compares against refresh to decide whether to replace list and finish the refresh indicator,
     * and treats any other value as load-more.
     */
    val refresh = 0
    val loadMore = 1

    /**
     * 是刷新还是加载更多
     */
    var reflush_loadmore = 0
    /**
     * 0-实名留言 1-匿名留言
     */
    var type = 1

    override val layoutRes: Int = R.layout.message_board_list_fragment




    /**
     *
     * type 必须 类型 0-实名留言 1-匿名留言
     * listSize 必须 每页显示数量
     *
     *
     * afterId	必须 上一页最后一条记录id 首页传0
     */
    var request = TucaoMessageRequest()
    /**
     * Created lazily so that type is read only on first access, which happens in
     * initRecycleListMessage after the tag has set type; touching it earlier would build the item
     * view with the default type 1.
     */
    val tucaoItemView: TucaoItemView by lazy {
        TucaoItemView(activity!!,type)
    }

    /**
     * 上一页最后一条记录id
     */
    var afterId: Long?=null

    /**
     * Obtained lazily and scoped to this fragment, built by RepositoryModelFactory around a new
     * TucaoMessageRepository; its data is observed in registerDianzanObserver.
     */
    val tucaoMessageListViewModel: TucaoMessageListViewModel by lazy {
        ViewModelProviders.of(this,
            RepositoryModelFactory(
                TucaoMessageRepository::class.java,
                TucaoMessageRepository()
            )
        )
            .get(TucaoMessageListViewModel::class.java)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userId = gzid
        afterId = 0
        // initRecycleListMessage must run before the RxBus branch below because it sets type from
        // the tag; with a null tag type stays 1 and the MESSAGE_TUCAOMESSAGE_NIMING channel is
        // used.
        tag
                ?.let {
                    initRecycleListMessage(it)


                }
        registerDianzanObserver()
        if (type == 1){
            busDisposable = RxBus.toObservable<TucaoMessage>(MESSAGE_TUCAOMESSAGE_NIMING)
                .subscribe (object : Consumer<TucaoMessage> {
                override fun accept(t: TucaoMessage) {
                    Log.d("message_message",t.toString())
                    // The message is replaced in place only when currentPosition falls inside
                    // list, e.g. with 20 loaded items position 19 is updated and position 20 is
                    // ignored; the whole list is then sent again as a copy.
                    if (list.size>tucaoItemView.currentPosition) {
                        list.set(tucaoItemView.currentPosition, t)
                        Log.d("message_message", "position:${tucaoItemView.currentPosition}--${t.toString()}")
                         requireView().findViewById<RecyclerLayout>(R.id.recyclelayout)?.setItems<TucaoMessage>(
                            list.toMutableList()
                        )

                    }
                }
            })
        }else{
                // Same handling as the branch above, on the MESSAGE_TUCAOMESSAGE_SHIMING channel
                // for type 0.
                busDisposable = RxBus.toObservable<TucaoMessage>(MESSAGE_TUCAOMESSAGE_SHIMING)
                    .subscribe (object : Consumer<TucaoMessage> {
                        override fun accept(t: TucaoMessage) {
                            Log.d("message_message",t.toString())
                            if (list.size>tucaoItemView.currentPosition) {
                                list.set(tucaoItemView.currentPosition, t)
                                Log.d("message_message", "position:${tucaoItemView.currentPosition}--${t.toString()}")
                                 requireView().findViewById<RecyclerLayout>(R.id.recyclelayout)?.setItems<TucaoMessage>(
                                    list.toMutableList()
                                )

                            }
                        }
                    })

        }

    }



    private var busDisposable: Disposable? = null

    override fun onDestroyView() {
        // Disposing here stops bus events from reaching requireView(), which throws once the view
        // is destroyed.
        busDisposable?.dispose()
        busDisposable = null
        super.onDestroyView()
    }

    /**
     * Page size sent as request.listSize on every load.
     */
    var listSize = 20
    fun registerDianzanObserver() {
      tucaoMessageListViewModel
            .data
            .observe(this, object :
                StatusObserver<TucaoMessageList>() {
                override fun onChanged(t: TucaoMessageList?) {
                        // The matching indicator is finished before the data is checked, so it
                        // stops even when the page is null or empty.
                        if (reflush_loadmore == refresh) {
                             requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).finishRefresh()
                        } else {
                             requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).finishLoadMore()
                        }
                    t?.apply {
                        noteList?.apply {
                                // An empty page returns from onChanged without touching list or
                                // afterId, so the next load-more sends the same cursor again.
                                if(noteList?.size == 0){
                                    return
                                }
                            // On refresh, list becomes the received noteList itself; on load-more,
                            // the page is appended to the existing list.
                            if (reflush_loadmore == refresh) {
                                list = noteList!!
                            } else {
                                list.addAll(noteList!!)
                            }
                            // afterId becomes the last item's id, e.g. a page ending with id 57
                            // makes the next load-more send afterId 57.
                            afterId = list[list.lastIndex].id
                             requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).setItems<TucaoMessage>(
                                list.toMutableList()
                            )

                        }

                    }



                }
                // Errors also finish the matching indicator; the error message, when present, is
                // handed to HttpErrorHandle.
                override fun onError(error: Throwable) {
                    super.onError(error)
                    Log.d("吐槽消息列表", error.message ?: "")
                    if (reflush_loadmore == refresh) {
                        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).finishRefresh()
                    } else {
                        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).finishLoadMore()
                    }
                    error.message?.apply {
                        HttpErrorHandle.errorHandle(this)
                    }
                }
            })
    }
    var list = mutableListOf<TucaoMessage>()

    fun initRecycleListMessage(tag: String) {
        // The two MessageBoardFragment tags give listType 0, the wofabude tags 1 and the wocanyude
        // tags 2; an unmatched tag leaves type at 1 and listType null.
        when(tag){
            MessageBoardFragment.nimingTag ->{ type = 1
            listType = 0
            }
            MessageBoardFragment.shimingTag ->{ type = 0
                listType = 0
            }
            MessageBoard2Activity.shimingAndwocanyudeTag ->{ type = 0
                listType = 2
            }
            MessageBoard2Activity.shimingAndwofabudeTag ->{ type = 0
                listType = 1
            }
            MessageBoard2Activity.nimingAndwocanyudeTag ->{ type = 1
                listType = 2
            }
            MessageBoard2Activity.nimingAndwofabudeTag ->{ type = 1
                listType = 1
            }
        }

        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).setLayoutManager(manager)
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).autoRefresh()


        // First access of tucaoItemView, so it is built here with the type chosen above.
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).register<TucaoMessage>(TucaoMessage::class.java, tucaoItemView)

        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).setItems<TucaoMessage>(list.toMutableList())


        // A refresh resets afterId to 0 so that the first page is requested again.
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).setOnRefresh {
                view ->

            afterId = 0
            getDataAndFinsh(refresh)

        }
        requireView().findViewById<RecyclerLayout>(R.id.recyclelayout).setOnLoadMore { view, reflushorloadmore ->
            getDataAndFinsh(loadMore)
        }
    }

    /**
     * Copies the current paging state into the shared request and records the mode for the
     * observer; the observer reads reflush_loadmore as set by the latest call, so the mode of the
     * last request decides how its result is merged.
     */
    fun getDataAndFinsh(reflush_loadmore: Int) {
        this.reflush_loadmore = reflush_loadmore
        request.listSize = listSize
        request.type = type
        request.listType = listType
        request.userId = userId
        request.afterId = afterId


        tucaoMessageListViewModel.getTucaoMessageList(
            request
        )
    }


}
