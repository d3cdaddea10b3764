/*
 * Shows a paged list of one news type, fetched through a view-model LiveData 20 items at a time.
 * onInitData and refresh() ask for offset 0, and load-more asks for offset currentPageIndex * 20.
 * A single observer on that LiveData reads isRefresh to choose between two paths. On a refresh,
 * results replace newsItems and the outcome goes to onFinishRefresh. On a load-more, results are
 * appended and the outcome goes to finishLoadMore.
 */
package com.melvitia.smartyc.gz.news.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.news.adapter.NewsItemBinder
import com.melvitia.smartyc.gz.news.bean.News
import com.melvitia.smartyc.gz.news.bean.NewsRequest
import com.melvitia.smartyc.gz.news.bean.NewsResult
import com.melvitia.smartyc.gz.news.model.NewsViewModel
import com.melvitia.smartyc.gz.news.repository.INewsRepository
import com.melvitia.smartyc.gz.news.repository.NewsRepository

class NewsListFragment : BaseFragment() {
    /**
     * Called with true after a refresh returns items, and with false on error or when items are
     * null. Pull-to-refresh is disabled here, so this is how the host learns the outcome.
     */
    var onFinishRefresh: ((Boolean) -> Unit)? = null

    override val layoutRes = R.layout.fragment_news_list

    /**
     * ViewModelProviders.of(this) scopes the view model to the fragment, so newsData and its last
     * value outlive a recreated view.
     */
    private val newsViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(INewsRepository::class.java, NewsRepository()))
            .get(NewsViewModel::class.java)
    }

    companion object {
        const val TYPE_KEY = "type_key"

        /**
         * A null type is stored as is and sent unchanged in every request.
         */
        fun newFragment(type: String?): NewsListFragment {
            val newsListFragment = NewsListFragment()
            newsListFragment.arguments = bundleOf(Pair(TYPE_KEY, type))
            return newsListFragment
        }
    }

    /**
     * Starts true, so the first load from onInitData takes the replace path.
     */
    private var isRefresh = true

    private val newsItems = ArrayList<Any>()

    // The result already merged into newsItems; a replay of it to a new view only redraws the list.
    private var handledResult: NewsResult? = null

    private val type by lazy {
        arguments?.getString(TYPE_KEY)
    }

    // Pages hold 20 items; the next load starts at currentPageIndex * 20
    private var currentPageIndex = 1

    /**
     * Stays -1 until an item is clicked.
     */
    var currentPosition = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerLayout>(R.id.news_recycler_layout).refreshLayout
            .setEnableRefresh(false)
        view.findViewById<RecyclerLayout>(R.id.news_recycler_layout).refreshLayout
            .setEnableAutoLoadMore(false)
        // After the first page currentPageIndex is 1, so this asks for offset 20. A successful
        // load raises it to 2, so the next request asks for offset 40.
        view.findViewById<RecyclerLayout>(R.id.news_recycler_layout)
            .setOnLoadMore { _, _ ->
                isRefresh = false
                newsViewModel.getNewsList(
                    NewsRequest(
                        type,
                        currentPageIndex * 20,
                        20
                    )
                )
            }
        val newsItemBinder = NewsItemBinder(context = context)
        view.findViewById<RecyclerLayout>(R.id.news_recycler_layout)
            .register(News::class.java, newsItemBinder)
        // Bound to viewLifecycleOwner, so a new view gets a new observer. LiveData then replays
        // the latest value to it, which is why handledResult is checked.
        newsViewModel.getNewsData()
            .observe(viewLifecycleOwner, object : StatusObserver<NewsResult>() {
                override fun onError(error: Throwable) {
                    super.onError(error)
                    if (isRefresh) {
                        onFinishRefresh?.invoke(false)
                    } else {
                        requireView().findViewById<RecyclerLayout>(R.id.news_recycler_layout)
                            .finishLoadMore(false)
                    }
                }

                override fun onChanged(t: NewsResult?) {
                    // This check uses reference identity, so an equal but new result is still
                    // merged.
                    if (t != null && t === handledResult) {
                        requireView().findViewById<RecyclerLayout>(R.id.news_recycler_layout)
                            .setItems(newsItems)
                        return
                    }
                    handledResult = t
                    t?.items?.let {
                        if (isRefresh) {
                            newsItems.clear()
                            // Resetting to 1 makes the next load-more start right after the first
                            // page of 20.
                            currentPageIndex = 1
                            onFinishRefresh?.invoke(true)
                            requireView().findViewById<RecyclerLayout>(R.id.news_recycler_layout).refreshLayout
                                .setNoMoreData(it.size < 20)
                        } else {
                            currentPageIndex++
                            requireView().findViewById<RecyclerLayout>(R.id.news_recycler_layout).finishLoadMore(true, it.size < 20)
                        }
                        newsItems.addAll(it)
                        requireView().findViewById<RecyclerLayout>(R.id.news_recycler_layout)
                            .setItems(newsItems)
                    } ?: if (isRefresh) {
                        onFinishRefresh?.invoke(false)
                    } else {
                        requireView().findViewById<RecyclerLayout>(R.id.news_recycler_layout).finishLoadMore(false, true)
                    }
                }
            })
        newsItemBinder.itemClick = {
            currentPosition = it
        }
    }

    override fun onInitData() {
        super.onInitData()
        // Uses the same first-page request as refresh(), and relies on isRefresh's initial true.
        newsViewModel.getNewsList(NewsRequest(type, 0, 20))
    }

    fun refresh() {
        isRefresh = true
        newsViewModel.getNewsList(NewsRequest(type, 0, 20))
    }
}
