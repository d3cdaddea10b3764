/*
 * Shows the details of one service supplier. The id, title and supplier flag come from the intent,
 * and the view model loads the supplier and publishes it through servicesSuppliersData. Each value
 * it publishes fills the image pager, the text fields, the call button, the navigation button and
 * the HTML detail in the WebView. The navigation button opens a bottom dialog that lists the
 * installed map apps. Each entry asks for fine location permission before handing the coordinates
 * to that app through MapUtil.
 */
package com.melvitia.smartyc.gz.service.activity

import android.Manifest
import android.app.Dialog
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
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.RepositoryModelFactory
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
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.service.bean.ServiceSupplier
import com.melvitia.smartyc.gz.service.bean.ServicePic
import com.melvitia.smartyc.gz.service.model.ServicesSuppliersViewModel
import com.melvitia.smartyc.gz.service.repository.IServicesSuppliersRepository
import com.melvitia.smartyc.gz.service.repository.ServicesSuppliersRepository
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_service_details.*
import java.util.concurrent.TimeUnit

/**
 *    服务详情
 */
class ServiceDetailsActivity : BaseActivity() {


    /**
     * Intent extra keys that callers must use to pass the supplier id, the screen title and the
     * supplier flag.
     */
    companion object {
        const val ID_KEY = "id_key"
        const val NAME_KEY = "name_key"
        const val IS_SINGLE_SUPPLIER_KEY = "is_single_supplier_key"
    }

