/*
 * Shows a two-pane service directory: a category list headed by a "hot services" row, and a list
 * of the services for whatever is selected. Data comes from ServicesViewModel.getServices(), which
 * is called once at creation and again on each pull-to-refresh. Each successful result is stored
 * in serviceResult, copied into serviceList and pushed to the category list. The header click, the
 * category binder callback and setIndex each switch the right-hand list between a single-column
 * hot list and a three-column grid for one category. indexServiceName is first read from the
 * intent and then records the current choice, so a refresh reselects it.
 */
package com.melvitia.smartyc.gz.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.adater.HotServiceItemBinder
import com.melvitia.smartyc.gz.main.adater.ServiceClassesItemBinder
import com.melvitia.smartyc.gz.main.adater.ServiceItemBinder
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.ServiceClasses
import com.melvitia.smartyc.gz.main.bean.ServiceResult
import com.melvitia.smartyc.gz.main.bean.filterService
import com.melvitia.smartyc.gz.main.model.ServicesViewModel
import com.melvitia.smartyc.gz.main.repository.IServicesRepository
import com.melvitia.smartyc.gz.main.repository.ServicesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_convenient.*
import java.util.concurrent.TimeUnit

class ConvenientActivity : BaseActivity() {

    companion object {
        const val INDEX_SERVICE_NAME_KEY = "INDEX_SERVICE_NAME_KEY"
    }

    private lateinit var hotServiceItem: View

    private lateinit var serviceClassesItemBinder: ServiceClassesItemBinder

     /**
      * Null until the first successful load; the header click and setIndex do nothing while it is
      * null.
      */
     private var serviceResult: ServiceResult? = null

    private val servicesModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IServicesRepository::class.java, ServicesRepository()))
            .get(ServicesViewModel::class.java)
    }

    /**
     * getStringExtra returns null when the extra is absent, and then the observer shows the hot
     * list without calling setIndex. An empty name goes through setIndex and ends in the hot list
     * unless some category has an empty type.
     */
    private var indexServiceName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_convenient)

        title = "全部服务"

        indexServiceName = intent.getStringExtra(INDEX_SERVICE_NAME_KEY)

        // throttleFirst drops further taps within one second, so a double tap opens only one
        // search screen.
        RxView.clicks(search_text_view).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val bundle: Bundle? = bundleOf(Pair("search_type_key", "2"))
                val searchIntent = Intent(this, SearchActivity::class.java)
                if (bundle != null) {
                    searchIntent.putExtras(bundle)
                }
                startActivity(searchIntent)
            }

        with(service_classes_recycler_view) {
            refreshLayout.setEnablePureScrollMode(true)
        }


        // Inflated with the category list as parent but not attached, so addHeader can place it as
        // the first row. The layout's root view must be a TextView for the cast below to succeed.
        hotServiceItem = LayoutInflater.from(this)
            .inflate(
                R.layout.layout_service_classes_item,
                service_classes_recycler_view, false
            )
        with(hotServiceItem as TextView){
            text = "热门服务"
        }

        addToCompositeDisposable(
            RxView.clicks(hotServiceItem).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    serviceResult?.apply {
                        // Clearing the name makes a later refresh fall back to the hot list
                        // instead of reselecting the last category.
                        indexServiceName = ""
                        hotServiceItem.setBackgroundResource(R.color.colorWhite)
                        service_recycler_view.setLayoutManager(LinearLayoutManager(this@ConvenientActivity))
                        service_recycler_view.setItems((this.hotServicesList ?: emptyList()).toMutableList())
                        // -1 marks that no category row is selected.
                        serviceClassesItemBinder.selectorPosition = -1
                    }
                }
        )

        // Hidden until the first result arrives; onChanged makes it visible.
        gone(hotServiceItem)

        with(service_classes_recycler_view) {
            addHeader(hotServiceItem)
            serviceClassesItemBinder = ServiceClassesItemBinder {
                // Storing the type lets the next refresh restore this category through setIndex;
                // the gray background shows the header as deselected.
                indexServiceName = it.type
                hotServiceItem.setBackgroundResource(R.color.colorBackgroundGray)
                service_recycler_view.setLayoutManager(
                    GridLayoutManager(
                        this@ConvenientActivity,
                        3
                    )
                )
                service_recycler_view.setItems(filterService(it.servicesList).toMutableList())
            }
            register(ServiceClasses::class.java, serviceClassesItemBinder)
        }

        service_recycler_view.refreshLayout.setEnableLoadMore(false)
        with(service_recycler_view) {
            register(Service::class.java, ServiceItemBinder())
            // Service entries render with ServiceItemBinder and ServiceClasses entries with
            // HotServiceItemBinder, so the grid and the hot list can use different item types.
            register(ServiceClasses::class.java, HotServiceItemBinder())
            // Pull-to-refresh is the only reload path here, since load-more is turned off just
            // above.
            setOnRefresh { servicesModel.getServices() }
        }

        servicesModel.servicesData.observe(this, object : StatusObserver<ServiceResult>() {
            override fun onError(error: Throwable) {
                super.onError(error)
                // Ends the refresh spinner as failed after the base observer has handled the
                // error.
                service_recycler_view.finishRefresh(false)
            }

            override fun onChanged(t: ServiceResult?) {
                t?.apply {
                    service_recycler_view.finishRefresh(true)
                    serviceResult = this
                    // Cleared before refilling so repeated refreshes do not duplicate categories;
                    // a null allServicesList leaves it empty.
                    serviceList.clear()
                    this.allServicesList?.apply {
                        serviceList.addAll(this)
                    }
                    visible(hotServiceItem)
                    service_classes_recycler_view.setItems(serviceList.toMutableList())
                    // apply returns its receiver, so the run block executes only when
                    // indexServiceName is null.
                    indexServiceName?.apply {
                        setIndex(this)
                    }?: run {
                        hotServiceItem.setBackgroundResource(R.color.colorWhite)
                        service_recycler_view.setLayoutManager(LinearLayoutManager(this@ConvenientActivity))
                        service_recycler_view.setItems((this.hotServicesList ?: emptyList()).toMutableList())
                        serviceClassesItemBinder.selectorPosition = -1
                    }
                }
            }
        })


        servicesModel.getServices()
    }

    /**
     * Categories in the order given to the category list, without the header, so entry i sits at
     * adapter position i + 1.
     */
    private val serviceList = mutableListOf<ServiceClasses>()

    /**
     * Selects the category whose type equals serviceName, or shows the hot list when none matches.
     * Example: with types A, B, C and serviceName B, index 1 gives selectorPosition 2 and scrolls
     * to row 2. If several categories share the type, the last match wins because the loop does
     * not stop early. On a match this only sets the selection and scroll; the right-hand list is
     * refilled only when nothing matches.
     */
    fun setIndex(serviceName: String) {
        serviceResult?.let {
            serviceClassesItemBinder.selectorPosition = -1
            // Positions are shifted by one because of the hot service header
            serviceList.forEachIndexed { index, serviceClasses ->
                if (serviceClasses.type == serviceName) {
                    serviceClassesItemBinder.selectorPosition = index + 1
                    service_classes_recycler_view.recycleView.scrollToPosition(index + 1)
                }
            }
            // A value still at -1 after the loop means no type matched.
            if (serviceClassesItemBinder.selectorPosition == -1) {
                hotServiceItem.setBackgroundResource(R.color.colorWhite)
                service_recycler_view.setLayoutManager(LinearLayoutManager(this))
                service_recycler_view.setItems((it.hotServicesList ?: emptyList()).toMutableList())
            }
        }
    }
}
