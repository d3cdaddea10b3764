/*
 * Shows a screen with a list of governments on the left, the matters of the selected one on the
 * right, and a header card with that government's statistics. Two requests run independently: one
 * fills listGovernmentTitle with statistics, and the view model's business list fills the left
 * list. Each request ends by calling updateRlRight, and that method does nothing until the
 * statistics cover the current position. Left-list selection is held in currentGovernmentPosition,
 * which indexes the left list and listGovernmentTitle with the same number. The shared
 * allBusinessItemBinder gets the selected government's id before the right list is filled.
 */
package com.melvitia.smartyc.zw.main.activity

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.MESSAGE_TO_SEARCH
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.adapter.AllBusinessItemBinder
import com.melvitia.smartyc.zw.main.adapter.AllGovernmentItemBinder
import com.melvitia.smartyc.zw.main.bean.Business
import com.melvitia.smartyc.zw.main.bean.BusinessRequest
import com.melvitia.smartyc.zw.main.bean.Government
import com.melvitia.smartyc.zw.main.bean.GovernmentId
import com.melvitia.smartyc.zw.main.bean.GovernmentStatisticsInfo
import com.melvitia.smartyc.zw.main.model.AllGovernmentViewModel
import com.melvitia.smartyc.zw.main.repository.AllGovernmentRepository
import com.melvitia.smartyc.zw.main.repository.IAllGovernmentRepository

import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_all_government_affairs.*

class AllGovernmentAffairsActivity : BaseActivity() {

    // Index of the selected government. It is used both in the left list and in
    // listGovernmentTitle, so both lists must share one order.
    var currentGovernmentPosition = 0
    private val allGovernmentViewModel: AllGovernmentViewModel by lazy {
        // The view model is built through a factory that pairs the repository interface with its
        // concrete AllGovernmentRepository.
        ViewModelProviders.of(this, RepositoryModelFactory(IAllGovernmentRepository::class.java, AllGovernmentRepository()))
                .get(AllGovernmentViewModel::class.java)
    }
    private val id: String? by lazy {
        // The raw id from the launching intent. orZero turns it into a number, and findIndex uses
        // that number to preselect a row.
        intent.getStringExtra(ID_KEY)
    }
    // Statistics for the header card. Each response replaces the whole list.
    val listGovernmentTitle = ArrayList<GovernmentStatisticsInfo>()
    val listGovernment = ArrayList<Government>()

    // One binder is shared by every right-list fill. Only its govId changes between selections,
    // and it starts as "".
    val allBusinessItemBinder = AllBusinessItemBinder("")

