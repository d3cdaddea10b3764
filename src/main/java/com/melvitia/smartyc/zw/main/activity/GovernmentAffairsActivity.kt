/*
 * Shows a two-pane screen: departments on the left, the selected department's matters on the
 * right, and a header panel with that department's statistics. onCreate wires both lists, starts
 * the statistics request, then observes and requests the department list from the view model. Both
 * network results, as well as left-item clicks, end in updateRlRight, so neither result has to
 * arrive first. Three lists hold the shared state: listGovernment (filtered, left-list order,
 * indexed by currentGovernmentPosition), listAllGovernment (unfiltered) and listGovernmentTitle
 * (statistics, read by the index mapped through the unfiltered list).
 */
package com.melvitia.smartyc.zw.main.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.adapter.BusinessItemBinder
import com.melvitia.smartyc.zw.main.adapter.GovernmentItemBinder
import com.melvitia.smartyc.zw.main.bean.Business
import com.melvitia.smartyc.zw.main.bean.BusinessRequest
import com.melvitia.smartyc.zw.main.bean.Government
import com.melvitia.smartyc.zw.main.bean.GovernmentId
import com.melvitia.smartyc.zw.main.bean.GovernmentStatisticsInfo
import com.melvitia.smartyc.zw.main.model.AllGovernmentViewModel
import com.melvitia.smartyc.zw.main.repository.AllGovernmentRepository
import com.melvitia.smartyc.zw.main.repository.IAllGovernmentRepository
import com.melvitia.smartyc.zw.vedioservice.VideoFirstActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import androidx.lifecycle.ViewModelProviders

/**
 * @Describe : 人工帮办
 * @package : com.melvitia.smartyc.zw.main.activity
 */
