/*
 * Builds a news screen with a tab strip over a pager that holds one news list page per news type,
 * and an ad carousel above it. The news view model supplies the types, and each delivery rebuilds
 * the pages, the adapter and the tab wiring. The home view model supplies the ads. The pages share
 * one pull-to-refresh layout: each page gets a callback that ends the refresh. The tab listener
 * and the refresh handler share currentItem to know which page is active.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.statusBarHeight
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.main.model.HomeViewModel
import com.melvitia.smartyc.gz.main.repository.HomeRepository
import com.melvitia.smartyc.gz.main.repository.IHomeRepository
import com.melvitia.smartyc.gz.news.adapter.NewsAdPagerAdapter
import com.melvitia.smartyc.gz.news.bean.NewsType
import com.melvitia.smartyc.gz.news.fragment.NewsListFragment
import com.melvitia.smartyc.gz.news.model.NewsViewModel
import com.melvitia.smartyc.gz.news.repository.INewsRepository
import com.melvitia.smartyc.gz.news.repository.NewsRepository
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class NewsFragment : BaseFragment() {
    override val layoutRes: Int = R.layout.activity_news

    /**
     * Lazy, so the view model is first fetched in onViewCreated and is scoped to this fragment
     * through the repository factory.
     */
    private val homeViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IHomeRepository::class.java,
                HomeRepository())).get(HomeViewModel::class.java)
    }

    private val newsViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(INewsRepository::class.java,
                NewsRepository())).get(NewsViewModel::class.java)
    }

    /**
     * Index of the selected tab. It is read after each rebuild to load the first page and on each
     * pull to refresh. It is not reset when the page list is rebuilt.
     */
    internal var currentItem = 0
    /**
     * Pages in tab order. The adapter counts and returns pages from this list, so it must match
     * the type list passed to the adapter.
     */
    internal val fragmentList = ArrayList<NewsListFragment>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spacer is sized to the status bar only on API 23 and above; otherwise it keeps its
        // layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<View>(R.id.status_bar_view).layoutParams.height = statusBarHeight
        }
        // The layout is used only for pull to refresh, never for paging.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        newsViewModel.getNewsTypeData().observe(this, object : StatusObserver<List<NewsType>>() {
            override fun onChanged(newsTypeList: List<NewsType>?) {
                if (newsTypeList != null) {
                    // Cleared so that a repeated delivery, such as a retry after a pull, replaces
                    // the pages instead of appending to them.
                    fragmentList.clear()
                    newsTypeList.forEach {
                        val fragment = NewsListFragment.newFragment(it.id)
                        // Ends the shared refresh spinner with the page's success flag.
                        fragment.onFinishRefresh = { success ->
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh(success)
                        }
                        fragmentList.add(fragment)
                    }
                    // A limit equal to the type count keeps every created page alive; for example,
                    // 4 types keep all 4 pages.
                    requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = newsTypeList.size
                    requireView().findViewById<ViewPager>(R.id.viewpager).adapter = PagerAdapter(childFragmentManager, newsTypeList)
                    requireView().findViewById<TabLayout>(R.id.news_tab_layout).setupWithViewPager(requireView().findViewById(R.id.viewpager))
                    requireView().findViewById<TabLayout>(R.id.news_tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        // Page data is loaded on selection, so a page loads when its tab is first
                        // chosen.
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            fragmentList[tab.position].initData()
                            currentItem = tab.position
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                        }
                    })
                    // The listener is added after the tabs are set up, so the starting page is
                    // loaded here; getOrNull skips an empty list or an out-of-range index.
                    fragmentList.getOrNull(currentItem)?.initData()
                }
            }
        })
        // The request is sent after the observer is attached, so the result reaches it.
        newsViewModel.getNewsType()

        homeViewModel.adListData.observe(this, object : StatusObserver<List<AdResult>>() {
            override fun onChanged(adList: List<AdResult>?) {
                if (adList.isNullOrEmpty()) return
                // Only the first result's advertisements are shown; a null or empty list leaves
                // the ad pager unchanged.
                val ads = adList[0].advertisements
                if (ads.isNullOrEmpty()) return
                requireView().findViewById<IndicatorsViewPager>(R.id.news_ad_pager).setAdapter(NewsAdPagerAdapter(ads))
            }
        })
        homeViewModel.getAdList(AdRequest(arrayListOf("app-consult")))

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                homeViewModel.getAdList(AdRequest(arrayListOf("app-consult")))
                // No adapter or no pages means the type list never arrived or was empty, so pulling
                // to refresh retries that load instead of refreshing a page.
                if (requireView().findViewById<ViewPager>(R.id.viewpager).adapter == null || fragmentList.isEmpty()) {
                    newsViewModel.getNewsType()
                } else {
                    // The active page reloads and ends the spinner through its onFinishRefresh
                    // callback.
                    fragmentList[currentItem].refresh()
                }
            }

        })
    }

    /**
     * Serves the prebuilt pages from fragmentList and takes each tab title from the matching
     * type's name.
     */
    inner class PagerAdapter(fm: FragmentManager, private val newsType: List<NewsType>) : FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence? = newsType[position].name

        override fun getItem(position: Int): Fragment = fragmentList[position]

        override fun getCount(): Int = fragmentList.size


    }
}
