/*
 * Shows a banner and a list of bookable businesses fetched through ZwApi's getYuyueBusinessList.
 * onCreate wires the back button, the my-number screen and the banner, and then initList registers
 * the row binder, sets the item callback and starts the request. Tapping an inner entry stores its
 * businessId and opens a lazily built dialog. Both of the dialog's buttons open InputInfoActivity
 * with that id and a mode string. The fetched data is kept in list so that the two click positions
 * can be mapped back to an entry.
 */
package com.melvitia.smartyc.zw.reservation.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.reservation.data.BusinessYuyue
import com.melvitia.smartyc.zw.reservation.items.BusinessYuyueItem

import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_reservation_business.*

class ActivityReservationBusiness : BaseActivity() {
    // Set from the tapped entry just before the dialog shows, and read by the dialog buttons when
    // they start InputInfoActivity.
    var businessId: String? = null
    // Holds the same data given to the list view, and stays null until a non-empty response
    // arrives.
    var list: List<BusinessYuyue>? = null
    private val bannerRes = arrayOf(
        R.drawable.yuyue_banner
    )

    var tag = "立即取号"

    // Built on first use and reused afterwards. The buttons read businessId when clicked, so they
    // use whichever entry was tapped last.
    private val dialog by lazy {
        val dialog = Dialog(this)
        dialog.setCancelable(true)
        val view = LayoutInflater.from(this).inflate(R.layout.layout_reservation_dialog, null, false)
        dialog.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
        view.findViewById<TextView>(R.id.tv_yuyuepaidui).setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, InputInfoActivity::class.java)
            intent.putExtras(bundleOf(InputInfoActivity.businessIdTag to businessId, InputInfoActivity.inputInfoTag to "预约取号"))
            startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_lijiquhao).setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, InputInfoActivity::class.java)
            intent.putExtras(bundleOf(InputInfoActivity.businessIdTag to businessId, InputInfoActivity.inputInfoTag to "立即取号"))
            startActivity(intent)
        }
        dialog
    }
    val businessYuyueItem by lazy { BusinessYuyueItem(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation_business)

        app_bar_back.setOnClickListener { finish() }
        tv_mynumber.setOnClickListener { startActivity(Intent(this, MyNumberActivity::class.java)) }
        top_banner.setAdapter(BannerAdapter())
        initList()
    }
    private fun initList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        reservation_business_list.setLayoutManager(layoutManager)
        // Pure scroll mode keeps only the overscroll effect, with no refresh or load-more, which
        // matches the empty handlers below.
        reservation_business_list.getRefreshLayout().setEnablePureScrollMode(true)
        reservation_business_list.register(BusinessYuyue::class.java, businessYuyueItem)
        reservation_business_list.setOnRefresh({ })
        reservation_business_list.setOnLoadMore({ currentPage, pageSize ->  })
        // positionOut selects a group in list, and positionInner selects an entry within that
        // group's own list. Both lists must be non-null here.
        businessYuyueItem.itemClick = { positionOut, positionInner ->
            list!!.get(positionOut)?.list!!.get(positionInner)?.let {
                businessId = it.businessId
                dialog.show()
            }

        }
        showProgressBar()
        val disposable = ApiService.api<ZwApi>().getYuyueBusinessList()
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    hideProgressBar()
                    // A null or empty result leaves the list view blank and list still null.
                    if (it.isNullOrEmpty()) return@subscribe
                    reservation_business_list.setItems(it.toMutableList())
                    list = it
                }, {
                    hideProgressBar()
                    // Only errors that carry a message are passed on to the error handler.
                    it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                })
        addToCompositeDisposable(disposable)
    }

    inner class BannerAdapter : androidx.viewpager.widget.PagerAdapter() {
        /**
         * Each page's object is the banner view itself, so a view matches its object by identity.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean = view == any
        override fun getCount(): Int = bannerRes.size
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(this@ActivityReservationBusiness).inflate(R.layout.layout_banner_item, container, false)
            (view as ImageView).setImageResource(bannerRes[position])
            container.addView((view))
            return view
        }
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // Removes the view added in instantiateItem. No pages are cached for reuse.
            container.removeView(any as View)
        }

    }
}