class GovernmentAffairsActivity:BaseActivity() {
    /**
     * 当前政府部门的索引
     */
    var currentGovernmentPosition = 0
    /**
     * Built on first access in onCreate; the factory pairs the IAllGovernmentRepository interface
     * with an AllGovernmentRepository instance.
     */
    private val allGovernmentViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IAllGovernmentRepository::class.java, AllGovernmentRepository())).get(AllGovernmentViewModel::class.java)
    }
    /**
     * 政府部门标题（用于响应点击右侧滚动）
     */
    val listGovernmentTitle = arrayListOf<GovernmentStatisticsInfo>()

    /**
     * Departments shown in the left list after filtering; currentGovernmentPosition and
     * updateBanshiChuangkou2 index into this list.
     */
    val listGovernment = arrayListOf<Government>()
    /**
     * Every department from the last response, kept only so updateRlRight can turn a left-list
     * position into a statistics index.
     */
    private val listAllGovernment = arrayListOf<Government>()
    /**
     * One binder shared by the right list; its governmentId is written both by the left item
     * callback and by updateBanshiChuangkou2, so it follows the latest selection.
     */
    val allBusinessItemBinder  = BusinessItemBinder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_government_affairs)
        setTitle("人工帮办")
        // throttleFirst ignores further taps for one second after a tap, so a double tap opens one
        // VideoFirstActivity.
        RxView.clicks(findViewById<FrameLayout>(R.id.zhongtai_text_view))
            .throttleFirst(1,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(this,VideoFirstActivity::class.java))
            }
        findViewById<RecyclerLayout>(R.id.right_recycler_layout).refreshLayout.setEnablePureScrollMode(true)
        findViewById<RecyclerLayout>(R.id.right_recycler_layout).register(Business::class.java,allBusinessItemBinder)
        findViewById<RecyclerLayout>(R.id.left_recycler_layout).refreshLayout.setEnablePureScrollMode(true)

        // Fills the right list with the department's matters, using an empty list when matterList
        // is null, and hands the department id to the shared binder.
        val governmentItemBinder = GovernmentItemBinder {it:Government->
            findViewById<RecyclerLayout>(R.id.right_recycler_layout).setItems((it.matterList?:emptyList()).toMutableList())
            allBusinessItemBinder.governmentId = it.governmentId.toString()
        }
        // A click stores the left-list index and lets updateRlRight refresh the header and,
        // through updateBanshiChuangkou2, the right list.
        governmentItemBinder.itemClick = { _, i ->
            currentGovernmentPosition = i
            updateRlRight()
        }
        findViewById<RecyclerLayout>(R.id.left_recycler_layout).register(Government::class.java, governmentItemBinder)
        // Runs before the department request below, but the two responses may arrive in either
        // order.
        updateBanshiChuangkou()
        allGovernmentViewModel.businessData.observe(this, object : HandleObserver<List<Government>>() {
            override fun onChanged(t: List<Government>?) {
                t?.let {it->

                    val list = it.filter {it.governmentId!=82&&it.governmentId!=28}
                    // Both lists are cleared before refilling, so a repeated emission replaces the
                    // data instead of appending to it.
                    listGovernment.clear()
                    listAllGovernment.clear()
                    listAllGovernment.addAll(it)
                    // When filtering leaves nothing, the left list, header and counter keep
                    // whatever they showed before.
                    if(list.isNotEmpty()) {
                        listGovernment.addAll(list)
                        findViewById<RecyclerLayout>(R.id.left_recycler_layout).setItems(list.toMutableList())
                        // Returns the left list to the binder's selectorPosition after its items
                        // are replaced.
                        findViewById<RecyclerLayout>(R.id.left_recycler_layout).recycleView.scrollToPosition(governmentItemBinder.selectorPosition)
                        updateRlRight()
                        if(it.isEmpty()){
                            findViewById<RecyclerLayout>(R.id.right_recycler_layout).setItems(emptyList<Business>().toMutableList())
                        }
                        try {
                            // Adds up the matterList sizes of the filtered departments; a null
                            // list adds nothing. For three departments with 4, null and 2 matters
                            // the text reads 共3个委办局，6个事项.
                            var allBusinessNum = 0
                            for (index in list.indices) {
                                val matterList = list[index].matterList
                                matterList?.size?.let { allBusinessNum += it }
                            }
                            findViewById<TextView>(R.id.tv_banshi_num).text = "共${list.size}个委办局，${allBusinessNum}个事项"
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        // The result comes back through the businessData observer registered above.
        allGovernmentViewModel.getBusinessList(BusinessRequest())

    }
    /**
     *模拟人工帮办小窗口更新
     */
    private fun updateBanshiChuangkou(){
        // Reuse the cached Retrofit service, creating it on first use
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            // The service is cached under the interface's class name; the check and the insert
            // happen inside the same synchronized block, so concurrent callers share one instance.
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val service = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = service
                service
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        addToCompositeDisposable(
            zwApi
                .getGovernmentStatisticsInfo(GovernmentId())
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    // Each response replaces the whole list; a null or empty response leaves it
                    // empty, so updateRlRight returns without touching the header.
                    listGovernmentTitle.clear()
                    if(!it.isNullOrEmpty()){
                        listGovernmentTitle.addAll(it)
                    }
                    updateRlRight()
            },{it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) } }, Action {})
        )

    }

    /**
     * 处理右侧显示滚动
     */
    private fun updateRlRight(){
        // The statistics list follows the unfiltered department order, so the left list position
        // is mapped through listAllGovernment before reading listGovernmentTitle. Nothing is
        // updated until the statistics list is long enough to hold that index.
        val titleIndex = if(currentGovernmentPosition<listGovernment.size) listAllGovernment.indexOfFirst { it === listGovernment[currentGovernmentPosition] } else currentGovernmentPosition
        // Example: left position 2 is the department at index 4 of listAllGovernment, so the
        // header updates only once listGovernmentTitle holds at least five entries.
        if(titleIndex<0||titleIndex>=listGovernmentTitle.size){
            return
        }
        // The background cycles through six images by left-list position, not by titleIndex:
        // position 7 gives 7 % 6 = 1 and icon_home_wbj_bg_2.
        when(currentGovernmentPosition%6){
            0->{
                findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_1)//资源区域
            }
            1->{
                findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_2)//资源区域
            }
            2->{
                findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_3)//资源区域
            }
            3->{
                findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_4)//资源区域
            }
            4->{
                findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_5)//资源区域
            }
            5->{
                findViewById<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.icon_home_wbj_bg_6)//资源区域
            }
        }
        // A null icon clears the image view, so the previous department's icon is not left on
        // screen.
        listGovernmentTitle[titleIndex].icon?.let{
            GlideApp.with(this).load(it).into(findViewById<ImageView>(R.id.iv_icon))
        }?:kotlin.run {
            findViewById<ImageView>(R.id.iv_icon).setImageResource(0)
        }
        findViewById<TextView>(R.id.tv_name).text = listGovernmentTitle[titleIndex].governmentName
        findViewById<TextView>(R.id.tv_banli).text = "${listGovernmentTitle[titleIndex].handleNum}次办理"
        findViewById<TextView>(R.id.tv_zixun).text = "${listGovernmentTitle[titleIndex].askTimes}次咨询"
        listGovernmentTitle[titleIndex].favorableRate.let {
            // A rate of "0" is shown as 100%好评; any other value is shown with % appended.
            findViewById<TextView>(R.id.tv_haoping).text = if(it=="0") "100%好评" else "${it}%好评"
        }
        // Passes the left-list position, because updateBanshiChuangkou2 indexes the filtered list
        // and not the statistics list.
        updateBanshiChuangkou2(currentGovernmentPosition)
    }


    /**
     * 更新右侧主窗口
     * @param type 政府部门索引，用于定位加载的数据
     */
    private fun updateBanshiChuangkou2(type:Int){
        // Indexes listGovernment with the left list position; a shorter list leaves
        // the right panel as it is.
        if(listGovernment.size>type){
            // A null governmentId leaves the binder holding the previously selected id.
            listGovernment[type].governmentId?.let {
                allBusinessItemBinder.governmentId = it.toString()
            }
            // A null matterList leaves the right list showing the previous department's matters.
            listGovernment[type].matterList?.let {
                findViewById<RecyclerLayout>(R.id.right_recycler_layout).setItems(it.toMutableList())
                // Scrolls to the top so the newly chosen department's matters start at the first
                // item.
                findViewById<RecyclerLayout>(R.id.right_recycler_layout).recycleView.scrollToPosition(0)
            }
        }
    }
}
