/*
 * Loads the logged-in user's unpaid parking cost records into a selectable list and forwards the
 * records the user picks to ComfirmOrdersActivity. A pull-to-refresh fetch fills toPlayList and
 * clears any previous selection. Item clicks and the select-all checkbox both keep choseList in
 * step with each record's isChose flag. After each change the total is recomputed in cents, the
 * count is updated and the pay button is restyled. The confirm button serializes choseList to JSON
 * and passes it with totalMoney to the next screen.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.parking.data.ToPayCostData
import com.melvitia.smartyc.gz.parking.item.CarPayListItem2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.schedulers.Schedulers

class HebingJIaofeiActivity : BaseActivity() {

    /**
     * Records shown in the list; only records with a non-null, non-zero money value are kept, and
     * the list is rebuilt on every refresh.
     */
    var toPlayList: MutableList<ToPayCostData> = mutableListOf()
    /**
     * Selected subset of toPlayList, holding the same objects, so contains and remove match the
     * listed records.
     */
    var choseList: MutableList<ToPayCostData> = mutableListOf()
    /**
     * Set only by a touch on the select-all box, so the checked-change listener can tell a user
     * tap from the programmatic isChecked assignments made after item clicks and refreshes.
     */
    var isUserChose = false
    var json: String? = null
    /**
     * Selected total as a plain decimal string, sent to the confirmation screen; it is null after
     * a refresh until something is selected.
     */
    var totalMoney: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hebing_jiaofei)
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_activity_right).text = "取消"
        findViewById<TextView>(R.id.tv_activity_right).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_activity_title).text = "合并缴费"
        initCarPayList()

        findViewById<CheckBox>(R.id.cb_quanxuan).setOnTouchListener { _, _ ->
            isUserChose = true
            Log.d("isUserChose", "setOnTouchListener:" + isUserChose)
            // Returning false lets the checkbox still process the touch and toggle itself.
            return@setOnTouchListener false
        }
        //全选
        findViewById<CheckBox>(R.id.cb_quanxuan).setOnCheckedChangeListener { _, isChecked ->
            Log.d("isUserChose", "setOnCheckedChangeListener:" + isUserChose)
            // Without this guard, setting isChecked from an item click would select or clear every
            // item at once.
            if (!isUserChose) {
                return@setOnCheckedChangeListener
            }
            // Cleared immediately so the next programmatic change is ignored again.
            isUserChose = false
            if (isChecked) {
                for (i in 0 until toPlayList.size) {
                    toPlayList[i].isChose = true//选中
                    if (choseList.contains(toPlayList[i]) == false) {
                        choseList.add(toPlayList[i])
                    }
                }
            } else {
                for (i in 0 until toPlayList.size) {
                    toPlayList[i].isChose = false//取消选中
                    if (choseList.contains(toPlayList[i])) {
                        choseList.remove(toPlayList[i])
                    }
                }

            }
            // Sums in whole cents to avoid floating drift: 1.1 and 2.2 become 110 + 220 = 330,
            // then 3.3. A null money throws on !!, is caught here and leaves the old total shown.
            try {
                var t = 0
                for (bean in choseList) {
                    t += Math.round(bean.money!! * 100).toInt()
                }
                totalMoney = (t / 100.toDouble()).toString()
                findViewById<TextView>(R.id.tv_zongji).text =
                        (t / 100.toDouble()).toString().toPrice()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.tv_number).text = choseList.size.toString()
            // Passes a fresh copy so the list redraws with the changed isChose flags.
            findViewById<RecyclerLayout>(R.id.recyclelayout).setItems(toPlayList.toMutableList())
            changePayButtonStyle()
        }

        findViewById<Button>(R.id.btn_sure).setOnClickListener {
            // With nothing selected the tap is ignored, matching the gray button style.
            if (choseList.size == 0) return@setOnClickListener

            val gson = Gson()
            // The selection is wrapped in ChoseCarList before Gson turns it into the JSON string
            // passed as ORDER_LIST.
            val chosedlist = ChoseCarList(choseList)
            json = gson.toJson(chosedlist)
            var bundle = bundleOf(
                    ComfirmOrdersActivity.ORDER_LIST to json,
                    ComfirmOrdersActivity.MONEY to totalMoney
            )
            val intent = Intent(this, ComfirmOrdersActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
            // Closing this screen means backing out of the confirmation screen skips the selection
            // list.
            finish()
        }
    }

    //初始化缴费列表
    fun initCarPayList() {
        findViewById<RecyclerLayout>(R.id.recyclelayout).setLayoutManager(
                LinearLayoutManager(this).apply {
                    orientation =
                            LinearLayoutManager.VERTICAL
                })
        findViewById<RecyclerLayout>(R.id.recyclelayout).autoRefresh()
        val adapter = CarPayListItem2(this)
        findViewById<RecyclerLayout>(R.id.recyclelayout).register(data = ToPayCostData::class.java, item = adapter)
        findViewById<RecyclerLayout>(R.id.recyclelayout).setOnRefresh {
            getCarPayList(it)
        }
        // There is no paging, so a load-more request is ended at once.
        findViewById<RecyclerLayout>(R.id.recyclelayout).setOnLoadMore { refreshLayout, _ ->
            refreshLayout.finishLoadMore()
        }
        findViewById<RecyclerLayout>(R.id.recyclelayout).setEmptyView(null)
        // The clicked item's isChose is read as its new state, and choseList is brought in line
        // with it without adding duplicates.
        adapter.itemClick = {
            if (it.isChose == true) {
                if (!choseList.contains(it)) {
                    choseList.add(it)
                }
            } else {
                if (choseList.contains(it)) {
                    choseList.remove(it)
                }
            }
            try {
                var t = 0
                for (bean in choseList) {
                    t += Math.round(bean.money!! * 100).toInt()
                }
                totalMoney = (t / 100.toDouble()).toString()
                findViewById<TextView>(R.id.tv_zongji).text =
                        (t / 100.toDouble()).toString().toPrice()

                // The select-all box is ticked only when every listed record is selected, e.g. 3
                // of 3. Because isUserChose is false here, its listener returns without changing
                // any items.
                if (choseList.size == toPlayList.size) {
                    findViewById<CheckBox>(R.id.cb_quanxuan).isChecked = true
                } else
                    findViewById<CheckBox>(R.id.cb_quanxuan).isChecked = false
                changePayButtonStyle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.tv_number).text = choseList.size.toString()
        }
    }

    /**
     * Gray when no records are selected; otherwise the normal confirm style.
     */
    private fun changePayButtonStyle() {
        if (choseList.size == 0) {
            findViewById<Button>(R.id.btn_sure).setBackgroundResource(R.drawable.btn_gray_shape)
        } else findViewById<Button>(R.id.btn_sure).setBackgroundResource(R.drawable.btn_sure_shape)
    }

    /**
     * Fetches records for LoginLiveData.gzid on the io scheduler and handles the result through
     * toMain; HttpResultHandle unwraps it into result.
     */
    private fun getCarPayList(refreshLayout: RefreshLayout) {
        val disposable =
                ApiService.api<Api>().getTopaycostList(LoginLiveData.gzid)
                        .toMain(Schedulers.io())
                        .compose(HttpResultHandle.handle()).subscribe(
                                { result ->
                                    refreshLayout.finishRefresh()
                                    // The selection, total, count and select-all box are reset
                                    // before refilling, because the refreshed records are new
                                    // objects that the old choseList entries would not match.
                                    toPlayList.clear()
                                    choseList.clear()
                                    totalMoney = null
                                    findViewById<TextView>(R.id.tv_zongji).text = 0.0.toString().toPrice()
                                    findViewById<TextView>(R.id.tv_number).text = choseList.size.toString()
                                    findViewById<CheckBox>(R.id.cb_quanxuan).isChecked = false
                                    changePayButtonStyle()
                                    if (!result.noPayList.isNullOrEmpty()) {
                                        //0元的不展示给他
                                        result.noPayList?.forEach {
                                            // Records with no amount or a zero amount are skipped,
                                            // so a result containing only such records shows an
                                            // empty list.
                                            if (it.money != null && it.money != 0.0) {
                                                toPlayList.add(it)
                                            }

                                        }
                                        findViewById<RecyclerLayout>(R.id.recyclelayout).setItems(
                                                toPlayList.toMutableList()
                                        )
                                    } else {
                                        findViewById<RecyclerLayout>(R.id.recyclelayout).setItems(
                                                toPlayList.toMutableList()
                                        )
                                    }


                                }, {
                            // On failure the spinner is stopped and any error message goes to
                            // HttpErrorHandle; the previous list stays as it was.
                            refreshLayout.finishRefresh()
                            it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                        }, {}
                        )
        // Registered with the base activity's composite disposable rather than kept in a field.
        addToCompositeDisposable(disposable)
    }
}
