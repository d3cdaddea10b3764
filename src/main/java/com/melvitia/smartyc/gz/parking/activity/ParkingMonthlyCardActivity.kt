/*
 * Shows the parking monthly card screen, where the user picks a card and starts buying it.
 * onCreate sets up the views and sends two separate requests: one for the card list and one for
 * the screen's title, description, image and ad images. Their results fill the views on the main
 * thread. A tap on a grid item and the first-item default on load both set choseYueKaXuanze and
 * refresh the month and price labels. The confirm button opens an agreement dialog, and agreeing
 * calls sureBuy, which checks login and selection before opening the buy screen.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.melvitia.smartyc.corelib.ext.toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.adater.AdPagerAdapter
import com.melvitia.smartyc.gz.main.bean.Ad
import com.melvitia.smartyc.gz.parking.data.MonthCard
import com.melvitia.smartyc.gz.parking.item.MonthlyCardChoseItemBinder
import io.reactivex.schedulers.Schedulers

class ParkingMonthlyCardActivity : BaseActivity() {
    /**
     * Holds the cards from the last successful list response. The grid receives a copy through
     * toMutableList, so changing this list only shows up after setItems is called again.
     */
    var list: ArrayList<MonthCard> = arrayListOf()
    /**
     * The selected card, which stays null until the list loads with at least one card or an item
     * is tapped. sureBuy stops with a toast while it is null.
     */
    var choseYueKaXuanze: MonthCard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parking_monthly_card)
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_activity_title).text = "停车月卡"
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            startActivity(Intent(this, MonthlyCardrecordActivity::class.java))
        }
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 2)
        findViewById<WrapRecyclerView>(R.id.recycle_view).layoutManager = layoutManager
        findViewById<WrapRecyclerView>(R.id.recycle_view).setEmptyView(null)
        val binder = MonthlyCardChoseItemBinder().apply {
            // The month label is yxDayNum divided by 30 in integer division, so 95 days shows 3.
            // The price label is preprice turned to a string and then passed through toPrice.
            itemClick = {
                choseYueKaXuanze = it
                findViewById<TextView>(R.id.tv_month).text =
                    (choseYueKaXuanze!!.yxDayNum!! / 30).toString()
                findViewById<TextView>(R.id.tv_money).text =
                    choseYueKaXuanze!!.preprice.toString().toPrice()
            }
        }
        findViewById<WrapRecyclerView>(R.id.recycle_view).register(MonthCard::class.java, binder)
        // Registers the still-empty list so the grid has items before the response arrives.
        // getMonthCardList replaces them later.
        findViewById<WrapRecyclerView>(R.id.recycle_view).setItems(list.toMutableList())
        getMonthCardList()
        // The purchase only starts through the dialog's agree button, and closing the dialog any
        // other way never reaches sureBuy.
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            CommonDialog(
                CommonDialog.Type.COMMON,
                this
            )
                .setConfirm("同意") {
                    sureBuy()
                }
                .setTitle("提示")
                .setContent("请认真阅读《永川区城区公共区域临时占道停车月卡购买须知》，您点击同意即视为理解并认同本购买须知。")
                .show()
        }

        // Runs on the io scheduler and delivers to the main thread. The success lambda may receive
        // a null payload, in which case nothing on the screen changes.
        val disposable = ApiService.api<Api>().getMonthCarConfig()
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                it?.let {
                    findViewById<TextView>(R.id.tv_stop_title).text = it.title
                    findViewById<TextView>(R.id.tv_stop_content).text = it.describle
                    val options = RequestOptions().placeholder(R.drawable.life_tpjz_icon)
                    Glide.with(this).load(it.url).apply(options)
                        .into(findViewById<ImageView>(R.id.iv_monthcard_xuzhi))
                    // This local list hides the field of the same name. It holds image sources for
                    // the ad pager, and each one is passed as the ninth Ad constructor argument
                    // with every other argument null.
                    val list = it.list
                    // A null list leaves the pager's visibility as the layout set it, while an
                    // empty list hides the pager.
                    if (list != null) {
                        if (list.size != 0) {
                            val adList = ArrayList<Ad>()
                            for (s in list) {
                                adList.add(
                                    Ad(
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        s,
                                        null,
                                        null
                                    )
                                )
                            }
                            findViewById<IndicatorsViewPager>(R.id.ad_view_pager).visible()
                            // Each page is 180dp tall, converted to pixels for the adapter.
                            findViewById<IndicatorsViewPager>(R.id.ad_view_pager).adapter =
                                AdPagerAdapter(adList, dpToPx(180f).toInt())
                        } else {
                            findViewById<IndicatorsViewPager>(R.id.ad_view_pager).gone()
                        }
                    }
                }
            }, {
                // An error with no message produces no feedback.
                it?.message?.let { it1 ->
                    HttpErrorHandle.errorHandle(
                        it1
                    )
                }
            })
        addToCompositeDisposable(disposable)
    }

    fun sureBuy() {
        // Login is checked before the selection. A logged-out user is sent to LoginActivity and
        // must press confirm again after returning.
        if (!LoginLiveData.isLogin) {
            startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
            )
            return
        }
        if (choseYueKaXuanze == null) {
            "请选择月卡".toast()
            return
        }
        try {
            startActivity(
                Intent(
                    this,
                    ParkingMonthlyCardBuyActivity::class.java
                ).apply {
                    // cardID and cardName are force-unwrapped, so a null value throws inside this
                    // apply. The catch below then handles it, and no screen opens. PREPRICE
                    // carries the formatted price string, while MONEY carries the raw preprice.
                    val bundle = bundleOf(
                        ParkingMonthlyCardBuyActivity.CAED_ID to choseYueKaXuanze?.cardID!!,
                        ParkingMonthlyCardBuyActivity.CARD_NAME to choseYueKaXuanze?.cardName!!,
                        ParkingMonthlyCardBuyActivity.PREPRICE to choseYueKaXuanze?.preprice.toString().toPrice(),
                        ParkingMonthlyCardBuyActivity.MONEY to choseYueKaXuanze?.preprice
                    )
                    if (bundle != null) {
                        putExtras(bundle)
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getMonthCardList() {
        // The progress bar is hidden in both the success and error callbacks.
        showProgressBar()
        val disposable = ApiService.api<Api>().getMonthCardList()
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                hideProgressBar()
                val cardList = it?.cardList
                // A null cardList leaves the grid and the selection as they were. An empty one
                // clears the grid but keeps any earlier selection, because the default below only
                // runs when cards exist.
                if (cardList != null) {
                    list.clear()
                    if (cardList.size != 0) {
                        list.addAll(cardList)
                    }
                    findViewById<WrapRecyclerView>(R.id.recycle_view).setItems(list.toMutableList())
                    if (list.isNotEmpty()) {
                        //默认选择第一个
                        choseYueKaXuanze = list[0]
                        findViewById<TextView>(R.id.tv_month).text =
                            (choseYueKaXuanze?.yxDayNum!! / 30).toString()
                        findViewById<TextView>(R.id.tv_money).text =
                            choseYueKaXuanze?.preprice.toString().toPrice()
                    }
                }
            }, {
                hideProgressBar()
                it?.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
            })
        addToCompositeDisposable(disposable)
    }


}
