/*
 * Shows the user's monthly card records in a pull-to-refresh list, with an extra screen reached
 * from the right-hand icon. Each refresh fetches the whole record list on an IO thread. The result
 * is handled on the main thread. Records are regrouped so that those with cardState 2 come first,
 * keeping their response order. The first remaining record is flagged with isFirstNoShengxiao. An
 * empty-state layout is shown when nothing is returned.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.parking.data.MmonthCardRecord
import com.melvitia.smartyc.gz.parking.item.MonthlyRecordItemBinder
import com.scwang.smartrefresh.layout.api.RefreshLayout

import io.reactivex.schedulers.Schedulers

class MonthlyCardrecordActivity : BaseActivity() {

    /**
     * Holds the list that is displayed: records with cardState 2, followed after each successful
     * refresh by the contents of list2.
     */
    var list: MutableList<MmonthCardRecord> = mutableListOf()
    /**
     * Used only during one response to collect records whose cardState is not 2 before they are
     * appended to list.
     */
    var list2: MutableList<MmonthCardRecord> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monthly_cardrecord)
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener(){
            finish()
        }

        findViewById<TextView>(R.id.tv_activity_title).text = "月卡记录"
        findViewById<ImageView>(R.id.iv_right).visible()
        findViewById<ImageView>(R.id.iv_right).setOnClickListener(){
            startActivity(Intent(this,MonthRecordShuomingActivity::class.java))
        }

        //设置主内容列表
        val manager1 = LinearLayoutManager(this)
        manager1.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerLayout>(R.id.recyclelayout).setLayoutManager(manager1)
        findViewById<RecyclerLayout>(R.id.recyclelayout).autoRefresh()
        findViewById<RecyclerLayout>(R.id.recyclelayout).register(MmonthCardRecord::class.java, MonthlyRecordItemBinder())
        findViewById<RecyclerLayout>(R.id.recyclelayout).setOnRefresh {
            getMonthCardRecord(it) }
        // Load-more completes at once, so no further pages are requested; refresh alone supplies
        // every record.
        findViewById<RecyclerLayout>(R.id.recyclelayout).setOnLoadMore { refreshLayout, _ -> refreshLayout.finishLoadMore() }
        findViewById<RecyclerLayout>(R.id.recyclelayout).setEmptyView(null)
        findViewById<RecyclerLayout>(R.id.recyclelayout).setItems(list.toMutableList())
    }

    private fun getMonthCardRecord(refreshLayout: RefreshLayout){
        val disposable = ApiService.api<Api>().monthCardListRecord().toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe({
            refreshLayout.finishRefresh()
            // Both lists are cleared on every success so a refresh replaces the data rather than
            // appending to it. A null response or null cardList therefore leaves the list empty
            // and shows the empty layout.
            list.clear()
            list2.clear()
            it?.let {
                it.cardList?.let {
                    if (it!=null){
                        // 生效中的月卡(状态2)在前，其余排在后面
                        for (item in it){
                            if(item.cardState==2){
                                list.add(item)
                            }else{
                                list2.add(item)
                            }
                        }
                        // Example: states [1, 2, 3] give list [2] and list2 [1, 3]. The state-1
                        // record gets the flag, and the display order becomes 2, 1, 3.
                        if(list2.size!=0){
                            list2.get(0).isFirstNoShengxiao = true
                        }
                        list.addAll(list2)
                    }
                }
            }
            // Passes a copy, so the next refresh's clear() does not alter the items already handed
            // to the adapter.
            findViewById<RecyclerLayout>(R.id.recyclelayout).setItems(list.toMutableList())
            if(list.size==0){
                findViewById<LinearLayout>(R.id.empty_card_layout).visible()
            }else{
                findViewById<LinearLayout>(R.id.empty_card_layout).gone()
            }
        }, {
            // On failure only the refresh indicator stops, and the items already shown stay.
            refreshLayout.finishRefresh()
        })
        addToCompositeDisposable(disposable)
    }
}
