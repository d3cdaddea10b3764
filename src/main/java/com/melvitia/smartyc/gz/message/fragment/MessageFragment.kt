/*
 * Shows three tabs of system messages, each a RecyclerLayout page in a ViewPager with its own item
 * list, page counters and view model. A load records the requested page number and asks that tab's
 * view model; the tab's observer then replaces or extends the list from the answer and ends the
 * refresh or load-more spinner. Only the first tab loads at start; another tab loads when selected
 * while its list is empty. A separate view model marks messages read when their ids arrive on
 * RxBus.
 */
package com.melvitia.smartyc.gz.message.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.MESSAGE_READ_MESSAGE
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.bean.PageResult
import com.melvitia.smartyc.gz.message.activity.MessageDetailActivity
import com.melvitia.smartyc.gz.message.adapter.MessageItemBinder
import com.melvitia.smartyc.gz.message.bean.Message
import com.melvitia.smartyc.gz.message.model.MessageViewModel
import com.melvitia.smartyc.gz.message.repository.IMessageRepository
import com.melvitia.smartyc.gz.message.repository.MessageRepository

/**
 * 系统消息列表：按阅读状态分页（未读、已读、全部），下拉刷新、上拉加载下一页，
 * 点击打开消息详情。
 */
class MessageFragment : BaseFragment() {
    override val layoutRes = R.layout.fragment_message

    private val messageViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IMessageRepository::class.java, MessageRepository()))
            .get(MessageViewModel::class.java)
    }

    /**
     * Tab titles and the readState each tab asks for; "" asks for every message.
     */
    private val tabs = listOf("未读" to "N", "已读" to "Y", "全部" to "")
    /**
     * pages, items, pageNos and loadingPageNos are all indexed by the tab's position in tabs.
     */
    private val pages = mutableListOf<RecyclerLayout>()
    private val items = tabs.map { mutableListOf<Message>() }
    /**
     * The last page number loaded successfully per tab; load more asks for the one after it.
     */
    private val pageNos = IntArray(tabs.size) { 1 }

    /**
     * Each tab asks through its own view model, so an answer reaches the tab that asked for it.
     */
    private val tabViewModels by lazy {
        tabs.indices.map {
            // The key "tab" plus the index gives each tab its own view model instance within this
            // fragment.
            ViewModelProviders.of(this, RepositoryModelFactory(IMessageRepository::class.java, MessageRepository()))
                .get("tab$it", MessageViewModel::class.java)
        }
    }
    /**
     * The page number asked for last per tab, read by the observer to tell a first page from a
     * further one.
     */
    private val loadingPageNos = IntArray(tabs.size) { 1 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can be created again while the fragment lives on, so old pages are dropped
        // before new ones are built.
        pages.clear()
        tabs.forEachIndexed { index, _ ->
            pages.add(RecyclerLayout(requireContext()).apply {
                register(Message::class.java, MessageItemBinder {
                    startActivity(Intent(context, MessageDetailActivity::class.java).putExtra(MessageDetailActivity.ITEM_KEY, it))
                })
                setOnRefresh { load(index, 1) }
                setOnLoadMore { _, _ -> load(index, pageNos[index] + 1) }
            })
        }
        val viewPager = view.findViewById<ViewPager>(R.id.message_view_pager)
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            // instantiateItem returns the page view itself as the key, so identity is the test.
            override fun isViewFromObject(view: View, any: Any) = view === any
            override fun getPageTitle(position: Int) = tabs[position].first
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                pages[position].also { container.addView(it) }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
            }
        }
        view.findViewById<TabLayout>(R.id.message_status_tab_layout).setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A tab whose list is still empty, whether never loaded or answered with no rows,
                // loads page 1 on each selection.
                if (items[position].isEmpty()) load(position, 1)
            }
        })

        tabs.indices.forEach { tab ->
            tabViewModels[tab].messageData.observe(viewLifecycleOwner, object : HandleObserver<PageResult<Message>>() {
                override fun onChanged(t: PageResult<Message>?) {
                    val page = pages[tab]
                    val rows = t?.rows.orEmpty()
                    // The page number advances only on success, so a failed load-more retries it.
                    pageNos[tab] = loadingPageNos[tab]
                    // Page 1 replaces the list and any other page appends: a refresh after two
                    // pages of 20 rows drops all 40 and keeps only the new first page.
                    if (loadingPageNos[tab] == 1) items[tab].clear()
                    items[tab].addAll(rows)
                    page.setItems(items[tab])
                    page.finishRefresh()
                    // A hasNext that is false or missing ends load more.
                    page.finishLoadMore(true, t?.hasNext != true)
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    pages[tab].finishRefresh(false)
                    pages[tab].finishLoadMore(false)
                }
            })
        }

        // A tapped unread message is marked read on the server.
        addToCompositeDisposable(RxBus.toObservable<Int>(MESSAGE_READ_MESSAGE).subscribe {
            messageViewModel.readMessage(messageId = it)
        })
    }

    override fun onInitData() {
        super.onInitData()
        // Only the first tab loads here; the others load when selected.
        load(0, 1)
    }

    private fun load(tab: Int, pageNo: Int) {
        loadingPageNos[tab] = pageNo
        tabViewModels[tab].getMessageList(pageNo, tabs[tab].second)
    }
}