    /**
     * Built lazily. The factory supplies a ServicesSuppliersRepository as the
     * IServicesSuppliersRepository the view model depends on, and ViewModelProviders scopes the
     * instance to this activity.
     */
    private val servicesSuppliersViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(
            IServicesSuppliersRepository::class.java, ServicesSuppliersRepository())).get(ServicesSuppliersViewModel::class.java)
    }

    /**
     * Falls back to 0 when the caller sets no id extra.
     */
    private val id by lazy {
        intent.getIntExtra(ID_KEY, 0)
    }

    /**
     * Null when the extra is absent; it is only used for the title.
     */
    private val name by lazy {
        intent.getStringExtra(NAME_KEY)
    }

    /**
     * Falls back to false and is passed unchanged to getSupplierDetail to choose which supplier
     * lookup runs.
     */
    private val isSingleSupplier by lazy {
        intent.getBooleanExtra(IS_SINGLE_SUPPLIER_KEY, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_details)
        // The intent's name is shown as the title before any data arrives.
        setTitle(name)

        // The observer is attached before the load starts at the end of onCreate. Each non-null
        // ServiceSupplier rewrites every section, and a null value leaves the views as they are.
        servicesSuppliersViewModel.servicesSuppliersData.observe(this,
            object : ProgressStatusObserver<ServiceSupplier>() {
                override fun onChanged(it: ServiceSupplier?) {
                    it?.let {
                        it.picList?.let {
                            // The pager is hidden when picList is empty or null. Otherwise it
                            // becomes visible with a new adapter built from the current list.
                            if (it.isEmpty()) service_images_pager.gone()
                            else {
                                service_images_pager.visible()
                                service_images_pager.setAdapter(BannerAdapter(it))
                            }
                        } ?: service_images_pager.gone()
                        service_title.text = it.name
                        service_info_text_view.text = "${it.createdTime?.toTimeString()}发布"
                        it.areaList?.let {
                            // Collects each area's short name and joins them with 、, so areas A
                            // and B show as "A、B". With no Schedulers given, the chain runs
                            // synchronously on the observer's thread. A null areaList leaves the
                            // previous text.
                            Observable.fromIterable(it)
                                .map {
                                    it.areaShortName
                                }
                                .toList()
                                .flatMapObservable {
                                    Observable.just(it)
                                }
                                .map {
                                    it.joinToString("、")
                                }
                                .subscribe {
                                    service_area_text_view.text = it
                                }
                        }
                        contacts_text_view.text = it.linkmanName
                        phone_text_view.text = it.linkmanPhone
                        business_address_text_view.text = it.linkmanAddr
                        // Throttled click on the call button dials the contact phone
                        val disposable = RxView.clicks(call_phone_text_view)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ ->
                                it.linkmanPhone?.let { s -> s.call(this@ServiceDetailsActivity) }
                            }
                        // The subscription joins the activity's composite disposable rather than
                        // being kept in a field.
                        addToCompositeDisposable(disposable)

                        // The coordinates are copied into local vals so that the click listener
                        // below sees the values from this emission. The navigation button is
                        // hidden when either coordinate is null.
                        val lng = it.lng
                        val lat = it.lat
                        if (lng == null || lat == null) {
                            daohang_text_view.gone()
                        } else {
                            daohang_text_view.visible()
                        }

                        daohang_text_view.setOnClickListener {
                            // Shows the toast only when none of the Tencent, Baidu and Gaode map
                            // apps is installed.
                            if (!MapUtil.getIntance(this@ServiceDetailsActivity).hasTencentMap()
                                && !MapUtil.getIntance(this@ServiceDetailsActivity).hasBaiduMap()
                                && !MapUtil.getIntance(this@ServiceDetailsActivity).hasGaodeMap()
                            ) {
                                Toast.makeText(this@ServiceDetailsActivity, "啊哦~没有找到任何可用的导航软件", Toast.LENGTH_SHORT).show()
                            } else {
                                // The listener is set whether or not the button is visible, so the
                                // coordinates are checked again before the dialog opens.
                                if (lng != null && lat != null) {
                                    showBottomDialog(lng, lat)
                                }
                            }
                        }


                        // The detail HTML is cleaned by replaceHtml, wrapped in html tags and
                        // loaded with Setting.baseUrl as base, so relative links and images
                        // resolve against that server.
                        details_info_text_view.settings.defaultTextEncodingName = "UTF-8"
                        details_info_text_view.loadDataWithBaseURL(
                            Setting.baseUrl,
                            "<html>${it.serviceDetail.replaceHtml()}</html>",
                            "text/html; charset=UTF-8", null, null
                        )
                    }
                }

            })
        // Starts the load. The result reaches the views only through the observer registered
        // above.
        servicesSuppliersViewModel.getSupplierDetail(isSingleSupplier, id)

    }


    /**
     * Builds a dialog anchored to the bottom with the screen's full width. Each map entry is
     * visible only when its app is installed.
     */
    private fun showBottomDialog(lng: Double, lat: Double) {
        val dialog = Dialog(this, R.style.BottomDialog)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_gz_daohang, null)
        dialog.setContentView(contentView)
        // The layout params are read after setContentView has attached the view, since the view
        // was inflated without a parent.
        val layoutParams = contentView.layoutParams
        layoutParams.width = resources.displayMetrics.widthPixels
        contentView.layoutParams = layoutParams
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.BottomDialog_Animation)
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
        // Baidu receives the coordinates unchanged, while the Gaode and Tencent entries first pass
        // them through TransUtil.baidu2GaodeorTentxun. Every entry passes latitude first and
        // longitude second, as floats.
        contentView.findViewById<TextView>(R.id.tv_baidu).setOnClickListener {
            RxPermissions(this@ServiceDetailsActivity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe {
                    if (it) {
                        val lngLat = LngLat(lng, lat)
                        MapUtil.getIntance(this).myLocation2WhereByBaidu(
                            lngLat.lantitude.toFloat(),
                            lngLat.longitude.toFloat(), "我的目的地"
                        )
                    } else {
                        Toast.makeText(this, "请给定位权限", Toast.LENGTH_SHORT).show()
                    }
                }

        }
        contentView.findViewById<TextView>(R.id.tv_gaode).setOnClickListener {
            RxPermissions(this@ServiceDetailsActivity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe {
                    if (it) {
                        // The converted LngLat replaces the raw pair before it is handed to Gaode.
                        val lngLat = TransUtil.baidu2GaodeorTentxun(LngLat(lng, lat))
                        MapUtil.getIntance(this).myLocation2WhereByGaode(
                            lngLat.lantitude.toFloat(),
                            lngLat.longitude.toFloat(), "我的目的地"
                        )
                    } else {
                        Toast.makeText(this, "请给定位权限", Toast.LENGTH_SHORT).show()
                    }
                }

        }
        contentView.findViewById<TextView>(R.id.tv_tengcun).setOnClickListener {
            RxPermissions(this@ServiceDetailsActivity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe {
                    if (it) {
                        // The conversion is the same as for Gaode, and only the MapUtil method
                        // that launches the app differs.
                        val lngLat = TransUtil.baidu2GaodeorTentxun(LngLat(lng, lat))
                        MapUtil.getIntance(this).myLocation2WhereByTengxun(
                            lngLat.lantitude.toFloat(),
                            lngLat.longitude.toFloat(), "我的目的地"
                        )
                    } else {
                        Toast.makeText(this, "请给定位权限", Toast.LENGTH_SHORT).show()
                    }
                }
        }
        // The dialog is shown after all listeners are attached. No entry dismisses it when tapped.
        dialog.show()
    }


    /**
     * One page for each ServicePic. The list is fixed at construction, so new pictures need a new
     * adapter, as the observer does.
     */
    inner class BannerAdapter(private val servicePicList: List<ServicePic>) :
        PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView =
                LayoutInflater.from(this@ServiceDetailsActivity)
                    .inflate(R.layout.layout_service_banner_item, container, false)
            // Glide loads the URL built by imageUrl from pictureSrc, with a placeholder while
            // loading and the image center-cropped to fill the item.
            GlideApp.with(this@ServiceDetailsActivity)
                .load(servicePicList[position].pictureSrc.imageUrl())
                .placeholder(R.drawable.life_tpjz_icon)
                .centerCrop()
                .into(itemView.findViewById<ImageView>(R.id.service_banner_image_view))

            // The inflated page is added to the container and returned as its key, which is why
            // isViewFromObject compares by identity.
            container.addView(itemView)
            return itemView
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        override fun getCount(): Int {
            return servicePicList.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // The key returned by instantiateItem is the page view itself, so it can be cast back
            // and removed when the pager drops that page.
            container.removeView(any as View)
        }
    }
}
