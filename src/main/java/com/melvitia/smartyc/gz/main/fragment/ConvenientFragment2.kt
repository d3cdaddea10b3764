/*
 * Builds a scrolling government-services home screen. The top WrapRecyclerView gets four header
 * views (title with search, ad pager, key-service grid, and two-tab item categories). Two bottom
 * lists show departments on the left and one department's matters on the right. Ads and the
 * business list come through view-model LiveData observers; services, categories and department
 * statistics come from direct Retrofit calls that reuse interface instances from
 * ApiService.retrofitServiceCache. A left-list tap sets currentGovernmentPosition, and
 * updateRlRight then fills the right card and matches listGovernment by governmentId.
 * Pull-to-refresh reissues all five loads.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.getStatusBarHeight
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.main.CategoryActivity
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.main.SearchActivity
import com.melvitia.smartyc.gz.main.adater.AdPagerAdapter
import com.melvitia.smartyc.gz.main.adater.BanshiChuangkouleftItemView
import com.melvitia.smartyc.gz.main.adater.HomePutAwayServiceItemViewBinder
import com.melvitia.smartyc.gz.main.adater.ZhengwubanshiItemView
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.main.bean.PutAwayHome
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.quchufeishangyeyonghu
import com.melvitia.smartyc.gz.main.model.HomeViewModel
import com.melvitia.smartyc.gz.main.repository.HomeRepository
import com.melvitia.smartyc.gz.main.repository.IHomeRepository
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.adapter.AllBusinessItemBinder
import com.melvitia.smartyc.zw.main.bean.Business
import com.melvitia.smartyc.zw.main.bean.BusinessRequest
import com.melvitia.smartyc.zw.main.bean.Category
import com.melvitia.smartyc.zw.main.bean.Government
import com.melvitia.smartyc.zw.main.bean.GovernmentId
import com.melvitia.smartyc.zw.main.bean.GovernmentStatisticsInfo
import com.melvitia.smartyc.zw.main.model.AllGovernmentViewModel
import com.melvitia.smartyc.zw.main.repository.AllGovernmentRepository
import com.melvitia.smartyc.zw.main.repository.IAllGovernmentRepository
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlin.math.abs

class ConvenientFragment2 : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_convenient2

    /**
     * Created on first access and scoped to this fragment; the factory receives the repository
     * interface class and its implementation.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(
                this,
                RepositoryModelFactory(IHomeRepository::class.java, HomeRepository())
        )
                .get(HomeViewModel::class.java)
    }

    private val allGovernmentViewModel: AllGovernmentViewModel by lazy {
        ViewModelProviders.of(
                this,
                RepositoryModelFactory(IAllGovernmentRepository::class.java, AllGovernmentRepository())
        )
                .get(AllGovernmentViewModel::class.java)
    }

    /**
     * The header is inflated with recycle_top as parent only for layout params and is not
     * attached, because addHeader attaches it. requireView throws if no view exists yet, so the
     * lazy headers below must first be touched from onViewCreated or later.
     */
    private fun inflateLayoutTop(resId: Int): View =
            LayoutInflater.from(context).inflate(resId, requireView().findViewById<WrapRecyclerView>(R.id.recycle_top), false)

    /**
     * Each header is inflated once on first use, so addHeader, click handlers and network
     * callbacks all work on the same instance.
     */
    private val titleLayout: View by lazy { inflateLayoutTop(R.layout.layout_home_zhengwudating_title) }
    private val adLayout: View by lazy { inflateLayoutTop(R.layout.layout_zhengwu_ad_layout) }

    private val governmentAffairsLayout: WrapRecyclerView by lazy {
        // The cast throws if the layout's root is not a WrapRecyclerView.
        inflateLayoutTop(R.layout.layout_home_government_affairs) as WrapRecyclerView
    }

    private val banshiLayout: View by lazy { inflateLayoutTop(R.layout.layout_home_banshi) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 23 and above, the placeholder's existing top margin is increased by the status
        // bar height so the content starts below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态布局占位的高度
            requireView().findViewById<View>(R.id.status_bar_view).run {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = getStatusBarHeight() + params.topMargin
            }
        }
        // Only pull-to-refresh is enabled; the page has no paging.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout_conveninent).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout_conveninent).setOnRefreshListener(object : OnRefreshListener {
            // The five loads are started and the refresh is finished immediately, so the spinner
            // stops before any response arrives and data fills in later.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //刷新
                homeViewModel.getAdList(AdRequest(arrayListOf("app-gov")))
                updatePutArrayHomeService()
                updateBanshiChuangkou()
                updateBanshishixiang()
                allGovernmentViewModel.getBusinessList(BusinessRequest())
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout_conveninent).finishRefresh(true)
            }
        })
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_top).setEmptyView(null)
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_bottomm_left).setEmptyView(null)
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_bottomm_right).setEmptyView(null)
        //顶部重点标题
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_top).addHeader(titleLayout)
        // Opens SearchActivity with search_type_key set to "3"; nothing happens if the header has
        // no context.
        titleLayout.findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            titleLayout.context?.let { context ->
                val intent = Intent(context, SearchActivity::class.java)
                bundleOf("search_type_key" to "3")?.let { bundle -> intent.putExtras(bundle) }
                context.startActivity(intent)
            }
        }
        //广告区域
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_top).addHeader(adLayout)
        // Null or empty results, or a first result with null or empty advertisements, leave the
        // current pager untouched. Only the first AdResult is used, e.g. [AdResult(ads=[a,b]),
        // AdResult(ads=[c])] shows a and b.
        homeViewModel.adListData.observe(this, object : StatusObserver<List<AdResult>>() {
            override fun onChanged(t: List<AdResult>?) {
                t ?: return
                if (t.isEmpty()) return
                val data = t.first().advertisements
                data ?: return
                if (data.isEmpty()) return
                adLayout.findViewById<IndicatorsViewPager>(R.id.ad_view_pager).setAdapter(AdPagerAdapter(data))
                //让title在最顶部
                requireView().findViewById<WrapRecyclerView>(R.id.recycle_top).scrollToPosition(0)
            }
        })
        // Initial ad load; the refresh listener issues the same request again.
        homeViewModel.getAdList(AdRequest(arrayListOf("app-gov")))
        //重点服务
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_top).addHeader(governmentAffairsLayout)
        // Key services are laid out four per row, and only Service items have a binder.
        governmentAffairsLayout.setLayoutManager(GridLayoutManager(context, 4))
        governmentAffairsLayout.register(Service::class.java, HomePutAwayServiceItemViewBinder())
        updatePutArrayHomeService()

        requireView().findViewById<WrapRecyclerView>(R.id.recycle_top).addHeader(banshiLayout)

        banshiLayout.findViewById<WrapRecyclerView>(R.id.recycle_banshi).setEmptyView(null)
        // Selecting this tab sets person_or_faren to "1", styles this label 19sp bold black and
        // the other 15sp normal grey, redisplays the matching category list and renames the "more"
        // label.
        banshiLayout.findViewById<TextView>(R.id.tv_gerenbanshi_zhengwu).setOnClickListener {
            person_or_faren = "1"
            banshiLayout.findViewById<TextView>(R.id.tv_gerenbanshi_zhengwu).setTextColor(Color.parseColor("#000000"))
            banshiLayout.findViewById<TextView>(R.id.tv_gerenbanshi_zhengwu).setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            banshiLayout.findViewById<TextView>(R.id.tv_gerenbanshi_zhengwu).setTypeface(Typeface.DEFAULT_BOLD)
            banshiLayout.findViewById<TextView>(R.id.tv_farenbanshi_zhengwu).setTextColor(Color.parseColor("#999999"))
            banshiLayout.findViewById<TextView>(R.id.tv_farenbanshi_zhengwu).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            banshiLayout.findViewById<TextView>(R.id.tv_farenbanshi_zhengwu).setTypeface(Typeface.DEFAULT)
            updateBanshishixiang2View()
            banshiLayout.findViewById<TextView>(R.id.tv_gengduo_banshi).text = "更多个人办事"
        }
        // Mirror of the other tab with value "2"; the two handlers must stay symmetric or the
        // labels' styles drift apart.
        banshiLayout.findViewById<TextView>(R.id.tv_farenbanshi_zhengwu).setOnClickListener {
            person_or_faren = "2"
            banshiLayout.findViewById<TextView>(R.id.tv_farenbanshi_zhengwu).setTextColor(Color.parseColor("#000000"))
            banshiLayout.findViewById<TextView>(R.id.tv_farenbanshi_zhengwu).setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            banshiLayout.findViewById<TextView>(R.id.tv_farenbanshi_zhengwu).setTypeface(Typeface.DEFAULT_BOLD)
            banshiLayout.findViewById<TextView>(R.id.tv_gerenbanshi_zhengwu).setTextColor(Color.parseColor("#999999"))
            banshiLayout.findViewById<TextView>(R.id.tv_gerenbanshi_zhengwu).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            banshiLayout.findViewById<TextView>(R.id.tv_gerenbanshi_zhengwu).setTypeface(Typeface.DEFAULT)
            updateBanshishixiang2View()
            banshiLayout.findViewById<TextView>(R.id.tv_gengduo_banshi).text = "更多法人办事"
        }
        // Both "more" views open CategoryActivity with the currently selected tab value under
        // category_type_key.
        banshiLayout.findViewById<TextView>(R.id.tv_gengduo).setOnClickListener {
            val intent = Intent(context, CategoryActivity::class.java)
            bundleOf("category_type_key" to person_or_faren)?.let { bundle -> intent.putExtras(bundle) }
            startActivity(intent)
        }
        banshiLayout.findViewById<TextView>(R.id.tv_gengduo_banshi).setOnClickListener {
            val intent = Intent(context, CategoryActivity::class.java)
            bundleOf("category_type_key" to person_or_faren)?.let { bundle -> intent.putExtras(bundle) }
            startActivity(intent)
        }
        //注册适配器
        banshiLayout.findViewById<WrapRecyclerView>(R.id.recycle_banshi).register(Category::class.java, ZhengwubanshiItemView())
        // Loads both category lists now, so switching tabs later needs no request.
        updateBanshishixiang()
        val zhengwubanshiLeftItemView = BanshiChuangkouleftItemView()
        // The position is stored even when out of range; the right card only updates when it
        // indexes an existing entry in listGovernmentTitle.
        zhengwubanshiLeftItemView.itemClick = { _, position ->
            currentGovernmentPosition = position
            if (listGovernmentTitle.size > 0 && listGovernmentTitle.size > currentGovernmentPosition) {
                updateRlRight()
            }
        }
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_bottomm_left).register(GovernmentStatisticsInfo::class.java, zhengwubanshiLeftItemView)
        updateBanshiChuangkou()

        // The single shared binder is registered here, so later govId changes made by
        // updateBanshiChuangkou2 reach it.
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_bottomm_right).register(Business::class.java, allBusinessItemBinder)
        // Each emission replaces listGovernment and recomputes num as the sum of matterList sizes,
        // with null lists counting 0. For example, three departments with 2, null and 5 matters
        // show "共3个委办局，7个事项". Any exception while setting the text is printed, and the matters of
        // index 0 are still shown regardless of the current left selection.
        allGovernmentViewModel.businessData.observe(this, object : HandleObserver<List<Government>>() {
            override fun onChanged(t: List<Government>?) {
                listGovernment.clear()
                num = 0
                if (null != t && t.isNotEmpty()) {
                    listGovernment.addAll(t)
                }
                try {
                    for (index in listGovernment.indices) {
                        num += listGovernment[index].matterList?.size ?: 0
                    }
                    requireView().findViewById<TextView>(R.id.tv_banshi_num).text = "共${listGovernment.size}个委办局，${num}个事项"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                updateBanshiChuangkou2(0)
            }
        })
        allGovernmentViewModel.getBusinessList(BusinessRequest())

        // Only logs: once when the bar is fully collapsed (|offset| equals totalScrollRange) and
        // once when fully expanded (offset 0).
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                appBarLayout?.let {
                    if (it.totalScrollRange == abs(verticalOffset)) {
                        //向上滑动到顶端
                        Log.d("appbar_", "相同了")
                    }
                    if (verticalOffset == 0) {
                        Log.d("appbar_", "到0了")
                    }
                }
            }
        })
    }


    /**
     * "1" selects personBanshiList and the tv_gerenbanshi_zhengwu tab. Any other value falls to
     * farenBanshiList in updateBanshishixiang2View.
     */
    var person_or_faren: String = "1"
    val personBanshiList = ArrayList<Category>()
    val farenBanshiList = ArrayList<Category>()
    /**
     * Shows at most the first four categories of the selected list, e.g. 6 items show indices 0–3
     * and 2 items show both. Copies are passed so that later clear/addAll on the source lists do
     * not mutate what the adapter holds.
     */
    fun updateBanshishixiang2View() {
        if (person_or_faren == "1") {
            if (personBanshiList.size < 4) {
                banshiLayout.findViewById<WrapRecyclerView>(R.id.recycle_banshi).setItems(personBanshiList.toMutableList())
            } else {
                banshiLayout.findViewById<WrapRecyclerView>(R.id.recycle_banshi).setItems(personBanshiList.subList(0, 4).toMutableList())
            }
        } else {
            if (farenBanshiList.size < 4) {
                banshiLayout.findViewById<WrapRecyclerView>(R.id.recycle_banshi).setItems(farenBanshiList.toMutableList())
            } else {
                banshiLayout.findViewById<WrapRecyclerView>(R.id.recycle_banshi).setItems(farenBanshiList.subList(0, 4).toMutableList())
            }

        }

    }

    /**
     * Two independent requests, one for category "1" and one for "2". Each replaces only its own
     * list and then redraws the tab view, which shows just the selected list. The responses may
     * arrive in either order.
     */
    fun updateBanshishixiang() {
        //从缓存获取接口实例，没有则创建并缓存
        val personApi = synchronized(ApiService.retrofitServiceCache) {
            // Lookup and insertion happen inside one block synchronized on the cache map, so two
            // callers of these blocks cannot both create and store a ZwApi under the same key.
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                ApiService.retrofit.create(ZwApi::class.java).also {
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = it
                }
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        personApi.getCategoryList("1")
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(Consumer {
                    personBanshiList.clear()
                    // A null or empty response leaves the list cleared, so the tab shows no items.
                    if (it.isNullOrEmpty().not())
                        personBanshiList.addAll(it!!)
                    updateBanshishixiang2View()
                }, Consumer {
                    // Errors without a message are dropped silently.
                    it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                }, Action { })
                .addToCompositeDisposable()


        val farenApi = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                ApiService.retrofit.create(ZwApi::class.java).also {
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = it
                }
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        farenApi.getCategoryList("2")
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(Consumer {
                    farenBanshiList.clear()
                    if (it.isNullOrEmpty().not())
                        farenBanshiList.addAll(it!!)
                    updateBanshishixiang2View()
                }, Consumer {
                    it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                }, Action { })
                .addToCompositeDisposable()

    }

    /**
     * Index into listGovernmentTitle; updateBanshiChuangkou resets it to 0 on every statistics
     * load.
     */
    var currentGovernmentPosition = 0
    /**
     * Total matter count across listGovernment, rebuilt from zero on every business emission.
     */
    var num = 0
    /**
     * The parameter is used as an index into listGovernment; an out-of-range value does nothing.
     * govId is set before the items so bindings of the new matters see it, and a null governmentId
     * keeps the previous govId. A null matterList leaves the right list unchanged.
     */
    private fun updateBanshiChuangkou2(governmentId: Int) {
        //服务多个
        if (listGovernment.size > governmentId) {
            listGovernment[governmentId].governmentId?.toString()?.let {
                allBusinessItemBinder.govId = it
            }
            listGovernment[governmentId].matterList?.let {
                requireView().findViewById<WrapRecyclerView>(R.id.recycle_bottomm_right).setItems(it.toMutableList())
                requireView().findViewById<WrapRecyclerView>(R.id.recycle_bottomm_right).scrollToPosition(0)
            }
        }
    }

    /**
     * Callers must ensure currentGovernmentPosition is a valid index into listGovernmentTitle. The
     * background cycles through six drawables, e.g. position 7 gives 7 % 6 = 1 and selects bg_2.
     */
    private fun updateRlRight() {
        when (currentGovernmentPosition % 6) {
            0 -> requireView().findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_1)
            1 -> requireView().findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_2)
            2 -> requireView().findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_3)
            3 -> requireView().findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_4)
            4 -> requireView().findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_5)
            5 -> requireView().findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_6)

        }
        // With a null icon, the previously loaded image stays in place.
        listGovernmentTitle[currentGovernmentPosition].icon?.let {
            Glide.with(this@ConvenientFragment2).load(it).into(requireView().findViewById<ImageView>(R.id.iv_icon))
        }
        requireView().findViewById<TextView>(R.id.tv_name).text = listGovernmentTitle[currentGovernmentPosition].governmentName
        requireView().findViewById<TextView>(R.id.tv_banli).text = "${listGovernmentTitle[currentGovernmentPosition].handleNum}次办理"
        requireView().findViewById<TextView>(R.id.tv_zixun).text = "${listGovernmentTitle[currentGovernmentPosition].askTimes}次咨询"
        // A rate of exactly "0" is displayed as 100%; any other value is shown as received.
        requireView().findViewById<TextView>(R.id.tv_haoping).text = if (listGovernmentTitle[currentGovernmentPosition].favorableRate == "0") {
            "100%好评"
        } else {
            "${listGovernmentTitle[currentGovernmentPosition].favorableRate}%好评"
        }
        // The matter list is taken from the listGovernment entry with the same governmentId.
        val governmentIndex = listGovernment.indexOfFirst { government ->
            government.governmentId?.toString() == listGovernmentTitle[currentGovernmentPosition].governmentId?.toString()
        }
        // No match, for example before the business list has loaded, leaves the right list as it
        // was.
        if (governmentIndex >= 0) {
            updateBanshiChuangkou2(governmentIndex)
        }
    }

    /**
     * Loads services flagged putAwayHome "T". When MainActivity.isMiTime() is true, the service
     * with id 103 is removed before quchufeishangyeyonghu is applied, and a null result leaves the
     * grid unchanged.
     */
    private fun updatePutArrayHomeService() {
        //从缓存获取接口实例，没有则创建并缓存
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                ApiService.retrofit.create(Api::class.java).also {
                    ApiService.retrofitServiceCache[Api::class.java.name] = it
                }
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api.getPutAwayHomeServices(PutAwayHome(putAwayHome = "T"))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(Consumer {
                    it?.let {
                        if (MainActivity.isMiTime()) {
                            governmentAffairsLayout.setItems(it.filter { service -> service.id != 103 }.toMutableList().quchufeishangyeyonghu().toMutableList())
                        } else {
                            governmentAffairsLayout.setItems(it.toMutableList().quchufeishangyeyonghu().toMutableList())
                        }
                    }
                }, Consumer {
                    it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                }, Action { }).addToCompositeDisposable()
    }

    //委办局左侧，右侧所有组织菜单
    val listGovernmentTitle = ArrayList<GovernmentStatisticsInfo>()
    /**
     * Filled only by the business observer and looked up by governmentId, so its order need not
     * match listGovernmentTitle.
     */
    val listGovernment = ArrayList<Government>()
    /**
     * One binder instance shared by the right list; updateBanshiChuangkou2 mutates its govId.
     */
    val allBusinessItemBinder = AllBusinessItemBinder("0")
    /**
     * Loads department statistics into the left list and shows the first entry on the right card.
     * When MainActivity.isMi() is true, entries with governmentId "82" or "28" are skipped, e.g.
     * [5, 82, 9] becomes [5, 9] and the card shows 5. An empty result clears the left list but
     * leaves the right card's old content.
     */
    private fun updateBanshiChuangkou() {
        //从缓存获取接口实例，没有则创建并缓存
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                ApiService.retrofit.create(ZwApi::class.java).also {
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = it
                }
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        zwApi.getGovernmentStatisticsInfo(GovernmentId())
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(Consumer {
                    listGovernmentTitle.clear()
                    // The position is reset because the old index may not exist in the new list.
                    currentGovernmentPosition = 0
                    if (it.isNullOrEmpty().not()) {
                        it?.forEach { governmentStatisticsInfo ->
                            if ((governmentStatisticsInfo.governmentId == "82" || governmentStatisticsInfo.governmentId == "28") && MainActivity.isMi()) {

                            } else {
                                listGovernmentTitle.add(governmentStatisticsInfo)
                            }
                        }
                    }
                    requireView().findViewById<WrapRecyclerView>(R.id.recycle_bottomm_left).setItems(listGovernmentTitle.toMutableList())
                    if (listGovernmentTitle.isNotEmpty()) {
                        updateRlRight()
                    }
                }, Consumer {
                    it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                }, Action { }).addToCompositeDisposable()
    }
}
