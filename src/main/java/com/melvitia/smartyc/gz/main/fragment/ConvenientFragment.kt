/*
 * Builds a services screen: one list of service categories whose scrolling header holds an ad
 * banner, a two-column grid of recommended services, up to three latest activities and a tab
 * strip, with a second tab strip laid over the top that appears once the header has scrolled away.
 * Two view models and one direct Api request fill these views through observers and subscriptions,
 * and pull-to-refresh repeats the same four requests. Both tab strips are rebuilt from
 * `serviceList` on each services response, and tab index i stands for list position i plus the
 * header count. `smoothMoveToPosition` and the scroll listener share `isScroll`, `shouldScroll`,
 * `toPosition` and `totalDy` to keep the tabs and the list in step. `topLayout` calls
 * `requireView`, so nothing may touch it before the fragment's view exists.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.getStatusBarHeight
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.main.LatestActivityActivity
import com.melvitia.smartyc.gz.main.SearchActivity
import com.melvitia.smartyc.gz.main.adater.AdPagerAdapter
import com.melvitia.smartyc.gz.main.adater.HomeActivityItemBinder
import com.melvitia.smartyc.gz.main.adater.HomeConvenientItemBinder
import com.melvitia.smartyc.gz.main.adater.HomeServiceItemBinder
import com.melvitia.smartyc.gz.main.bean.AdOld
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdRequestOld
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.main.bean.AdResultOld
import com.melvitia.smartyc.gz.main.bean.ServiceClasses
import com.melvitia.smartyc.gz.main.bean.ServiceResult
import com.melvitia.smartyc.gz.main.model.HomeViewModel
import com.melvitia.smartyc.gz.main.model.ServicesViewModel
import com.melvitia.smartyc.gz.main.repository.HomeRepository
import com.melvitia.smartyc.gz.main.repository.IHomeRepository
import com.melvitia.smartyc.gz.main.repository.IServicesRepository
import com.melvitia.smartyc.gz.main.repository.ServicesRepository
import com.melvitia.smartyc.gz.news.bean.News
import com.melvitia.smartyc.gz.news.bean.NewsRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ConvenientFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_convenient

    /**
     * Scoped to this fragment through a factory that pairs the repository interface with its
     * implementation; `lazy` defers creation until first use.
     */
    private val servicesModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(IServicesRepository::class.java, ServicesRepository())
        )
            .get(ServicesViewModel::class.java)
    }
    private val homeViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(IHomeRepository::class.java, HomeRepository())
        )
            .get(HomeViewModel::class.java)
    }

    /**
     * Header view added to the list; since `inflateLayout` calls `requireView`, the first access
     * must come after the view is created, and the same instance is reused for every later lookup.
     */
    private val topLayout by lazy {
        inflateLayout(R.layout.layout_home_convenient_top)
    }

    /**
     * Copy of the last services response; index i here is both tab i in either strip and list item
     * i after the header. It is cleared and refilled on each response.
     */
    private val serviceList = mutableListOf<ServiceClasses>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //搜索栏下移状态栏的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val view = requireView().findViewById<TextView>(R.id.search_bar_text_view)
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = getStatusBarHeight() + params.topMargin
        }

        requireView().findViewById<TextView>(R.id.search_bar_text_view).apply {
            // `throttleFirst` lets one tap through per second and drops the rest, so a double tap
            // opens the search screen once.
            RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                val bundle = bundleOf("search_type_key" to "2")
                val intent = Intent(this@ConvenientFragment.context, SearchActivity::class.java)
                // `bundleOf` here returns a nullable Bundle, so extras are only attached when one
                // was built.
                bundle?.let {
                    intent.putExtras(it)
                }
                startActivity(intent)
            }
        }

        // Refresh re-issues all four requests and calls `finishRefresh` at once, without waiting
        // for any response to arrive.
        requireView().findViewById<RecyclerLayout>(R.id.home_convenient_layout).refreshLayout.setEnableLoadMore(false)
        requireView().findViewById<RecyclerLayout>(R.id.home_convenient_layout).refreshLayout.setOnRefreshListener {
            homeViewModel.getHomeService(AdRequestOld(position = 7))
            homeViewModel.getAdList(AdRequest(arrayListOf("app-service")))
            getLatestActivity()
            servicesModel.getServices()
            it.finishRefresh()
        }

        requireView().findViewById<RecyclerLayout>(R.id.home_convenient_layout).addHeader(topLayout)

        // Only the first result's advertisements are shown; a null or empty list at either level
        // leaves the banner as it was.
        homeViewModel.adListData.observe(this, object : StatusObserver<List<AdResult>?>() {
            override fun onChanged(t: List<AdResult>?) {
                if (t == null || t.isEmpty()) {
                    return
                }
                val ads = t[0].advertisements
                if (ads == null || ads.isEmpty()) {
                    return
                }
                topLayout.findViewById<IndicatorsViewPager>(R.id.ad_pager).setAdapter(
                    AdPagerAdapter(
                        ads,
                        200f.dpToPx().toInt(),
                        0f.dpToPx().toInt()
                    )
                )
            }
        })
        // Issued after the observer is registered so the first response has a receiver.
        homeViewModel.getAdList(AdRequest(arrayListOf("app-service")))

        getLatestActivity()

        topLayout.findViewById<WrapRecyclerView>(R.id.recommend_service_recycler_view).apply {
            // Two columns, so for example five recommended services take three rows.
            layoutManager = GridLayoutManager(activity, 2)
        }
        topLayout.findViewById<WrapRecyclerView>(R.id.recommend_service_recycler_view).register(
            AdOld::class.java,
            HomeServiceItemBinder()
        )
        // A null `adList` gives an empty grid, and entries whose title equals the fixed excluded
        // title are dropped before display.
        homeViewModel.homeServiceData.observe(this, object : StatusObserver<AdResultOld>() {
            override fun onChanged(t: AdResultOld?) {
                t?.let {
                    topLayout.findViewById<WrapRecyclerView>(R.id.recommend_service_recycler_view).setItems(
                        it.adList?.filter { ad ->
                            ad.title != "懒人福"
                        }?.toMutableList() ?: mutableListOf<Any>()
                    )
                }
            }

            override fun onError(error: Throwable) {
                super.onError(error)
            }
        })
        // Position 7 selects which ad slot the recommended services come from.
        homeViewModel.getHomeService(AdRequestOld(position = 7))



        // Each `ServiceClasses` item becomes one list row, in the same order as the tabs built
        // below.
        requireView().findViewById<RecyclerLayout>(R.id.home_convenient_layout).register(
            ServiceClasses::class.java,
            HomeConvenientItemBinder()
        )
        // Listeners and tabs are cleared before the rebuild so repeated responses or refreshes do
        // not stack duplicate listeners or tabs.
        servicesModel.servicesData.observe(this, object : StatusObserver<ServiceResult>() {
            override fun onChanged(t: ServiceResult?) {
                t?.let {
                    it.allServicesList?.let { services ->
                        serviceList.clear()
                        serviceList.addAll(services)

                        topLayout.findViewById<TabLayout>(R.id.service_tab_layout).clearOnTabSelectedListeners()
                        topLayout.findViewById<TabLayout>(R.id.service_tab_layout).removeAllTabs()
                        requireView().findViewById<RecyclerLayout>(R.id.home_convenient_layout).setItems(
                            serviceList.toMutableList()
                        )
                        // One tab per category, labelled with its type, in list order, so tab
                        // index matches list index.
                        for (classes in serviceList) {
                            topLayout.findViewById<TabLayout>(R.id.service_tab_layout).addTab(
                                topLayout.findViewById<TabLayout>(R.id.service_tab_layout).newTab().setText(classes.type)
                            )
                        }
                        // A header-strip tap scrolls to the first category row (position =
                        // headerCount) and selects the matching pinned tab, whose own listener
                        // then scrolls to that category unless a scroll is in progress.
                        topLayout.findViewById<TabLayout>(R.id.service_tab_layout).addOnTabSelectedListener(object :
                            TabLayout.OnTabSelectedListener {
                            // Reselection does the same as selection, so tapping the current tab
                            // again still scrolls.
                            override fun onTabReselected(tab: TabLayout.Tab) {
                                requireView().findViewById<RecyclerLayout>(R.id.home_convenient_layout).recycleView.apply {
                                    smoothMoveToPosition(this, this.headerCount)
                                }
                                requireView().findViewById<TabLayout>(R.id.service_top_tab_layout).apply {
                                    this.getTabAt(getPositionByTab(tab))?.select()
                                }
                            }

                            override fun onTabSelected(tab: TabLayout.Tab) {
                                requireView().findViewById<RecyclerLayout>(R.id.home_convenient_layout).recycleView.apply {
                                    smoothMoveToPosition(this, this.headerCount)
                                }
                                requireView().findViewById<TabLayout>(R.id.service_top_tab_layout).apply {
                                    this.getTabAt(getPositionByTab(tab))?.select()
                                }
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab) {}
                        })
                        // The pinned strip is rebuilt the same way, from the same list and in the
                        // same order.
                        requireView().findViewById<TabLayout>(R.id.service_top_tab_layout).clearOnTabSelectedListeners()
                        requireView().findViewById<TabLayout>(R.id.service_top_tab_layout).removeAllTabs()
                        for (element in serviceList) {
                            requireView().findViewById<TabLayout>(R.id.service_top_tab_layout)
                                .addTab(
                                    requireView().findViewById<TabLayout>(R.id.service_top_tab_layout).newTab().setText(element.type)
                                )
                        }
                        // Pinned-tab selection scrolls to headerCount plus the tab's index, for
                        // example tab 2 with one header goes to position 3. The `isScroll` check
                        // keeps selections made by the scroll listener during a scroll from
                        // starting another scroll.
                        requireView().findViewById<TabLayout>(R.id.service_top_tab_layout).addOnTabSelectedListener(
                            object :
                                TabLayout.OnTabSelectedListener {
                                override fun onTabReselected(tab: TabLayout.Tab) {
                                    if (!isScroll) {
                                        requireView().findViewById<RecyclerLayout>(R.id.home_convenient_layout).recycleView
                                            .apply {
                                                smoothMoveToPosition(
                                                    this,
                                                    getPositionByTab(tab) + this.headerCount
                                                )
                                            }
                                    }
                                }

                                override fun onTabSelected(tab: TabLayout.Tab) {
                                    if (!isScroll) {
                                        requireView().findViewById<RecyclerLayout>(R.id.home_convenient_layout).recycleView
                                            .apply {
                                                smoothMoveToPosition(
                                                    this,
                                                    getPositionByTab(tab) + this.headerCount
                                                )
                                            }
                                    }
                                }

                                override fun onTabUnselected(tab: TabLayout.Tab) {

                                }
                            })
                    }
                }
            }
        })

        servicesModel.getServices()


        requireView().findViewById<RecyclerLayout>(R.id.home_convenient_layout).recycleView.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Second half of the off-screen case in `smoothMoveToPosition`: once the first
                    // scroll settles, the target is on screen and a second call aligns it under
                    // the top bar.
                    if (shouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        shouldScroll = false
                        smoothMoveToPosition(recyclerView, toPosition)
                    }
                    // True while dragging or settling, false only when idle; the pinned-tab
                    // listener reads it.
                    isScroll = newState != RecyclerView.SCROLL_STATE_IDLE
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Running sum of vertical deltas, used as the list's scroll offset from the
                    // top.
                    totalDy += dy
                    val pager = topLayout.findViewById<IndicatorsViewPager>(R.id.ad_pager)
                    var bannerHeight = pager.measuredHeight
                    // Background fades in over the banner's height, for example a 400 px banner
                    // and totalDy 100 give alpha 0.25, and 400 or more gives 1.
                    if (totalDy >= bannerHeight) {
                        requireView().findViewById<FrameLayout>(R.id.top_layout_background).alpha = 1F
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.top_layout_background).alpha =
                            totalDy.toFloat() / bannerHeight
                    }
                    // The pinned strip appears once the header has scrolled up to the top bar's
                    // bottom edge, for example a 1200 px header and a 150 px bar show it at
                    // totalDy 1050 or more. `invisible` keeps its space in the layout.
                    if (totalDy >= topLayout.measuredHeight - requireView().findViewById<LinearLayout>(R.id.top_layout).measuredHeight) {
                        requireView().findViewById<TabLayout>(R.id.service_top_tab_layout).visible()
                    } else {
                        requireView().findViewById<TabLayout>(R.id.service_top_tab_layout).invisible()
                    }
                    // The child crossing under the overlay bar decides which top tab is selected.
                    // Its layout position minus the header count is used as the tab index.
                    val topView = recyclerView.getChildAt(0)
                    // While the header itself is the first child, position minus headerCount is
                    // negative and `getTabAt` returns null, so no tab is selected.
                    if (Math.abs(topView.top) < requireView().findViewById<LinearLayout>(R.id.top_layout).measuredHeight) {
                        requireView().findViewById<TabLayout>(R.id.service_top_tab_layout).apply {
                            this.getTabAt(recyclerView.getChildLayoutPosition(topView) - headerCount)?.select()
                        }
                    }
                }
            })
        }


    }

    /**
     * Fetches the latest activities through an Api service kept in the shared Retrofit cache. The
     * check and the insert run under one lock on the cache, so one instance is created and later
     * calls reuse it.
     */
    private fun getLatestActivity() {
        // 优先复用缓存中的 Api 实例
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                service
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // Runs on the io scheduler, delivers on the main thread, and goes through the shared
        // result handler before reaching the callbacks.
        val disposable = api.getLatestActivity(NewsRequest(type = "T"))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                // A null or empty item list hides the whole activity section.
                if (it.items.isNullOrEmpty()) {
                    topLayout.findViewById<LinearLayout>(R.id.activity_layout).gone()
                } else {
                    topLayout.findViewById<LinearLayout>(R.id.activity_layout).visible()
                    topLayout.findViewById<WrapRecyclerView>(R.id.activity_recycler_view)
                        .register(
                            News::class.java,
                            HomeActivityItemBinder()
                        )
                    // At most three items are shown, for example five items become the first
                    // three.
                    if (it.items!!.size > 3) {
                        topLayout.findViewById<WrapRecyclerView>(R.id.activity_recycler_view)
                            .setItems(it.items!!.subList(0, 3).toMutableList())
                    } else {
                        topLayout.findViewById<WrapRecyclerView>(R.id.activity_recycler_view)
                            .setItems(it.items?.toMutableList() ?: mutableListOf<Any>())
                    }
                    // Opens the full activity list; the one-second throttle drops repeated taps.
                    topLayout.findViewById<TextView>(R.id.all_activity_text_view).apply {
                        RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                startActivity(
                                    Intent(
                                        this@ConvenientFragment.context,
                                        LatestActivityActivity::class.java
                                    )
                                )
                            }
                    }
                }
            }, {
                // On failure the section is hidden, and the error message, when present, goes to
                // the shared HTTP error handler.
                it.printStackTrace()
                topLayout.findViewById<LinearLayout>(R.id.activity_layout).gone()
                it.message?.let { error ->
                    HttpErrorHandle.errorHandle(error)
                }
            })
        // Tracked in the fragment's composite so the subscription can be disposed together with
        // the fragment's others.
        addToCompositeDisposable(disposable)
    }

    /**
     * Linear search by tab text against each category's type; the first match wins, and a tab with
     * no match maps to index 0.
     */
    private fun getPositionByTab(tab: TabLayout.Tab): Int {
        var converPosition = 0
        val tabText = tab.text.toString()
        for ((index, element) in serviceList.withIndex()) {
            if (tabText == element.type) {
                converPosition = index
                break
            }
        }
        return converPosition
    }

    /**
     * Scroll-in-progress flag set by the list's scroll listener.
     */
    internal var isScroll =
        false
    /**
     * Accumulated vertical scroll in pixels; drives the background fade and the pinned strip's
     * visibility.
     */
    private var totalDy: Int = 0
    /**
     * Target position saved when the target lies below the visible range.
     */
    private var toPosition: Int = 0
    /**
     * Set when that target is pending; the scroll listener clears it and finishes the move when
     * scrolling stops.
     */
    private var shouldScroll: Boolean = false

    /**
     * Scrolls so the item at `position` ends up just below the top bar. The method picks one of
     * three cases by comparing the target with the layout positions of the first and last visible
     * children.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        when {
            // Target above the visible range: scroll until it shows, then after (lastItem −
            // position) × 50 ms, for example 400 ms for lastItem 10 and position 2, scroll back by
            // the bar's height so the bar does not cover it.
            position < firstItem -> {
                mRecyclerView.smoothScrollToPosition(position)
                addToCompositeDisposable(Observable.timer(
                    ((lastItem - position) * 50).toLong(),
                    TimeUnit.MILLISECONDS,
                    Schedulers.computation()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    mRecyclerView.smoothScrollBy(
                        0, -requireView().findViewById<LinearLayout>(
                            R.id.top_layout
                        ).measuredHeight
                    )
                })
            }
            // Target visible: scroll by the child's top minus the bar height, for example top 600
            // and bar 150 scroll 450 px, which leaves its top at the bar's lower edge.
            position <= lastItem -> {
                var movePosition = position - firstItem
                if (movePosition in 0 until mRecyclerView.childCount) {
                    val top = mRecyclerView.getChildAt(movePosition).top
                    mRecyclerView.smoothScrollBy(
                        0, top - requireView().findViewById<LinearLayout>(
                            R.id.top_layout
                        ).measuredHeight
                    )
                }
            }
            else -> {
                // Target below: this scroll only brings it on screen, and the pending state makes
                // the scroll listener call this method again when idle.
                mRecyclerView.smoothScrollToPosition(position)
                toPosition = position
                shouldScroll = true
            }
        }
    }

    /**
     * Inflated with the list as parent so it gets matching layout params, but not attached; the
     * header is attached by `addHeader`.
     */
    private fun inflateLayout(@LayoutRes resId: Int): View {
        return LayoutInflater.from(
            requireContext()
        ).inflate(
            resId, requireView().findViewById<RecyclerLayout>(
                R.id.home_convenient_layout
            ), false
        )
    }
}
