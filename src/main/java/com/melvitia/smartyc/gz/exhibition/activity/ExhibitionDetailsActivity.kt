/*
 * Shows the details of one exhibition whose id arrives in the launching intent. onCreate sets up
 * the status bar and back button, subscribes to the view model's details LiveData, and only then
 * asks the view model to load that id. Each emitted Exhibition fills the image pager, text fields,
 * phone dialog, navigation button and HTML body. The navigation button opens a bottom sheet
 * listing only the installed map apps, and each entry asks for fine location permission before
 * starting navigation. Coordinates reach the dialog as plain doubles captured from the exhibition.
 */
package com.melvitia.smartyc.gz.exhibition.activity

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.getStatusBarHeight
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.call
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.corelib.ext.replaceHtml
import com.melvitia.smartyc.corelib.utils.maputil.LngLat
import com.melvitia.smartyc.corelib.utils.maputil.MapUtil
import com.melvitia.smartyc.corelib.utils.maputil.TransUtil
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.exhibition.bean.Exhibition
import com.melvitia.smartyc.gz.exhibition.bean.Pic
import com.melvitia.smartyc.gz.exhibition.model.ExhibitionViewModel
import com.melvitia.smartyc.gz.exhibition.repository.ExhibitionRepository
import com.melvitia.smartyc.gz.exhibition.repository.IExhibitionRepository

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_exhibition_details.*

class ExhibitionDetailsActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key under which callers must put the exhibition id as an Int.
         */
        const val ID_KEY = "id_key"
    }

    // Created on first use with a factory that pairs the IExhibitionRepository interface with an
    // ExhibitionRepository instance, so the ViewModel is scoped to this activity.
    private val exhibitionViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IExhibitionRepository::class.java, ExhibitionRepository())).get(ExhibitionViewModel::class.java)
    }
    // Falls back to 0 when the intent carries no ID_KEY extra, and that 0 is still passed to
    // getExhibitionDetails.
    private val id by lazy {
        intent.getIntExtra(ID_KEY, 0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exhibition_details)
        // From API 23 the status bar gets dark icons and the content stops fitting system windows,
        // so the layout draws under the status bar. The back button is pushed down to compensate:
        // with a 72px status bar and 16dp = 48px at density 3, its top margin becomes 120px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            contentLayoutView?.fitsSystemWindows = false
            (back_image_button.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (getStatusBarHeight() + dpToPx(16F)).toInt()
        }
        // throttleFirst keeps only the first click in each one-second window, so a fast double tap
        // calls finish once.
        RxView.clicks(back_image_button).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    finish()
                })
        // The observer is attached before getExhibitionDetails runs below, so the first result is
        // not missed; a null emission leaves every view unchanged.
        exhibitionViewModel.exhibitionDetailsData.observe(this, object : ProgressStatusObserver<Exhibition>() {
            override fun onChanged(t: Exhibition?) {
                t?.let { exhibition ->
                    title = exhibition.name
                    // A null picList and an empty one both hide the pager; only a non-empty list
                    // gets a BannerAdapter.
                    exhibition.picList?.let {
                        if (it.isEmpty()) {
                            images_pager.gone()
                        } else {
                            images_pager.visible()
                            images_pager.setAdapter(BannerAdapter(it))
                        }
                    } ?: images_pager.gone()
                    exhibition_title.text = exhibition.name
                    // Appends the publish suffix to the formatted creation time.
                    info_text_view.text = "${exhibition.createdTime?.toTimeString()}发布"
                    // A null click count is shown as zero views rather than leaving the previous
                    // text.
                    exhibition.clicks?.let {
                        view_count_text_view.text = "${it}次浏览"
                    } ?: let {
                        view_count_text_view.text = "0次浏览"
                    }
                    // Opening hours and the charge label are joined with no separator; an unknown
                    // chargeType adds nothing.
                    open_time_text_view.text = "${exhibition.openTime}${getChargeType(exhibition.chargeType)}"
                    phone_text_view.text = exhibition.linkmanPhone
                    business_address_text_view.text = exhibition.linkmanAddr
                    // Each emission registers a fresh throttled click subscription through
                    // addToCompositeDisposable from BaseActivity. The lambda captures the current
                    // exhibition, so the dialog uses the phone of the latest emission.
                    addToCompositeDisposable(RxView.clicks(call_phone_text_view).throttleFirst(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Nothing happens on tap when linkmanPhone is null; otherwise a
                                // confirm dialog shows the number and dials only on confirm.
                                exhibition.linkmanPhone?.let { phone ->
                                    CommonDialog(CommonDialog.Type.COMMON, this@ExhibitionDetailsActivity)
                                            .setTitle("拨打电话")
                                            .setContent(phone)
                                            .setCancel("取消") {

                                            }
                                            .setConfirm("确定") {
                                                phone.call(this@ExhibitionDetailsActivity)
                                            }.show()
                                }
                            }))

                    // The navigation entry is shown only when both longitude and latitude are
                    // present.
                    if (exhibition.lng!=null && exhibition.lat!=null) {
                        daohang_text_view.visible()
                    } else {
                        daohang_text_view.gone()
                    }
                    // The listener is set even while the view is gone, so it checks installed apps
                    // and coordinates again at click time.
                    daohang_text_view.setOnClickListener {
                        // Shows a toast instead of the sheet when none of the three map apps is
                        // installed.
                        if (!MapUtil.getIntance(this@ExhibitionDetailsActivity).hasTencentMap() && !MapUtil.getIntance(this@ExhibitionDetailsActivity).hasBaiduMap() && !MapUtil.getIntance(this@ExhibitionDetailsActivity).hasGaodeMap()) {
                            Toast.makeText(this@ExhibitionDetailsActivity, "啊哦~没有找到任何可用的导航软件", Toast.LENGTH_SHORT).show()
                        } else {
                            // Rechecked here because lng and lat are read from the exhibition
                            // property, and the !! below relies on this check.
                            if (exhibition.lng!=null && exhibition.lat!=null) {
                                showBottomDialog(exhibition.lng!!, exhibition.lat!!)
                            }

                        }
                    }


                    // Sets UTF-8 as the default encoding so the Chinese text in the detail HTML is
                    // decoded correctly.
                    details_info_text_view.settings?.defaultTextEncodingName = "UTF-8"
                    // Loading with Setting.baseUrl as base lets relative image and link paths in
                    // serviceDetail resolve against the server. The fragment is wrapped in html
                    // tags after replaceHtml processes it.
                    details_info_text_view.loadDataWithBaseURL(Setting.baseUrl, "<html>${exhibition.serviceDetail.replaceHtml()}</html>", "text/html; charset=UTF-8", null, null)

                }
            }
        })
        exhibitionViewModel.getExhibitionDetails(id)


    }

    // Builds a bottom-anchored sheet with one entry per installed map app. Each entry requests
    // ACCESS_FINE_LOCATION on every tap and launches navigation only if it is granted; a denial
    // shows a toast.
    fun showBottomDialog(lng:Double,lat:Double) {
        val dialog = Dialog(this, R.style.BottomDialog)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_gz_daohang, null)
        dialog.setContentView(contentView)
        val layoutParams = contentView.layoutParams
        // Setting the width to the full display width lets the sheet span the screen instead of
        // the dialog's default width.
        layoutParams.width = resources.displayMetrics.widthPixels
        contentView.layoutParams = layoutParams
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.BottomDialog_Animation)
        // Each of the three entries is visible only when MapUtil reports that app as installed.
        if (MapUtil.getIntance(this).hasBaiduMap()) {
            contentView.findViewById<TextView>(R.id.tv_baidu).visible()
        } else {
            contentView.findViewById<TextView>(R.id.tv_baidu).gone()
        }
        if (MapUtil.getIntance(this).hasGaodeMap()) {
            contentView.findViewById<TextView>(R.id.tv_gaode).visible()
        } else {
            contentView.findViewById<TextView>(R.id.tv_gaode).gone()
        }
        if (MapUtil.getIntance(this).hasTencentMap()) {
            contentView.findViewById<TextView>(R.id.tv_tengcun).visible()
        } else {
            contentView.findViewById<TextView>(R.id.tv_tengcun).gone()
        }
        contentView.findViewById<TextView>(R.id.tv_baidu).setOnClickListener {
            RxPermissions(this).request(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({ permission ->
                        if (permission) {
                            // The Baidu entry passes the coordinates unchanged, while the other
                            // two first pass them through TransUtil.baidu2GaodeorTentxun.
                            val lngLat = LngLat(lng, lat)
                            MapUtil.getIntance(this).myLocation2WhereByBaidu(lngLat.lantitude.toFloat(), lngLat.longitude.toFloat(), "我的目的地")
                        } else {
                            Toast.makeText(this, "请给定位权限", Toast.LENGTH_SHORT).show()
                        }
                    })
        }
        contentView.findViewById<TextView>(R.id.tv_gaode).setOnClickListener {
            RxPermissions(this).request(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({ permission ->
                        if (permission) {
                            // The converted LngLat replaces the raw one before its latitude and
                            // longitude are narrowed to Float for the launch call.
                            val lngLat = TransUtil.baidu2GaodeorTentxun(LngLat(lng, lat))
                            MapUtil.getIntance(this).myLocation2WhereByGaode(lngLat.lantitude.toFloat(), lngLat.longitude.toFloat(), "我的目的地")
                        } else {
                            Toast.makeText(this, "请给定位权限", Toast.LENGTH_SHORT).show()
                        }
                    })
        }
        contentView.findViewById<TextView>(R.id.tv_tengcun).setOnClickListener {
            RxPermissions(this).request(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({ permission ->
                        if (permission) {
                            val lngLat = TransUtil.baidu2GaodeorTentxun(LngLat(lng, lat))
                            MapUtil.getIntance(this).myLocation2WhereByTengxun(lngLat.lantitude.toFloat(), lngLat.longitude.toFloat(), "我的目的地")
                        } else {
                            Toast.makeText(this, "请给定位权限", Toast.LENGTH_SHORT).show()
                        }
                    })
        }
        dialog.show()
    }

    // Maps the charge code to its label: "1", "2" and "3" give the three labels, so "2" yields the
    // partly-free text. Null or any other code returns an empty string.
    fun getChargeType(chargeType: String?): String {
        var result = ""
        chargeType?.let {
            when (it) {
                "1" -> {
                    result = "免费"
                }
                "2" -> {
                    result = "部分免费"
                }
                "3" -> {
                    result = "需要门票"
                }
            }
        }
        return result
    }

    // Pager adapter that creates one banner page per Pic, using the inflated view itself as the
    // page key.
    inner class BannerAdapter(private val picList: List<Pic>) : PagerAdapter() {

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // Works because instantiateItem returns the page view as its key object.
            return view === any
        }

        override fun getCount(): Int {
            return picList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated with attachToRoot false and added by hand below, because the pager expects
            // instantiateItem to add the view itself.
            val itemView = LayoutInflater.from(this@ExhibitionDetailsActivity).inflate(R.layout.layout_service_banner_item, container, false)
            // Shows a placeholder drawable while Glide loads pictureSrc (resolved through
            // imageUrl), and center-crops the image into the page.
            GlideApp.with(this@ExhibitionDetailsActivity).load(picList[position].pictureSrc.imageUrl()).placeholder(R.drawable.life_tpjz_icon).centerCrop().into(itemView.findViewById<ImageView>(R.id.service_banner_image_view))
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // Removes the same view that instantiateItem returned for this position.
            container.removeView(any as View?)
        }
    }
}
