/*
 * Builds a scrolling home screen from header views that are stacked in one RecyclerLayout; each
 * header is inflated lazily and filled by view-model LiveData observers or by direct API
 * subscriptions. onViewCreated does all the wiring: it adds the headers in order (search and scan
 * bar, service grid, top ad, category tabs, middle ad, department strip, news, interaction links,
 * bottom ad, footer), registers the observers and sends the first requests, and pull-to-refresh
 * sends most of them again. Two status calls set shared flags that later callbacks read. The
 * homeGongyeStaus reply sets permitted and roleType before the service grid is rebuilt, and the
 * minqingHomeStatus reply sets the minqing flags used by one link's visibility and its click. Scan
 * results return through onActivityResult and are routed by their text to a promote call, a
 * parking payment lookup or a QR login flow; the QR login flow may pause for login and resume
 * through the LoginLiveData observer.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.getStatusBarHeight
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager
import com.melvitia.smartyc.corelib.widget.ShadowDrawable
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.activity.ScanLoginActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.main.SearchActivity
import com.melvitia.smartyc.gz.main.adater.AdPagerAdapter
import com.melvitia.smartyc.gz.main.adater.HomeCategoryItemViewBinder2
import com.melvitia.smartyc.gz.main.adater.HomePutAwayServiceItemViewBinder
import com.melvitia.smartyc.gz.main.adater.HomeWeibanjuItem
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.quchufeishangyeyonghu
import com.melvitia.smartyc.gz.main.model.HomeViewModel
import com.melvitia.smartyc.gz.main.model.SearchViewModel
import com.melvitia.smartyc.gz.main.model.ServicesViewModel
import com.melvitia.smartyc.gz.main.repository.HomeRepository
import com.melvitia.smartyc.gz.main.repository.IHomeRepository
import com.melvitia.smartyc.gz.main.repository.ISearchRepository
import com.melvitia.smartyc.gz.main.repository.IServicesRepository
import com.melvitia.smartyc.gz.main.repository.SearchRepository
import com.melvitia.smartyc.gz.main.repository.ServicesRepository
import com.melvitia.smartyc.gz.news.activity.NewsActivity
import com.melvitia.smartyc.gz.news.adapter.NewsItemBinder
import com.melvitia.smartyc.gz.news.bean.News
import com.melvitia.smartyc.gz.news.bean.NewsRequest
import com.melvitia.smartyc.gz.news.bean.NewsResult
import com.melvitia.smartyc.gz.news.model.NewsViewModel
import com.melvitia.smartyc.gz.news.repository.INewsRepository
import com.melvitia.smartyc.gz.news.repository.NewsRepository
import com.melvitia.smartyc.gz.parking.activity.SaoPayActivity
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.activity.AllGovernmentAffairsActivity
import com.melvitia.smartyc.zw.main.bean.Category
import com.melvitia.smartyc.zw.main.bean.GovernmentId
import com.melvitia.smartyc.zw.main.bean.GovernmentStatisticsInfo
import com.melvitia.smartyc.zw.main.bean.HotSearchListRequest
import com.melvitia.smartyc.zw.main.bean.QRStatusResult
import com.melvitia.smartyc.zw.main.model.AllGovernmentViewModel
import com.melvitia.smartyc.zw.main.model.ScanViewModel
import com.melvitia.smartyc.zw.main.repository.AllGovernmentRepository
import com.melvitia.smartyc.zw.main.repository.IAllGovernmentRepository
import com.melvitia.smartyc.zw.main.repository.IScanRepository
import com.melvitia.smartyc.zw.main.repository.ScanRepository
import com.melvitia.smartyc.zw.message_board.MessageBoardActivity
import com.melvitia.smartyc.zw.minqingfankui.MinqingfankuiActivity
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import com.yzq.zxinglibrary.android.CaptureActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HomeFragment2 : BaseFragment() {
    /**
     * True only between sending a logged-out user to log in from a QR login scan and the
     * LoginLiveData observer resuming that scan, which clears it after opening ScanLoginActivity.
     */
    private var isScanLogin = false

    /**
     * minqingHomeStatusShow sets these three from its reply and resets them to false on error. The
     * first two are passed to MinqingfankuiActivity on click, and minqing_permitted decides
     * whether that link's row is shown.
     */
    var minqing_canExported = false
    var minqing_canInserted = false
    var minqing_permitted = false

    /**
     * Set from each homeGongyeStaus reply. When it is true, the service grid observer puts an
     * extra first entry carrying roleType. An error resets permitted to false but leaves roleType
     * as it was.
     */
    var permitted = false
    var roleType :String?=null

    /**
     * Handles of the two category requests. They are not added to the composite disposable, so
     * each callback disposes its own handle and onDestroy disposes any that are still running.
     */
    var tuijianZhengwuFaren: Disposable? = null
    var tuijianZhengwuPerson: Disposable? = null

    override val layoutRes: Int
        get() = R.layout.fragment_home

    /**
     * Category caches for both tabs, kept so that switching tabs redraws without a request; each
     * request clears and refills only its own list. isPerson selects the list shown and starts on
     * the person tab.
     */
    val personCategorys = arrayListOf<Category>()
    val farenCategorys = arrayListOf<Category>()
    /**
     * News items shown in the news header; both the news observer and getZixunActivity clear it
     * and refill it.
     */
    val zixunActivitys = arrayListOf<News>()
    var isPerson = true

    /**
     * Each view model is created on first use and scoped to this fragment through
     * ViewModelProviders.of(this, ...); the factory supplies the given repository under its
     * interface type.
     */
    private val homeViewModel by lazy {
        ViewModelProviders.of(
            this, RepositoryModelFactory(IHomeRepository::class.java, HomeRepository())
        ).get(HomeViewModel::class.java)
    }

    private val searchViewModel by lazy {
        ViewModelProviders.of(
            this, RepositoryModelFactory(ISearchRepository::class.java, SearchRepository())
        ).get(SearchViewModel::class.java)
    }

    private val allGovernmentViewModel by lazy {
        ViewModelProviders.of(
            this, RepositoryModelFactory(IAllGovernmentRepository::class.java, AllGovernmentRepository())
        ).get(AllGovernmentViewModel::class.java)
    }
    private val newsViewModel by lazy {
        ViewModelProviders.of(
            this, RepositoryModelFactory(INewsRepository::class.java, NewsRepository())
        ).get(NewsViewModel::class.java)
    }
    private val servicesModel by lazy {
        ViewModelProviders.of(
            this, RepositoryModelFactory(IServicesRepository::class.java, ServicesRepository())
        ).get(ServicesViewModel::class.java)
    }

    private val scanLoginViewModel by lazy {
        ViewModelProviders.of(
            this, RepositoryModelFactory(IScanRepository::class.java, ScanRepository())
        ).get(ScanViewModel::class.java)
    }
    //搜索与扫码
    internal val searchAndSaomiaoLayout: View by lazy {
        inflateLayout(R.layout.layout_home_search_and_saomiao)
    }
    //广告
    private val adLayout: View by lazy {
        inflateLayout(R.layout.layout_home_ad_layout1)

    }
    //广告2
    private val adLayout2: View by lazy {
        inflateLayout(R.layout.layout_home_ad_layout2)

    }

    //政务服务
    private val governmentAffairsLayout: WrapRecyclerView by lazy {
        // The cast requires the root of that layout to be a WrapRecyclerView; any other root
        // throws ClassCastException on first access.
        inflateLayout(R.layout.layout_home_government_affairs) as WrapRecyclerView
    }

    //企业与个人热门业务
    private val homeBusinessQiyeGerenLayout: View by lazy {
        inflateLayout(R.layout.layout_home_business_qiye_geren)
    }

    //委办局业务
    private val commissionLayout: View by lazy {
        inflateLayout(R.layout.layout_home_commission2)
    }
    //资讯活动
    private val zixunActivityLayout: View by lazy {
        inflateLayout(R.layout.layout_home_zixunactivity)
    }
    //互动交流
    private val interactiveLayout: View by lazy {
        inflateLayout(R.layout.layout_home_interactive)
    }
    //广告3
    private val adLayout3: View by lazy {
        inflateLayout(R.layout.layout_home_ad_layout3)
    }
    //底部布局
    private val bottomLayout: View by lazy {
        inflateLayout(R.layout.layout_home_bottom)
    }

    /**
     * Working list for the service grid, rebuilt on every putAwayHomeData value. The grid receives
     * a copy, so a later clear here does not empty the items it is showing.
     */
    val services = mutableListOf<Service>()
    /**
     * All wiring happens here because inflateLayout and every lazy header call requireView();
     * touching any of them before the view exists throws IllegalStateException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 23 and above, the placeholder view under the status bar gets the status bar's
        // height by changing its LayoutParams in place; below that level it keeps the height from
        // the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val statusBar = requireView().findViewById<View>(R.id.status_bar_view)
            val rl: ViewGroup.LayoutParams = statusBar.layoutParams
            rl.height = getStatusBarHeight()
        }

        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout)
            .setEmptyView(null)

        val refreshLayout =
            requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).refreshLayout

        // The home list uses only pull-to-refresh and has no paging.
        refreshLayout.setEnableLoadMore(false)

        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).autoRefresh()

        // Refresh sends most first-load requests again: minqing status, service list, all three ad
        // slots, page title, the selected tab's categories and the news. finishRefresh runs as
        // soon as the requests are sent, not when they complete. The service list here is
        // requested without a new homeGongyeStaus call, so the grid uses the permitted and
        // roleType from the last status reply. Department statistics and hot search are not
        // reloaded.
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).setOnRefresh {
            minqingHomeStatusShow()
            homeViewModel.getPutAwayHomeServices()
            homeViewModel.getAdList(AdRequest(arrayListOf("app-home-top")))
            homeViewModel.getAdList(AdRequest(arrayListOf("app-home-mid")))
            homeViewModel.getAdList(AdRequest(arrayListOf("app-home-bot")))
            homeViewModel.getHomePageTitle()

            // Only the selected tab's categories are reloaded; the other tab keeps its cached list
            // until it is fetched again.
            if(isPerson){
                getCategoryHot2Person()
            }else{
                getCatgeoryHot2Faren()
            }

            newsViewModel.getNewsList(NewsRequest(null, 0, 3))
            requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).finishRefresh(true)
        }

        // Resumes a QR login that first had to send the user to log in. On a change with isLogin
        // true and isScanLogin set, it opens ScanLoginActivity with the stored scanKey and clears
        // the flag, so later login changes do nothing here.
        LoginLiveData.observe(this, Observer {
            if (LoginLiveData.isLogin && isScanLogin) {
                val bundle = bundleOf("scan_key" to scanKey)
                val intent = Intent(context, ScanLoginActivity::class.java)
                if (bundle != null) intent.putExtras(bundle)
                startActivity(intent)
                isScanLogin = false
            }
        })

        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout)
            .addHeader(searchAndSaomiaoLayout)

        val saomiao = searchAndSaomiaoLayout.findViewById<ImageButton>(R.id.QR_image_button)

        // throttleFirst ignores repeat taps within one second, so the scanner opens once. Request
        // code 1 is the value onActivityResult matches.
        RxView.clicks(saomiao)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 扫码结果在 onActivityResult 中处理
                startActivityForResult(Intent(context, CaptureActivity::class.java), 1)
            }


        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout)
            .addHeader(governmentAffairsLayout)

        // Four columns, so the cut to eight entries in the observer below fills at most two rows.
        governmentAffairsLayout.layoutManager = GridLayoutManager(context, 4)
        governmentAffairsLayout.register(
            Service::class.java,
            HomePutAwayServiceItemViewBinder("putAwayHome")
        )
        // Rebuilds the grid from each new list. The list passes through quchufeishangyeyonghu, an
        // optional first entry is inserted when permitted is true, one fixed entry is appended,
        // and the result is cut to eight. A null value leaves the grid unchanged.
        homeViewModel.putAwayHomeData.observe(this, object :StatusObserver<List<Service>>(){
            override fun onChanged(t: List<Service>?) {
                t?.let {
                    services.clear()
                    Log.d("permitted_","permitted:${permitted}")
                    Log.d("permitted_","roleType:${roleType}")
                    val quchufeishang = t.toMutableList().quchufeishangyeyonghu()

                    if(!quchufeishang.isNullOrEmpty()){
                        for (service in quchufeishang){
                            services.add(service)
                        }
                    }

                    // This reads permitted as set by the homeGongyeStaus response. The service
                    // list is requested only once that response has arrived.
                    if(permitted) {
                        // The permitted entry goes to index 0, so it always survives the cut to
                        // eight.
                        val drawable1 =context?.resources?.getDrawable(R.drawable.home_yewu_100tian)
                        services.add(0,Service(name="工业100天",imageDrawable=drawable1,roleType = roleType))
                    }

                    // The fixed entry is appended after the fetched services, so it is the first
                    // item removed when the list runs past eight. That happens with eight or more
                    // filtered services when permitted is false, or seven or more when it is true.
                    val drawable1 =context?.resources?.getDrawable(R.drawable.home_jinrongchaoshi)
                    services.add(Service(name="智慧医疗",imageDrawable=drawable1))

                    // 最多保留 8 项
                    val size = services.size
                    // Worked example: permitted true and nine filtered services give 1 + 9 + 1 =
                    // 11 items. The loop runs for i = 8, 9 and 10 and removes the last item each
                    // time, so the fixed entry and the last two services go and 8 remain. The
                    // catch ends the loop if a removal fails.
                    if(size > 8) {
                        for (i in 8 until size) {
                            try {
                                services.removeAt(services.size - 1)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                break
                            }
                        }
                    }
                    governmentAffairsLayout.setItems(services.toMutableList())
                }
            }
        })
        // Status first, then services: both the success path and the error path request the
        // service list, so the grid is rebuilt only after permitted is updated. A null body keeps
        // the earlier permitted and roleType.
        addToCompositeDisposable(
            ApiService.api<ZwApi>()
                .homeGongyeStaus()
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    it?.let {
                        // Comparing with true maps a null flag to false.
                        permitted = it.permitted==true
                        roleType = it.role
                    }
                    homeViewModel.getPutAwayHomeServices()
                }, {
                    permitted  = false
                    homeViewModel.getPutAwayHomeServices()
                }, {})
        )
        // Sets the minqing flags read by the feedback link and the visibility of its row.
        minqingHomeStatusShow()
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(adLayout)

        // All three ad observers share adListData and each reads only the first result, returning
        // early unless its code is the one for its own slot. This lets the three getAdList calls
        // share one LiveData.
        homeViewModel.adListData.observe(
            this,
            object : StatusObserver<List<AdResult>>() {
                override fun onChanged(it: List<AdResult>?) {
                    if (it.isNullOrEmpty()) return
                    val list = it[0].advertisements
                    if (list.isNullOrEmpty()) return

                    // Top slot: with a single ad the indicator row is hidden and looping is off;
                    // with two or more they are shown and looping is on. Whenever
                    // MainActivity.isMiTime() returns true, the whole top block is hidden in
                    // either case. The adapter is replaced in every case.
                    if (it[0].code == "app-home-top") {
                        if (list.size < 2) {
                            if (MainActivity.isMiTime()) adLayout.gone()
                            adLayout.findViewById<IndicatorsViewPager>(R.id.ad_view_pager).layout?.gone()
                            adLayout.findViewById<IndicatorsViewPager>(R.id.ad_view_pager).setLoop(false)
                        } else if (!MainActivity.isMiTime()) {
                            adLayout.findViewById<IndicatorsViewPager>(R.id.ad_view_pager).layout?.visible()
                            adLayout.findViewById<IndicatorsViewPager>(R.id.ad_view_pager).setLoop(true)
                        } else {
                            adLayout.gone()
                        }
                        adLayout.findViewById<IndicatorsViewPager>(R.id.ad_view_pager).adapter =
                            AdPagerAdapter(list)
                        // After the adapter changes, the outer list scrolls back to its first
                        // header.
                        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).recycleView
                            .scrollToPosition(0)
                    }
                }
            })
        // First request for the top slot. The mid and bot requests are sent later, each right
        // after its own observer is registered.
        homeViewModel.getAdList(AdRequest(arrayListOf("app-home-top")))

        // Puts the first hot-search entry's name in the search bar. A null or empty list leaves
        // the text as it was.
        searchViewModel.hotSearchData.observe(this, Observer {
                    val data = it
                    if (data.isNullOrEmpty()) return@Observer
                    searchAndSaomiaoLayout.findViewById<TextView>(R.id.daySearchTextView).text = data[0].name
        })
        searchViewModel.getHotSearch(HotSearchListRequest())

        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout)
            .addHeader(homeBusinessQiyeGerenLayout)

        homeViewModel.getHomePageTitle()

        // Both tabs are loaded at start so switching needs no request. Each reply redraws
        // whichever tab is selected at that moment.
        getCategoryHot2Person()
        getCatgeoryHot2Faren()

        with(homeBusinessQiyeGerenLayout) {
            // Tab clicks only set isPerson and swap the two tabs' background and text colors, then
            // redraw from the cached list without sending a request.
            findViewById<TextView>(R.id.tv_person_business).setOnClickListener {
                isPerson = true

                findViewById<TextView>(R.id.tv_person_business).setBackgroundResource(R.drawable.shape_oval_theme_color)
                findViewById<TextView>(R.id.tv_qiye_business).setBackgroundResource(R.drawable.shape_oval_white)

                findViewById<TextView>(R.id.tv_person_business).setTextColor(Color.parseColor("#ffffff"))
                findViewById<TextView>(R.id.tv_qiye_business).setTextColor(Color.parseColor("#87898F"))

                updateCatgeroyHot()
            }

            findViewById<TextView>(R.id.tv_qiye_business).setOnClickListener {
                isPerson = false
                findViewById<TextView>(R.id.tv_person_business).setBackgroundResource(R.drawable.shape_oval_white)
                findViewById<TextView>(R.id.tv_qiye_business).setBackgroundResource(R.drawable.shape_oval_theme_color)

                findViewById<TextView>(R.id.tv_person_business).setTextColor(Color.parseColor("#87898F"))
                findViewById<TextView>(R.id.tv_qiye_business).setTextColor(Color.parseColor("#ffffff"))
                updateCatgeroyHot()
            }


            val tv_business_more = findViewById<TextView>(R.id.tv_business_more)
            RxView.clicks(tv_business_more)
                .throttleFirst(1, TimeUnit.SECONDS) //1秒内的重复操作不响应
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    startActivity(Intent(context, AllGovernmentAffairsActivity::class.java))
                }
            // Passes a targetAudience matching the selected tab. tv_business_more above opens the
            // same screen without it.
            val clickListener = View.OnClickListener {
                if (isPerson) {
                    startActivity(Intent(context, AllGovernmentAffairsActivity::class.java).putExtra("targetAudience","个人"))

                }else{
                    startActivity(Intent(context, AllGovernmentAffairsActivity::class.java).putExtra("targetAudience","企业"))
                }
            }
            findViewById<TextView>(R.id.tv_all_business).setOnClickListener(clickListener)

            ShadowDrawable.setShadowDrawable(
                homeBusinessQiyeGerenLayout.findViewById<LinearLayout>(R.id.ll_shadow),
                Color.parseColor("#FFFFFF"),
                dpToPx(8f).toInt(),
                Color.parseColor("#0A000000"),
                dpToPx(8f).toInt(),
                0,
                0
            )

        }

        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout)
            .addHeader(adLayout2)
        homeViewModel.adListData.observe(
            this,
            object : StatusObserver<List<AdResult>>() {
                override fun onChanged(it: List<AdResult>?) {
                    if (it.isNullOrEmpty()) return
                    val list = it[0].advertisements
                    if (list.isNullOrEmpty()) return

                    // Middle slot: the indicator rule is the same as for the top slot, but the
                    // whole block is hidden whenever isMiTime() returns false, and this class
                    // never makes it visible again. AdPagerAdapter also receives an 80 dp value
                    // converted to pixels.
                    if (it[0].code == "app-home-mid") {
                        if (list.size < 2) {
                            adLayout2.findViewById<IndicatorsViewPager>(R.id.ad_view_pager2).layout?.gone()

                            adLayout2.findViewById<IndicatorsViewPager>(R.id.ad_view_pager2).setLoop(false)
                        } else {
                            adLayout2.findViewById<IndicatorsViewPager>(R.id.ad_view_pager2).layout?.visible()
                            adLayout2.findViewById<IndicatorsViewPager>(R.id.ad_view_pager2).setLoop(true)
                        }

                        if (!MainActivity.isMiTime()) adLayout2.gone()

                        adLayout2.findViewById<IndicatorsViewPager>(R.id.ad_view_pager2).adapter = AdPagerAdapter(list,dpToPx(80f).toInt())

                        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).recycleView.scrollToPosition(0)
                    }
                }
            })
        homeViewModel.getAdList(AdRequest(arrayListOf("app-home-mid")))

        // Department strip: a horizontal list filled once from getGovernmentStatisticsInfo when
        // the view is created. A null or empty reply or an error leaves it empty, and refresh does
        // not reload it.
        commissionLayout.apply {
            requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(this)
            findViewById<WrapRecyclerView>(R.id.recycle_view_weibanju).apply {
                 val mLinearLayoutManager = LinearLayoutManager(context)
                mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                layoutManager =  mLinearLayoutManager

                register(
                    GovernmentStatisticsInfo::class.java,
                    HomeWeibanjuItem()
                )
            }

            addToCompositeDisposable(
                ApiService.api<ZwApi>()
                    .getGovernmentStatisticsInfo(GovernmentId())
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({
                        if (!it.isNullOrEmpty()) {
                            findViewById<WrapRecyclerView>(R.id.recycle_view_weibanju).setItems(it.toMutableList())
                        }
                    }, {
                    }, {}))
            // Opens the same full list as tv_business_more, throttled to one tap per second.
            RxView.clicks(findViewById<TextView>(R.id.commission_all_text_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    startActivity(
                        Intent(
                            this@HomeFragment2.context,
                            AllGovernmentAffairsActivity::class.java
                        )
                    )
                }
            //小米商店渠道在该时间之前不显示资讯和活动
            if(MainActivity.getChannel() != "mistore" || System.currentTimeMillis() >= 1649523661000L){
                // The check runs once when the view is created, so the header is not added later
                // in this view's life even if the condition becomes true. Its list is still set up
                // and loaded below.
                requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout)
                    .addHeader(zixunActivityLayout)
            }

        }

        // Set up and loaded whether or not the header was added above.
        zixunActivityLayout.apply {
            findViewById<TextView>(R.id.tv_zixunactivity_more).setOnClickListener {
                startActivity(Intent(this@HomeFragment2.context, NewsActivity::class.java))
            }
            findViewById<RecyclerLayout>(R.id.recycle_zixunactivity).apply {
                val mLinearLayoutManager = LinearLayoutManager(context)
                mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                layoutManager =  mLinearLayoutManager

                NewsItemBinder(context = context).also { binder ->
                    register(News::class.java, binder)
                }
            }
            newsViewModel.getNewsList(NewsRequest(null, 0, 3))

        }
        // Replaces the news list on each value; a null result or empty items clear the list shown.
        // Errors are printed and the list is left as it was.
        newsViewModel.getNewsData().observe(
            this,
            object : StatusObserver<NewsResult>() {
                override fun onError(error: Throwable) {
                    super.onError(error)
                    error.printStackTrace()
                }

                override fun onChanged(it: NewsResult?) {
                    zixunActivitys.clear()
                    it?.let {
                        if(!it.items.isNullOrEmpty())
                            zixunActivitys.addAll(it.items!!)
                    }
                    zixunActivityLayout.findViewById<RecyclerLayout>(R.id.recycle_zixunactivity).setItems(zixunActivitys.toMutableList())
                }
            })

//互动交流
        interactiveLayout.apply {
            // Every entry here sends a logged-out user to LoginActivity. The feedback entry passes
            // the two minqing flags. The petition and complaint entries also need a non-empty
            // realName; without it they open VerifiedActivity with user_verified_key true and
            // stop.
            requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout)
                .addHeader(this)

            findViewById<TextView>(R.id.tv_mingqingfankui).setOnClickListener {
                if (LoginLiveData.isLogin) {
                    this@HomeFragment2.context?.let { ctx ->
                        val bundle = bundleOf(
                            MinqingfankuiActivity.canExported_tag to minqing_canExported,
                            MinqingfankuiActivity.canInserted_tag to minqing_canInserted
                        )
                        val intent = Intent(ctx, MinqingfankuiActivity::class.java)
                        if (bundle != null) intent.putExtras(bundle)
                        ctx.startActivity(intent)
                    }
                } else {
                    this@HomeFragment2.context?.let { ctx ->
                        ctx.startActivity(Intent(ctx, LoginActivity::class.java))
                    }
                }

            }
            findViewById<TextView>(R.id.tv_xinfangfuwu).setOnClickListener {
                if (LoginLiveData.isLogin) {

                    if (TextUtils.isEmpty(LoginLiveData.realName)) {
                        this@HomeFragment2.context?.let { ctx ->
                            val bundle = bundleOf("user_verified_key" to true)
                            val intent = Intent(ctx, VerifiedActivity::class.java)
                            if (bundle != null) intent.putExtras(bundle)
                            ctx.startActivity(intent)
                        }
                        return@setOnClickListener
                    }

                    // realName and accessToken are placed straight into the hash route's query as
                    // username and token.
                    val url = "${Setting.baseUrl}h5/index.html#/tipForPetition?username=${LoginLiveData.realName}&token=${LoginLiveData.accessToken}"

                    this@HomeFragment2.context?.let { ctx ->
                        val bundle = bundleOf(
                            "url_key" to url,
                            "TITLE" to "信访服务"
                        )
                        val intent = Intent(ctx, ZwWebViewActivity::class.java)
                        if (bundle != null) intent.putExtras(bundle)
                        ctx.startActivity(intent)
                    }
                } else {
                    this@HomeFragment2.context?.let { ctx ->
                        ctx.startActivity(Intent(ctx, LoginActivity::class.java))
                    }
                }

            }

            findViewById<TextView>(R.id.tv_tousujianyi).setOnClickListener {
                if (LoginLiveData.isLogin) {

                    if (TextUtils.isEmpty(LoginLiveData.realName)) {
                        this@HomeFragment2.context?.let { ctx ->
                            val bundle = bundleOf("user_verified_key" to true)
                            val intent = Intent(ctx, VerifiedActivity::class.java)
                            if (bundle != null) intent.putExtras(bundle)
                            ctx.startActivity(intent)
                        }
                        return@setOnClickListener
                    }
                    // Same pattern as the petition entry, but with the complaint route and its own
                    // title.
                    val url = "${Setting.baseUrl}h5/index.html#/tipForComplaint?username=${LoginLiveData.realName}&token=${LoginLiveData.accessToken}"


                    this@HomeFragment2.context?.let { ctx ->
                        val bundle = bundleOf(
                            "url_key" to url,
                            "TITLE" to "投诉建议"
                        )
                        val intent = Intent(ctx, ZwWebViewActivity::class.java)
                        if (bundle != null) intent.putExtras(bundle)
                        ctx.startActivity(intent)
                    }
                } else {
                    this@HomeFragment2.context?.let { ctx ->
                        ctx.startActivity(Intent(ctx, LoginActivity::class.java))
                    }
                }

            }

            findViewById<TextView>(R.id.tv_woyaotucao).setOnClickListener {
                if (LoginLiveData.isLogin) {

                    this@HomeFragment2.context?.let { ctx ->
                        ctx.startActivity(Intent(ctx, MessageBoardActivity::class.java))
                    }
                } else {
                    this@HomeFragment2.context?.let { ctx ->
                        ctx.startActivity(Intent(ctx, LoginActivity::class.java))
                    }
                }
            }
        }
        // Bottom slot: same indicator rule as the other slots but no isMiTime check, so it shows
        // whenever an app-home-bot result with ads arrives.
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(adLayout3)

        homeViewModel.adListData.observe(this, object : StatusObserver<List<AdResult>>() {
            override fun onChanged(it: List<AdResult>?) {
                if (it.isNullOrEmpty()) return
                val list = it[0].advertisements
                if (list.isNullOrEmpty()) return

                if (it[0].code == "app-home-bot") {
                    if (list.size < 2) {
                        adLayout3.findViewById<IndicatorsViewPager>(R.id.ad_view_pager3).layout?.gone()
                        adLayout3.findViewById<IndicatorsViewPager>(R.id.ad_view_pager3).setLoop(false)
                    } else {
                        adLayout3.findViewById<IndicatorsViewPager>(R.id.ad_view_pager3).layout?.visible()
                        adLayout3.findViewById<IndicatorsViewPager>(R.id.ad_view_pager3).setLoop(true)
                    }

                   adLayout3.findViewById<IndicatorsViewPager>(R.id.ad_view_pager3).adapter = AdPagerAdapter(list,dpToPx(80f).toInt())

                    requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).recycleView.scrollToPosition(0)
                }
            }
        })
        homeViewModel.getAdList(AdRequest(arrayListOf("app-home-bot")))

        // 底部布局
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(bottomLayout)

        searchAndSaomiaoLayout.findViewById<TextView>(R.id.search_home).setOnClickListener {
            context?.let { ctx ->
                val bundle = bundleOf("search_type_key" to "1")
                val intent = Intent(ctx, SearchActivity::class.java)
                if (bundle != null) intent.putExtras(bundle)
                ctx.startActivity(intent)
            }

        }
    }

    /**
     * Called on first load, on refresh, in onResume and when the fragment is shown again. A reply
     * sets the three flags (a null or false field counts as false) and shows the feedback row only
     * when permitted; a null reply changes nothing. An error clears all three flags, so that path
     * always hides the row.
     */
    internal fun minqingHomeStatusShow() {

        addToCompositeDisposable(
            ApiService.api<ZwApi>()
                .minqingHomeStatus()
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    it?.let {
                        minqing_permitted = it.permitted == true
                        minqing_canExported = it.canExported == true
                        minqing_canInserted = it.canInserted == true
                        if(minqing_permitted){
                            interactiveLayout.findViewById<RelativeLayout>(R.id.rl_minqingfankui).visible()
                        }else{
                            interactiveLayout.findViewById<RelativeLayout>(R.id.rl_minqingfankui).gone()
                        }
                    }
                }, {
                    minqing_permitted = false
                    minqing_canExported = false
                    minqing_canInserted = false
                    if(minqing_permitted){
                        interactiveLayout.findViewById<RelativeLayout>(R.id.rl_minqingfankui).visible()
                    }else{
                        interactiveLayout.findViewById<RelativeLayout>(R.id.rl_minqingfankui).gone()
                    }
                }, {})
        )

    }



    /**
     * Fills the same news list as the news observer, but from getLatestActivity with type "T".
     * Because it clears before adding, an empty reply empties the list; errors are only printed.
     */
    private fun getZixunActivity() {
        addToCompositeDisposable(
            ApiService.api<Api>()
                .getLatestActivity(NewsRequest(type = "T"))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    zixunActivitys.clear()
                    it?.let {
                        if(!it.items.isNullOrEmpty())
                            zixunActivitys.addAll(it.items!!)
                    }
                    zixunActivityLayout.findViewById<RecyclerLayout>(R.id.recycle_zixunactivity).setItems(zixunActivitys.toMutableList())

                }, {
                    it.printStackTrace()
                })
        )
    }
    /**
     * Fetches the non-person tab's categories with argument "2" and replaces farenCategorys, then
     * redraws the selected tab. The handle is disposed inside the callback once the result has
     * been used. An error keeps the earlier cache.
     */
    internal fun getCatgeoryHot2Faren(){
        tuijianZhengwuFaren =
            ApiService.api<ZwApi>()
                .getCategoryHot2Home("2")
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    farenCategorys.clear()
                    it?.let {
                        if(it.isNotEmpty())
                            farenCategorys.addAll(it)
                    }

                    tuijianZhengwuFaren?.dispose()
                    updateCatgeroyHot()

                }, {
                    tuijianZhengwuFaren?.dispose()
                    it.printStackTrace()
                }, {})
    }
    /**
     * Fetches the person tab's categories with argument "1"; while isMiTime() returns true, the
     * category with id 100 is left out. A null or empty reply clears the cache, and an error is
     * dropped and keeps the earlier list.
     */
    internal fun getCategoryHot2Person(){
        tuijianZhengwuPerson =
            ApiService.api<ZwApi>()
                .getCategoryHot2Home("1")
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    personCategorys.clear()
                    it?.let {
                        if(it.size > 0){
                            personCategorys.addAll(it.filter {
                                if(MainActivity.isMiTime() && it.id ==100)false
                                else true
                            })
                        }
                    }
                    tuijianZhengwuPerson?.dispose()
                    updateCatgeroyHot()

                }, {
                    tuijianZhengwuPerson?.dispose()
                }, {})
    }

    /**
     * Both tabs share one RecyclerView. This method picks the cache that matches isPerson and
     * binds it, and runs after every category reply and every tab click.
     */
    internal fun updateCatgeroyHot(){
        if(isPerson){
            setTargetBusinessAdapter( categoryList = personCategorys,
                recyclerView = homeBusinessQiyeGerenLayout.findViewById<WrapRecyclerView>(R.id.government_recyclerView)
            )
        }
        else{
            setTargetBusinessAdapter( categoryList = farenCategorys,
                recyclerView = homeBusinessQiyeGerenLayout.findViewById<WrapRecyclerView>(R.id.government_recyclerView)
            )
        }
    }

    /**
     * Inflates against the home RecyclerLayout as parent with attachToRoot false, so the root's
     * layout attributes are resolved for that parent but the view is not attached; addHeader
     * attaches it later. The fragment view must already exist.
     */
    private fun inflateLayout(resId: Int): View {
        return LayoutInflater.from(context)
            .inflate(resId, requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout), false)
    }

    /**
     * Each call sets a new two-column GridLayoutManager, registers the Category binder again and
     * shows a copy of the list, so a later clear of the cache does not change what is shown.
     */
    private fun setTargetBusinessAdapter(
        categoryList: List<Category>,
        recyclerView: WrapRecyclerView
    ) {
        recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            register(
                Category::class.java,  HomeCategoryItemViewBinder2()
            )
            setItems(categoryList.toMutableList())
        }
    }

    /**
     * Handles only request code 1 with RESULT_OK. The "codedContent" extra must be present,
     * because !! throws otherwise. The text is routed by substring: "codeLogin" is checked first,
     * then "pt-parking", and anything else is treated as a QR login key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 扫描二维码/条码回传
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val content: String = data.getStringExtra("codedContent")!!
                Log.d("onActivityResult_code",content)
                if (content.contains("codeLogin")) {
                    // Example: "x?codeLogin&regCode=AB12" splits into "x?codeLogin&" and "AB12",
                    // and the last piece, "AB12", is sent to promote. Both the reply and any error
                    // are ignored.
                    val codes = content.split("regCode=")
                    if (codes.size > 1) {
                        val code = codes[codes.size - 1]
                        addToCompositeDisposable(
                            ApiService.api<Api>()
                                .promote(code)
                                .toMain(Schedulers.io())
                                .compose(HttpResultHandle.handle())
                                .subscribe({
                                }, {

                                }, {})
                        )
                    }
                } else if (content.contains("pt-parking")) {
                    // keys[1] is the text after the first "nu=" (up to any second one); for
                    // example "...pt-parking?nu=A123" gives "A123". Content without "nu=" shows
                    // the ticket error message.
                    val keys = content.split("nu=")
                    if (keys.size > 1) {
                        val key = keys[1]
                        // Parking lookup needs a login. Otherwise a dialog offers to log in; the
                        // key is not kept, so the user must scan again after logging in.
                        // activity!! throws if the fragment is detached.
                        if (LoginLiveData.isLogin) {
                            skipActivityForCarNum(key)
                        } else {
                            CommonDialog(CommonDialog.Type.COMMON, activity!!)
                                .setCancel("确认") {

                                }.setConfirm("登录") {
                                    startActivity(Intent(context, LoginActivity::class.java))
                                }.setTitle("登录提示")
                                .setContent("你还未登录，请先登录")
                                .show()
                        }

                    } else {
                        HttpErrorHandle.errorHandle("查询订单失败，请确定您的小票二维码，重新操作！")
                    }
                } else {
                    // split always yields at least one piece, so scanKey is the text after the
                    // last "/", or the whole content when there is none; for example "h/p/k9"
                    // gives "k9".
                    val temp = content.split("/")

                    scanKey = if(temp.isNotEmpty()) temp.last() else ""
                    // The observer is attached only on the first scan and reused for later ones.
                    // It reads scanKey at the moment a reply arrives.
                    if(!scanLoginViewModel.QRStatusResultData.hasObservers()) {
                        scanLoginViewModel.QRStatusResultData.observe(this, object :StatusObserver<QRStatusResult>(){
                            override fun onChanged(it: QRStatusResult?) {
                               // Only replies of type "pc_user_login" are handled. Status "1" or
                               // "99" continues: a logged-in user goes straight to
                               // ScanLoginActivity; otherwise the login screen opens and
                               // isScanLogin lets the LoginLiveData observer finish the flow. "0"
                               // shows an invalid-code message, and any other status shows an
                               // already-scanned message.
                               if(it != null && "pc_user_login" == it.type){
                                   when (it.status) {
                                       "1","99"->{
                                           if (LoginLiveData.isLogin) {
                                               val bundle = bundleOf("scan_key" to scanKey)
                                               val intent = Intent(context, ScanLoginActivity::class.java)
                                               if (bundle != null) intent.putExtras(bundle)
                                               startActivity(intent)
                                           } else {
                                               startActivity(Intent(context,LoginActivity::class.java))
                                               isScanLogin = true
                                           }

                                       }
                                       "0"->context?.let { ctx -> "无效二维码".errorDialog(ctx) }
                                       else -> context?.let { ctx -> "二维码已被扫描".errorDialog(ctx) }
                                   }
                               }
                            }
                        })
                    }

                    scanLoginViewModel.getQRStatus(scanKey)
                }
            }
        }

    }

    /**
     * Removes every whitespace character from the key, so " AB 12\n" becomes "AB12", then looks up
     * the unpaid order. A money value above zero opens SaoPayActivity with noPayDetail under
     * PAY_DATA; a null detail or null money counts as 0 and shows a no-payment-due dialog. An
     * error shows the same message as a bad ticket code.
     */
    private fun skipActivityForCarNum(key: String) {
        val id = key.replace(Regex("\\s"), "")
            .replace("\n", "")
        Log.d("onActivityResult_code","key:$id")
        addToCompositeDisposable(
            ApiService.api<Api>()
                .getCarNumOrderId(id)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    if ((it?.noPayDetail?.money ?: 0f) > 0f) {
                        val bundle = bundleOf(SaoPayActivity.PAY_DATA to it?.noPayDetail)
                        val intent = Intent(context, SaoPayActivity::class.java)
                        if (bundle != null) intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("当前无欠费，无需缴费")
                            .setPositiveButton("确认") { _, _ -> }
                            .show()
                    }
                }, {
                    HttpErrorHandle.errorHandle("查询订单失败，请确定您的小票二维码，重新操作！")
                }, {

                })
        )
    }

    /**
     * Each resume runs the same chain as first load: homeGongyeStaus updates permitted and
     * roleType, then the service grid is requested, and the minqing status is fetched again.
     */
    override fun onResume() {
        super.onResume()
        addToCompositeDisposable(
            ApiService.api<ZwApi>()
                .homeGongyeStaus()
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    it?.let {
                        permitted = it.permitted==true
                        roleType = it.role
                    }
                    homeViewModel.getPutAwayHomeServices()
                }, {
                    permitted  = false
                    homeViewModel.getPutAwayHomeServices()
                }, {})
        )
        minqingHomeStatusShow()

    }

    /**
     * Called when the hidden state of the fragment changes.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     * visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, runs the same status chain as onResume; hiding
        // it sends no request.
        if (!hidden){
            addToCompositeDisposable(
                ApiService.api<ZwApi>()
                    .homeGongyeStaus()
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({
                        it?.let {
                            permitted = it.permitted==true
                            roleType = it.role
                        }
                        homeViewModel.getPutAwayHomeServices()
                    }, {
                        permitted  = false
                        homeViewModel.getPutAwayHomeServices()
                    }, {})
            )
            minqingHomeStatusShow()

        }
    }

    /**
     * Key from the latest QR login scan, read when the QR status reply arrives and when the
     * LoginLiveData observer resumes a scan that waited for login.
     */
    private var scanKey = ""
    /**
     * Disposes the two category requests, which are held outside the composite disposable, if they
     * are still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(tuijianZhengwuFaren!=null && !tuijianZhengwuFaren!!.isDisposed)
            tuijianZhengwuFaren!!.dispose()
        if(tuijianZhengwuPerson!=null && !tuijianZhengwuPerson!!.isDisposed)
            tuijianZhengwuPerson!!.dispose()
    }
}