    companion object {
        const val ID_KEY = "id_key"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_government_affairs)
        setTitle("办事窗口")
        toolBar?.inflateMenu(R.menu.action_search)
        toolBar?.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> {
                    // The search action only broadcasts MESSAGE_TO_SEARCH over RxBus, and
                    // returning true marks the click as handled.
                    RxBus.post(Message(MESSAGE_TO_SEARCH, "1"))
                    true
                }
                else -> false
            }
        }
        right_recycler_layout.refreshLayout.setEnablePureScrollMode(true)
        left_recycler_layout.refreshLayout.setEnablePureScrollMode(true)
        val governmentItemBinder = AllGovernmentItemBinder {
            // govId is set before the items are set, so the rows are bound with this government's
            // id.
            allBusinessItemBinder.govId = it.governmentId.toString()
            right_recycler_layout.register(Business::class.java, allBusinessItemBinder)
            right_recycler_layout.setItems((it.matterList ?: emptyList()).toMutableList())
        }.apply {
            itemClick = { _, i ->
                currentGovernmentPosition = i
                updateRlRight()
            }
        }
        left_recycler_layout.register(Government::class.java, governmentItemBinder)
        // The statistics request starts before the business list is requested. Either one may
        // finish first.
        updateBanshiChuangkou()
        allGovernmentViewModel.businessData.observe(this, object : HandleObserver<List<Government>>() {
            override fun onChanged(t: List<Government>?) {
                t?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    left_recycler_layout.setItems(it.toMutableList())
                    // Example: id "12" with government ids [5, 12] gives index 1. An id with no
                    // match gives 0, the first row.
                    governmentItemBinder.selectorPosition = findIndex(t, id.orZero())
                    currentGovernmentPosition = findIndex(t, id.orZero())
                    updateRlRight()
                    left_recycler_layout.recycleView.scrollToPosition(governmentItemBinder.selectorPosition)
                    if (it.isEmpty()) {
                        right_recycler_layout.setItems(emptyList<Business>().toMutableList())
                    }
                    try {
                        var num = 0
                        for (i in it.indices) {
                            num += t[i].matterList?.size ?: 0
                        }
                        // Sums each government's matter count, with a null matterList counting as
                        // 0. Counts 2, null and 5 across three governments give 3 and 7.
                        tv_banshi_num.text = "共" + t.size + "个委办局，" + num + "个事项"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        // Called after observe is registered, so the result reaches the observer above.
        allGovernmentViewModel.getBusinessList(BusinessRequest())
    }

    private fun findIndex(t: List<Government>, i: Int): Int {
        t.forEachIndexed { index, government ->
            if (government.governmentId != null && government.governmentId == i) {
                return index
            }
        }
        // When nothing matches, the first row is the fallback.
        return 0
    }

    // Null, empty or non-numeric text gives 0, and "42" gives 42. Because of this, a missing id
    // can still match a government whose id is 0.
    private fun String?.orZero(): Int {
        var num = 0
        this?.takeIf {
            it.isNotEmpty()
        }?.let {
            try {
                num = it.toInt()
            } catch (e: Exception) {
            }
        }
        return num
    }

    private fun updateBanshiChuangkou() {
        // The request runs on the io scheduler. Its result is unwrapped by HttpResultHandle, and
        // the subscription is registered through addToCompositeDisposable.
        addToCompositeDisposable(ApiService.api<ZwApi>().getGovernmentStatisticsInfo(GovernmentId()).toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe({
            // Clearing first means a repeated call replaces the old statistics instead of
            // appending. A null or empty result leaves the list empty.
            listGovernmentTitle.clear()
            it?.takeIf { it.isNotEmpty() }?.let {
                listGovernmentTitle.addAll(it)
            }
            // If the business list has already set a position, this fills the header now.
            updateRlRight()
        }, {
            // An error is passed on only when it carries a message, and completion does nothing.
            it.message?.let {
                HttpErrorHandle.errorHandle(it)
            }
        }, {
        }))
    }

    private fun updateRlRight() {
        // While the statistics are missing or shorter than the position, the method returns before
        // touching any view or the right list.
        if (currentGovernmentPosition >= listGovernmentTitle.size) {
            return
        }
        // Background cycles through six drawables by position
        when (currentGovernmentPosition % 6) {
            0 -> {
                rl_right.setBackgroundResource(R.drawable.icon_home_wbj_bg_1)
            }
            // Position 7 also lands here, because 7 % 6 = 1.
            1 -> {
                rl_right.setBackgroundResource(R.drawable.icon_home_wbj_bg_2)
            }
            2 -> {
                rl_right.setBackgroundResource(R.drawable.icon_home_wbj_bg_3)
            }
            3 -> {
                rl_right.setBackgroundResource(R.drawable.icon_home_wbj_bg_4)
            }
            4 -> {
                rl_right.setBackgroundResource(R.drawable.icon_home_wbj_bg_5)
            }
            5 -> {
                rl_right.setBackgroundResource(R.drawable.icon_home_wbj_bg_6)
            }
        }
        listGovernmentTitle[currentGovernmentPosition].icon?.let {
            GlideApp.with(this).load(it).into(iv_icon)
        } ?: iv_icon.setImageResource(0)
        tv_name.text = listGovernmentTitle[currentGovernmentPosition].governmentName
        tv_banli.text = "${listGovernmentTitle[currentGovernmentPosition].handleNum}次办理"
        tv_zixun.text = "${listGovernmentTitle[currentGovernmentPosition].askTimes}次咨询"
        // A rate of exactly "0" is shown as 100%. Any other string is shown unchanged.
        tv_haoping.text = "${if (listGovernmentTitle[currentGovernmentPosition].favorableRate == "0") "100" else listGovernmentTitle[currentGovernmentPosition].favorableRate}%好评"

        // The right list is refreshed only after the header, so it is skipped whenever the guard
        // above returns early.
        updateBanshiChuangkou2(currentGovernmentPosition)
    }

    private fun updateBanshiChuangkou2(i: Int) {
        // Does nothing when listGovernment has no entry at index i.
        if (listGovernment.size > i) {
            listGovernment[i].governmentId?.let {
                allBusinessItemBinder.govId = it.toString()
            }

            listGovernment[i].matterList?.let {
                right_recycler_layout.setItems(it.toMutableList())
                // Scrolls back to the top so a new government's matters start from their first
                // row.
                right_recycler_layout.recycleView.scrollToPosition(0)
            }
        }

    }


}
