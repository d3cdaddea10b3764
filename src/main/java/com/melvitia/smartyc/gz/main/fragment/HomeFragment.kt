/*
 * Builds the home screen as one pull-to-refresh list whose content is a stack of header views
 * (weather, ads, hot search, services grid, business categories, commission pager and interactive
 * entries), each inflated on demand. In onViewCreated each section is attached, then observes a
 * LiveData from one of six fragment-scoped view models, then makes its first load; the refresh
 * handler repeats those seven loads so the same observers redraw. onActivityResult sorts scanned
 * QR text into a promotion key, a parking number or a QR login key. The fields scanKey and
 * isScanLogin carry a pending QR login through the login screen until the LoginLiveData observer
 * completes it. Requests sent straight through the shared Retrofit Api are passed to
 * addToCompositeDisposable.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.statusBarHeight
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.IndicatorsViewPager
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.activity.ScanLoginActivity
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.CategoryActivity
import com.melvitia.smartyc.gz.main.SearchActivity
import com.melvitia.smartyc.gz.main.adater.AdPagerAdapter
import com.melvitia.smartyc.gz.main.adater.HomeCategoryItemViewBinder
import com.melvitia.smartyc.gz.main.adater.HomeCommissionPagerAdapter
import com.melvitia.smartyc.gz.main.adater.HomePutAwayServiceItemViewBinder
import com.melvitia.smartyc.gz.main.bean.Ad
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.main.bean.HomeTitle
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.Weather
import com.melvitia.smartyc.gz.main.model.HomeViewModel
import com.melvitia.smartyc.gz.main.model.SearchViewModel
import com.melvitia.smartyc.gz.main.model.ServicesViewModel
import com.melvitia.smartyc.gz.main.repository.HomeRepository
import com.melvitia.smartyc.gz.main.repository.IHomeRepository
import com.melvitia.smartyc.gz.main.repository.ISearchRepository
import com.melvitia.smartyc.gz.main.repository.IServicesRepository
import com.melvitia.smartyc.gz.main.repository.SearchRepository
import com.melvitia.smartyc.gz.main.repository.ServicesRepository
import com.melvitia.smartyc.gz.parking.activity.ParkMapViewActivity
import com.melvitia.smartyc.gz.parking.data.AddCarRequest
import com.melvitia.smartyc.zw.main.activity.AllGovernmentAffairsActivity
import com.melvitia.smartyc.zw.main.bean.BusinessRequest
import com.melvitia.smartyc.zw.main.bean.Category
import com.melvitia.smartyc.zw.main.bean.Government
import com.melvitia.smartyc.zw.main.bean.HomeCategory
import com.melvitia.smartyc.zw.main.bean.QRStatusResult
import com.melvitia.smartyc.zw.main.model.AllGovernmentViewModel
import com.melvitia.smartyc.zw.main.model.MainViewModel
import com.melvitia.smartyc.zw.main.model.ScanViewModel
import com.melvitia.smartyc.zw.main.repository.AllGovernmentRepository
import com.melvitia.smartyc.zw.main.repository.IAllGovernmentRepository
import com.melvitia.smartyc.zw.main.repository.IMainRepository
import com.melvitia.smartyc.zw.main.repository.IScanRepository
import com.melvitia.smartyc.zw.main.repository.MainRepository
import com.melvitia.smartyc.zw.main.repository.ScanRepository
import com.melvitia.smartyc.zw.message_board.MessageBoardActivity
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment() {
    override val layoutRes: Int
        get() = R.layout.fragment_home

    /**
     * Each view model is created on first access through ViewModelProviders.of(this), so it is
     * scoped to this fragment and kept across configuration changes. RepositoryModelFactory
     * receives the repository interface and the implementation to supply. The first access must
     * happen while the fragment is attached, which holds because all of them are first used from
     * onViewCreated or later callbacks.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IMainRepository::class.java, MainRepository()))
            .get(MainViewModel::class.java)
    }

    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IHomeRepository::class.java, HomeRepository()))
            .get(HomeViewModel::class.java)
    }

    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(ISearchRepository::class.java, SearchRepository()))
            .get(SearchViewModel::class.java)
    }

    private val allGovernmentViewModel: AllGovernmentViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IAllGovernmentRepository::class.java, AllGovernmentRepository()))
            .get(AllGovernmentViewModel::class.java)
    }

    internal val servicesModel: ServicesViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IServicesRepository::class.java, ServicesRepository()))
            .get(ServicesViewModel::class.java)
    }
    private val scanLoginViewModel: ScanViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IScanRepository::class.java, ScanRepository()))
            .get(ScanViewModel::class.java)
    }
    /**
     * All section layouts are inflated lazily through inflateLayout, which calls requireView(), so
     * none of them may be touched before onViewCreated; earlier access throws
     * IllegalStateException.
     */
    private val weatherLayout: View by lazy {
        inflateLayout(R.layout.layout_home_weather)
    }

    private val adLayout: View by lazy {
        inflateLayout(R.layout.layout_home_ad_layout)
    }

    internal val hotSearchLayout: View by lazy {
        inflateLayout(R.layout.layout_home_hot_search)
    }

    /**
     * The root of this layout must itself be a WrapRecyclerView, or the cast throws
     * ClassCastException on first access.
     */
    private val governmentAffairsLayout: WrapRecyclerView by lazy {
        inflateLayout(R.layout.layout_home_government_affairs) as WrapRecyclerView
    }

    private val businessLayout: View by lazy {
        inflateLayout(R.layout.layout_home_business)
    }

    private val commissionLayout: View by lazy {
        inflateLayout(R.layout.layout_home_commission)
    }

    private val interactiveLayout: View by lazy {
        inflateLayout(R.layout.layout_home_interactive)
    }

    /**
     * Holds the last path segment of the most recent QR login scan. It is read by the QR status
     * observer and by the LoginLiveData observer when they fire, not when they are registered, so
     * a later scan replaces the key both of them use.
     */
    private var scanKey: String = ""
    /**
     * True only between a QR login reply that needed the user to log in first and the
     * ScanLoginActivity launch after login; clearing it stops later login changes from reopening
     * that screen.
     */
    private var isScanLogin = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spacer gets the status bar height only on API 23 and above; on older versions it
        // keeps the height from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<View>(R.id.status_bar_view).layoutParams.height = statusBarHeight
        }
        // The list holds only headers, so no empty view is shown and paging is turned off.
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).setEmptyView(null)
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).refreshLayout.setEnableLoadMore(false)
        // Refresh repeats the same seven loads made during setup below. finishRefresh(true) runs
        // as soon as the requests are issued, so the spinner stops before responses arrive; new
        // data reaches the screen only through the observers registered below.
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).setOnRefresh {
            getWeather()
            homeViewModel.getAdList(AdRequest(size = 5))
            searchViewModel.getHotSearch()
            homeViewModel.getPutAwayHomeServices()
            homeViewModel.getHomePageTitle()
            mainViewModel.getHomeCategory()
            allGovernmentViewModel.getGovernment(BusinessRequest(isHot = "Y"))
            requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).finishRefresh(true)
        }
        // Runs on every login state change. It acts only when the user is now logged in and a QR
        // login is pending, then clears the flag so the scan screen opens once per scan.
        LoginLiveData.observe(this, object : Observer<LoginResult> {
            override fun onChanged(result: LoginResult?) {
                if (LoginLiveData.isLogin() && isScanLogin) {
                    val intent = Intent(context, ScanLoginActivity::class.java)
                    intent.putExtras(bundleOf("scan_key" to scanKey))
                    startActivity(intent)
                    isScanLogin = false
                }
            }
        })

        //Header
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(weatherLayout)
        // throttleFirst lets through only the first tap in each one-second window, so rapid taps
        // do not start clicksConsumer twice.
        RxView.clicks(weatherLayout.findViewById(R.id.QR_image_button))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(clicksConsumer())
        getWeather()

        // The ad section starts hidden and is shown only once a non-empty list arrives; a null or
        // empty result returns early, so a section already shown keeps its old adapter.
        adLayout.gone()
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(adLayout)
        homeViewModel.getAdListData().observe(this, object : StatusObserver<AdResult>() {
            override fun onChanged(t: AdResult?) {
                val list = t?.adList ?: emptyList<Ad>()
                if (list.isEmpty()) return
                adLayout.visible()
                adLayout.findViewById<IndicatorsViewPager>(R.id.ad_view_pager).setAdapter(AdPagerAdapter(list))
                // Scrolling to position 0 brings the top of the list into view after the ad header
                // appears.
                requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).recycleView.scrollToPosition(0)
            }
        })
        homeViewModel.getAdList(AdRequest(size = 5))
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(hotSearchLayout)
        searchViewModel.getHotSearchData().observe(this, hotSearchObserver())
        searchViewModel.getHotSearch()
        // The services header is a four-column grid; the Service binder is registered before any
        // items are set so each item has a view type.
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(governmentAffairsLayout)
        governmentAffairsLayout.setLayoutManager(GridLayoutManager(context, 4))
        governmentAffairsLayout.register(Service::class.java, HomePutAwayServiceItemViewBinder())
        homeViewModel.getPutAwayHomeData().observe(this, object : StatusObserver<List<Service>>() {
            override fun onChanged(t: List<Service>?) {
                // A null result leaves the grid's current items in place.
                t?.run { governmentAffairsLayout.setItems(t.toMutableList()) }
            }
        })
        homeViewModel.getPutAwayHomeServices()
        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(businessLayout)
        // Titles are applied only when at least four arrive, and only the first four are used. For
        // example, a three-item list changes nothing, and a six-item list fills the four labels
        // from items 0 to 3.
        homeViewModel.getHomeTitleData().observe(this, object : StatusObserver<List<HomeTitle>>() {
            override fun onChanged(t: List<HomeTitle>?) {
                t?.run {
                    if (t.size >= 4) {
                        businessLayout.findViewById<TextView>(R.id.title_1_text_view).text = t[0].value
                        businessLayout.findViewById<TextView>(R.id.title_2_text_view).text = t[1].value
                        businessLayout.findViewById<TextView>(R.id.title_3_text_view).text = t[2].value
                        businessLayout.findViewById<TextView>(R.id.title_4_text_view).text = t[3].value
                    }
                }
            }
        })
        // Each of c1 to c4 fills its own recycler inside the business section; a null category
        // leaves that grid as it was, so one missing group does not clear the others.
        mainViewModel.getHomeCategoryData().observe(this, object : StatusObserver<HomeCategory>() {
            override fun onChanged(t: HomeCategory?) {
                t?.run {
                    this.c1?.let {
                        setTargetBusinessAdapter(
                            it,
                            businessLayout.findViewById(R.id.people_hot_recycle_layout)
                        )
                    }
                    this.c2?.let {
                        setTargetBusinessAdapter(
                            it,
                            businessLayout.findViewById(R.id.people_scene_recycle_layout)
                        )
                    }
                    this.c3?.let {
                        setTargetBusinessAdapter(
                            it,
                            businessLayout.findViewById(R.id.company_hot_recycle_layout)
                        )
                    }
                    this.c4?.let {
                        setTargetBusinessAdapter(
                            it,
                            businessLayout.findViewById(R.id.company_scene_recycle_layout)
                        )
                    }
                }


            }
        })
        homeViewModel.getHomePageTitle()
        mainViewModel.getHomeCategory()

        // The two "all" links open CategoryActivity with category_type_key "1" or "2", passed as
        // strings.
        RxView.clicks(businessLayout.findViewById(R.id.all_1_text_view))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any?) {
                    val intent = Intent(context, CategoryActivity::class.java)
                    intent.putExtras(bundleOf("category_type_key" to "1"))
                    startActivity(intent)
                }
            })
        RxView.clicks(businessLayout.findViewById(R.id.all_2_text_view))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any?) {
                    val intent = Intent(context, CategoryActivity::class.java)
                    intent.putExtras(bundleOf("category_type_key" to "2"))
                    startActivity(intent)
                }
            })

        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(commissionLayout)
        // The commission pager gets a new adapter only for a non-empty list; a null or empty reply
        // keeps the current pages.
        allGovernmentViewModel.getGovernmentData().observe(this, object : StatusObserver<List<Government>>() {
            override fun onChanged(t: List<Government>?) {
                t?.run {
                    if (t.isNotEmpty()) {
                        commissionLayout.findViewById<IndicatorsViewPager>(R.id.commission_pager_view)
                            .setAdapter(HomeCommissionPagerAdapter(t))
                        commissionLayout.findViewById<IndicatorsViewPager>(R.id.commission_pager_view)
                            .setAdapter(HomeCommissionPagerAdapter(t))
                    }
                }
            }
        })
        RxView.clicks(commissionLayout.findViewById(R.id.commission_all_text_view))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Any> {
                override fun accept(t: Any?) {
                    startActivity(Intent(context, AllGovernmentAffairsActivity::class.java))
                }
            })
        // The commission section asks only for entries marked hot, with isHot = "Y".
        allGovernmentViewModel.getGovernment(BusinessRequest(isHot = "Y"))

        requireView().findViewById<RecyclerLayout>(R.id.home_recycler_layout).addHeader(interactiveLayout)
        // Gated in three steps: a logged-out user goes to LoginActivity; a logged-in user with a
        // null or empty realName goes to VerifiedActivity with user_verified_key true; otherwise a
        // web page opens whose URL joins Setting.baseUrl with the tipForPetition route, the real
        // name and the access token as query values.
        interactiveLayout.findViewById<TextView>(R.id.tv_xinfangfuwu).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (LoginLiveData.isLogin()) {
                    if (TextUtils.isEmpty(LoginLiveData.realName)) {
                        context?.let {
                            val intent = Intent(it, VerifiedActivity::class.java)
                            intent.putExtras(bundleOf("user_verified_key" to true))
                            it.startActivity(intent)
                        }
                        return
                    }
                    val url = "${Setting.baseUrl}h5/index.html#/tipForPetition?username=${LoginLiveData.realName}&token=${LoginLiveData.accessToken}"
                    context?.let {
                        val intent = Intent(it, ZwWebViewActivity::class.java)
                        intent.putExtras(bundleOf("url_key" to url, "TITLE" to "信访服务"))
                        it.startActivity(intent)
                    }
                }else{
                    context?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                }
            }
        })
        // Same three-step gate as the petition entry; only the hash route (tipForComplaint) and
        // the page title differ.
        interactiveLayout.findViewById<TextView>(R.id.tv_tousujianyi).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (LoginLiveData.isLogin()) {
                    if (TextUtils.isEmpty(LoginLiveData.realName)) {
                        context?.let {
                            val intent = Intent(it, VerifiedActivity::class.java)
                            intent.putExtras(bundleOf("user_verified_key" to true))
                            it.startActivity(intent)
                        }
                        return
                    }
                    val url = "${Setting.baseUrl}h5/index.html#/tipForComplaint?username=${LoginLiveData.realName}&token=${LoginLiveData.accessToken}"
                    context?.let {
                        val intent = Intent(it, ZwWebViewActivity::class.java)
                        intent.putExtras(bundleOf("url_key" to url, "TITLE" to "投诉建议"))
                        it.startActivity(intent)
                    }
                }else{
                    context?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                }
            }
        })
        // The message board needs only a login, not the real-name check used by the two entries
        // above.
        interactiveLayout.findViewById<TextView>(R.id.tv_woyaotucao)
            .setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (LoginLiveData.isLogin()) {
                        context?.let { it.startActivity(Intent(it, MessageBoardActivity::class.java)) }
                    }else{
                        context?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
                    }
                }
            })

        // Opens SearchActivity with search_type_key "1".
        hotSearchLayout.findViewById<TextView>(R.id.search_home)
            .setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    context?.let {
                        val intent = Intent(it, SearchActivity::class.java)
                        intent.putExtras(bundleOf("search_type_key" to "1"))
                        it.startActivity(intent)
                    }
                }
            })
    }

    /**
     * The recycler layout is passed as parent so the inflated root gets matching LayoutParams, but
     * attachToRoot is false because addHeader adds the view itself. Needs the fragment view to
     * exist.
     */
    private fun inflateLayout(resId: Int): View {
        return LayoutInflater.from(context).inflate(resId, requireView().findViewById(R.id.home_recycler_layout), false)
    }

    /**
     * Location permission is requested on every call, both at setup and on each refresh;
     * weatherPermission receives the result. With no host activity nothing happens.
     */
    private fun getWeather(){
        activity?.let {
            RxPermissions(it).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(weatherPermission())
        }
    }

    /**
     * Sets the area text and the temperature with ℃ appended, then picks the icon from the
     * description text. The icon is made visible first so an earlier gone state from a description
     * without a match is undone.
     */
    internal fun setWeatherData(t: Weather) {
        weatherLayout.run {
            findViewById<TextView>(R.id.location_text_view).text = t.area
            findViewById<TextView>(R.id.temp_text_view).text = "${t.degrees}℃"
            findViewById<ImageView>(R.id.icon_image_view).visible()
            // Branches are tried in order and the first match wins: a description containing both
            // 雷 and 雨 hits the first branch and never reaches the second.
            when {
                t.desc.contains("雷") -> { findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.home_weather_leiyu) }
                t.desc.contains("雨") -> { findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.home_weather_yu) }
                t.desc.contains("雪") -> { findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.home_weather_xue) }
                t.desc.contains("云") -> { findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.home_weather_duoyun) }
                t.desc.contains("晴") -> { findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.home_weather_qing) }
                t.desc.contains("阴") -> { findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.home_weather_yin) }
                // Any one of 霾, 沙 or 尘 selects the same icon.
                t.desc.contains("霾") or t.desc.contains("沙") or t.desc.contains("尘") -> { findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.home_weather_wu) }
                else -> {
                    // A description matching none of the keywords hides the icon entirely.
                    findViewById<ImageView>(R.id.icon_image_view).gone()
                }
            }
        }
    }

    /**
     * Builds a fresh four-column GridLayoutManager whose span sizes come from spanSizeLookupFor
     * for this list, so items can take different widths. The binder is registered before items are
     * set. Runs on every category update, replacing the previous manager.
     */
    private fun setTargetBusinessAdapter(categoryList: List<Category>, recyclerView: WrapRecyclerView){
        val manager = GridLayoutManager(context, 4)
        manager.spanSizeLookup = spanSizeLookupFor(categoryList)
        recyclerView.setLayoutManager(manager)
        recyclerView.register(Category::class.java, HomeCategoryItemViewBinder())
        recyclerView.setItems(categoryList.toMutableList())
    }

    /**
     * Only request code 1 with RESULT_OK is handled, and a null data intent is ignored. The
     * scanned text is then sorted by substring in a fixed order: "codeLogin" first, then
     * "pt-parking", and anything else is treated as a QR login key, so text containing both
     * markers takes the first branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data?.run {
                val scanResult = getStringExtra("codedContent")
                Log.d("onActivityResult_code", scanResult)
                if (scanResult.contains("codeLogin")) {
                    // The key is everything after the last "regCode=". For example,
                    // "x?codeLogin&regCode=abc" splits into ["x?codeLogin&", "abc"] and gives
                    // "abc". Text without the marker splits into one part and is skipped.
                    val splitKeys = scanResult.split("regCode=")
                    // Text with "codeLogin" but no "regCode=" splits into a single part and sends
                    // no request.
                    if (splitKeys.size > 1) {
                        val key = splitKeys[splitKeys.size - 1]
                        // Api instance is cached per class name in the shared service cache
                        val api = synchronized(ApiService.retrofitServiceCache) {
                            // The lookup and the create happen under one lock, so concurrent
                            // callers end up sharing a single Api instance rather than each
                            // creating and storing one.
                            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                                val created = ApiService.retrofit.create(Api::class.java)
                                ApiService.retrofitServiceCache[Api::class.java.name] = created
                                created
                            } else {
                                ApiService.retrofitServiceCache[Api::class.java.name] as Api
                            }
                        }
                        // The promote result passes through HttpResultHandle.handle() before
                        // reaching promoteConsumer, which receives the same key; errors go to
                        // promoteError and completion to promoteComplete.
                        val disposable = api.promote(key)
                            .toMain(Schedulers.io())
                            .compose(HttpResultHandle.handle())
                            .subscribe(promoteConsumer(key), promoteError, promoteComplete)
                        // The subscription is handed to addToCompositeDisposable, as are the other
                        // direct Api calls in this fragment.
                        addToCompositeDisposable(disposable)
                    }
                } else if (scanResult.contains("pt-parking")) {
                    // Uses the part after the first "nu=", not the last as in the codeLogin
                    // branch. For example, "…pt-parking?nu=AB 12" gives "AB 12", which
                    // skipActivityForCarNum then cleans up.
                    val splitKeys = scanResult.split("nu=")
                    if (splitKeys.size > 1) {
                        // A logged-out user sees a dialog offering login; the scanned number is
                        // not stored, so it is lost and must be scanned again after logging in.
                        if (LoginLiveData.isLogin()) {
                            skipActivityForCarNum(splitKeys[1])
                        } else {
                            // activity!! requires the fragment to still be attached when the
                            // result arrives.
                            CommonDialog(CommonDialog.Type.COMMON, activity!! as Context)
                                .setCancel("确认", onActivityResultCancel)
                                .setConfirm("登录") {
                                    startActivity(Intent(context, LoginActivity::class.java))
                                }
                                .setTitle("登录提示")
                                .setContent("你还未登录，请先登录")
                                .show()
                        }
                    }

                } else {
                    val keys = scanResult.split("/")
                    scanKey = if (keys.isNotEmpty()) keys.last() else ""
                    // The observer is attached only once, so repeated scans do not stack duplicate
                    // observers that would each open the login screen; the single observer reads
                    // the current scanKey.
                    if (!scanLoginViewModel.getQRStatusResultData().hasObservers()) {
                        scanLoginViewModel.getQRStatusResultData().observe(this@HomeFragment, object : StatusObserver<QRStatusResult>() {
                            override fun onChanged(t: QRStatusResult?) {
                                t?.run {
                                    // Only replies of type "pc_user_login" are acted on. Status
                                    // "1" or "99" continues the login, "0" shows the invalid-code
                                    // dialog, and every other status shows the already-scanned
                                    // dialog.
                                    if ("pc_user_login" == this.type) {
                                        when (status) {
                                            "1", "99" -> {
                                                if (LoginLiveData.isLogin()) {
                                                    val intent = Intent(context, ScanLoginActivity::class.java)
                                                    intent.putExtras(bundleOf("scan_key" to scanKey))
                                                    startActivity(intent)
                                                } else {
                                                    startActivity(Intent(context, LoginActivity::class.java))
                                                    // The flag makes the LoginLiveData observer open
                                                    // ScanLoginActivity with scanKey as soon as login
                                                    // succeeds.
                                                    isScanLogin = true
                                                }
                                            }
                                            "0" -> context?.let { "无效二维码".errorDialog(it) }
                                            else -> context?.let { "二维码已被扫描".errorDialog(it) }
                                        }
                                    }
                                }
                            }
                        })
                    }
                    // Issued after the observer is in place, so the reply is always delivered to
                    // it.
                    scanLoginViewModel.getQRStatus(scanKey)

                }
            }
        }
    }

    /**
     * All whitespace, line breaks included, is removed before lookup. For example, "AB 12\n"
     * becomes "AB12". The order id request passes through HttpResultHandle.handle() and goes to
     * carNumConsumer, carNumError and carNumComplete.
     */
    private fun skipActivityForCarNum(key: String) {
        val key1 = key.replace(Regex("\\s"), "").replace("\n", "")
        Log.d("onActivityResult_code", "key:$key1")
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val created = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = created
                created
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        val disposable = api.getCarNumOrderId(key1)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(carNumConsumer(), carNumError, carNumComplete)
        addToCompositeDisposable(disposable)
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws. The progress bar shown here is
     * hidden in the error and completion callbacks, not in addCarSuccess. On completion the map
     * screen opens with money under "realTimeOrder"; money may be null and is passed as is.
     */
    internal fun addCar(licensePlate: String, money: Float?) {
        (activity as BaseActivity).showProgressBar()
        // The request sets only the license plate field.
        val request = AddCarRequest(
            license = licensePlate
        )
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val created = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = created
                created
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        val disposable = api.addCar(request)
        .toMain(Schedulers.io())
        .compose(HttpResultHandle.handle())
        .subscribe(addCarSuccess, object : Consumer<Throwable?> {
            override fun accept(error: Throwable?) {
                (activity as BaseActivity).hideProgressBar()
                // An error with a null message is skipped; otherwise only its message text is
                // passed to HttpErrorHandle.errorHandle.
                error?.run {
                    message?.apply {
                        HttpErrorHandle.errorHandle(this)
                    }
                }
            }
        }, object : Action{
            override fun run() {
                (activity as BaseActivity).hideProgressBar()
                val intent = Intent(context, ParkMapViewActivity::class.java)
                intent.putExtras(bundleOf("realTimeOrder" to money))
                startActivity(intent)
            }
        })
        addToCompositeDisposable(disposable)
    }
}
