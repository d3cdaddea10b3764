/*
 * Builds a tabbed news screen with an ad banner on top. It requests the news types, makes one list
 * fragment per type and puts them in a ViewPager whose tabs show the type names. A separate ad
 * request fills the banner pager. fragmentList and currentItem are shared by the type observer,
 * the adapter, the tab listener and the pull-to-refresh listener, so a refresh always goes to the
 * selected page. Each fragment's onFinishRefresh callback ends the one shared refresh animation.
 */
package com.melvitia.smartyc.gz.news.activity

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.BaseActivity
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

class NewsActivity : BaseActivity() {

    /**
     * Created on first access through RepositoryModelFactory with a HomeRepository. Here it serves
     * only the ad list.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(
                IHomeRepository::class.java, HomeRepository()
            )
        ).get(HomeViewModel::class.java)
    }

    private val newsViewModel: NewsViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(
                INewsRepository::class.java, NewsRepository()
            )
        ).get(NewsViewModel::class.java)
    }

    /**
     * Holds the pages in the same order as the type list. The adapter, the tab listener and the
     * refresh listener all read it by position, so it must be rebuilt together with the adapter.
     */
    val fragmentList: ArrayList<NewsListFragment> = ArrayList()


    /**
     * Holds the index of the selected tab. It starts at 0, changes only in onTabSelected and is
     * kept when the types are reloaded.
     */
    var currentItem = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        findViewById<RelativeLayout>(R.id.rl_title).visible()
        findViewById<TextView>(R.id.tv_activity_title).text = "资讯"
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Only pull-to-refresh is enabled here.
        refreshLayout.setEnableLoadMore(false)
        newsViewModel.getNewsTypeData().observe(this, object : StatusObserver<List<NewsType>>() {
            override fun onChanged(t: List<NewsType>?) {
                // A null result keeps the existing pages.
                if (t == null) return

                fragmentList.clear()
                t.forEach {
                    // Each fragment gets its type's id. Its onFinishRefresh callback passes its
                    // argument on to the shared refresh layout, so whichever page finishes loading
                    // stops the animation.
                    with(NewsListFragment.newFragment(it.id)) {
                        onFinishRefresh = {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(it)
                        }
                        fragmentList.add(this)
                    }
                }
                // The limit equals the page count, so every page is kept once it has been created.
                // For example, 5 types give a limit of 5.
                findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = t.size
                findViewById<ViewPager>(R.id.viewpager).adapter =
                    PagerAdapter(supportFragmentManager, t)
                findViewById<TabLayout>(R.id.news_tab_layout).setupWithViewPager(
                    findViewById<ViewPager>(
                        R.id.viewpager
                    )
                )
                // Selecting a tab calls that page's initData and records its position.
                findViewById<TabLayout>(R.id.news_tab_layout).addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {

                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {

                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        fragmentList[tab.position].initData()
                        currentItem = tab.position
                    }
                })
                // Loads the current page directly, so the first visible page gets data without a
                // tab selection. getOrNull returns null when the list is empty or when currentItem
                // is past the end of a shorter new list.
                fragmentList.getOrNull(currentItem)?.initData()
            }
        })
        newsViewModel.getNewsType()

        homeViewModel.adListData.observe(this, object : StatusObserver<List<AdResult>>() {
            override fun onChanged(t: List<AdResult>?) {
                // The banner is hidden first, so a null, empty or advertisement-less result leaves
                // it hidden. Only the first result's advertisements are shown.
                findViewById<IndicatorsViewPager>(R.id.news_ad_pager).gone()
                if (t == null || t.isEmpty()) return
                val adList = t[0].advertisements ?: return
                if (adList.isEmpty()) return
                findViewById<IndicatorsViewPager>(R.id.news_ad_pager).visible()
                findViewById<IndicatorsViewPager>(R.id.news_ad_pager).adapter =
                    NewsAdPagerAdapter(adList)
            }
        })
        // The same ad request runs again on every pull-to-refresh.
        homeViewModel.getAdList(AdRequest(arrayListOf("app-consult")))

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                homeViewModel.getAdList(AdRequest(arrayListOf("app-consult")))
                // No adapter or no pages means the type list never arrived or was empty, so the
                // types are requested again instead of refreshing a page.
                if (findViewById<ViewPager>(R.id.viewpager).adapter == null || fragmentList.isEmpty()) {
                    newsViewModel.getNewsType()
                } else {
                    fragmentList[currentItem].refresh()
                }
            }
        })
    }

    /**
     * Titles come from newsType and pages from fragmentList. Both are built from the same list in
     * the observer, so their positions line up. The count comes from fragmentList.
     */
    inner class PagerAdapter(fm: FragmentManager, private val newsType: List<NewsType>) :
        FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence? {
            return newsType[position].name
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }
    }
}
