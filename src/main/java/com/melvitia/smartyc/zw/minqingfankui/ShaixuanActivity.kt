/*
 * Shows a filter screen with three three-column grids: a fixed pair of statuses, and domains and
 * types loaded from a ZwApi request. Tapping an item in a grid flips its isChose flag
 * (StatusItemBinder shows how). The grids hold shallow copies of domainsList, typesList and
 * statusList, so they share the same item objects. When the confirm button is tapped, the code of
 * every chosen item is collected into the three choice lists. If nothing is chosen a toast is
 * shown. Otherwise MinqingfankuiActivity is started with the choices, the forwarded canExported
 * flag and SHAIXUAN_TAG set to true, and this screen finishes.
 */
package com.melvitia.smartyc.zw.minqingfankui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import io.reactivex.schedulers.Schedulers

/**
 * 筛选类
 */
class ShaixuanActivity: BaseActivity() {

    /**
     * Refilled from each server response. The confirm handler reads isChose from these objects,
     * which are the same ones the grids display.
     */
    var domainsList: MutableList<Domain> = ArrayList()
    var typesList: MutableList<Type> = ArrayList()
    /**
     * Kept locally rather than fetched. Selecting the first status yields code 1 and the second
     * yields code 2.
     */
    val statusList: List<Status> = arrayListOf(Status(1,"处理中"), Status(2,"已完成"))

    val domainitemBinder = DomainItemBinder()
    val typeItemBinder = TypeItemBinder()
    val statusItemBinder = StatusItemBinder()

    /**
     * Rebuilt on each confirm tap from the isChose flags. A chosen item with a null code is
     * recorded as 0.
     */
    val domainsChoices: MutableList<Int> = ArrayList()
    val typeChioces: MutableList<Int> = ArrayList()
    val statusChioes: MutableList<Int> = ArrayList()

    /**
     * Read on first use, after the launching intent is set. It defaults to false when the extra is
     * absent and is passed on unchanged.
     */
    val canExported by lazy {
        intent.getBooleanExtra(MinqingfankuiActivity.canExported_tag,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shaixuan)

        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_activity_title).apply {
            text="筛选"
        }

        // Three columns per grid, each with its own layout manager.
        val layoutManager1 = GridLayoutManager(this,3)
        val layoutManager2 = GridLayoutManager(this,3)
        val layoutManager3 = GridLayoutManager(this,3)

        findViewById<WrapRecyclerView>(R.id.recycle_status).layoutManager = layoutManager1
        findViewById<WrapRecyclerView>(R.id.recycle_shixianglingyu).layoutManager = layoutManager3
        findViewById<WrapRecyclerView>(R.id.recycle_leixing).layoutManager = layoutManager2

        // Maps each element class to its binder, so the items given to each grid must be of that
        // class.
        findViewById<WrapRecyclerView>(R.id.recycle_status).register(Status::class.java,statusItemBinder)
        findViewById<WrapRecyclerView>(R.id.recycle_shixianglingyu).register(Domain::class.java,domainitemBinder)
        findViewById<WrapRecyclerView>(R.id.recycle_leixing).register(Type::class.java,typeItemBinder)

        // Reuse the cached Retrofit service, creating and caching it on first use
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            // Checked and filled under the cache lock, so concurrent callers cannot each create
            // and store a separate ZwApi service.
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
                    .minqingShaixuan()
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({
                        // Cleared first so a repeated response replaces entries instead of
                        // duplicating them. A null or empty list in the response leaves its grid
                        // empty.
                        domainsList.clear()
                        typesList.clear()
                        if(!it.domains.isNullOrEmpty()){
                            domainsList.addAll(it.domains!!)
                        }
                        if(!it.types.isNullOrEmpty()){
                            typesList.addAll(it.types!!)
                        }
                        // toMutableList copies only the list, so the grid and typesList hold the
                        // same Type objects and taps are visible on confirm.
                        findViewById<WrapRecyclerView>(R.id.recycle_leixing).items = typesList.toMutableList() as List<Any>?
                        findViewById<WrapRecyclerView>(R.id.recycle_shixianglingyu).items = domainsList.toMutableList() as List<Any>?
                    },{
                        // An error without a message is passed on as an empty string.
                        HttpErrorHandle.errorHandle(it.message ?: "")
                    },{})
            )

        // Filled at once, without waiting for the request, because the statuses are local.
        findViewById<WrapRecyclerView>(R.id.recycle_status).items= statusList.toMutableList() as List<Any>?

        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Cleared so that repeated taps, for example after the empty-selection toast, do not
            // pile up codes.
            domainsChoices.clear()
            typeChioces.clear()
            statusChioes.clear()
            for (x in domainsList){
                if(x.isChose == true){
                    // Example: if the domains with codes 3 and 7 are chosen, domainsChoices
                    // becomes [3, 7].
                    domainsChoices.add(x.code?:0)
                }
            }
            for (x in typesList){
                if(x.isChose == true){
                    typeChioces.add(x.code?:0)
                }
            }
            for (x in statusList){
                if(x.isChose == true){
                    statusChioes.add(x.code?:0)
                }
            }
            // The toast appears only when all three groups are empty. A choice in any single group
            // is enough to proceed.
            if(domainsChoices.size==0&&typeChioces.size==0&&statusChioes.size==0){
                "请选择筛选".toast()
            }else{
                val bundle = bundleOf(
                    MinqingfankuiActivity.canExported_tag to canExported,
                    MinqingfankuiActivity.DMAINSCHOICES to domainsChoices,
                    MinqingfankuiActivity.TYPECHIOCES to typeChioces,
                    MinqingfankuiActivity.STATUSCHIOES to statusChioes,
                    MinqingfankuiActivity.SHAIXUAN_TAG to true)
                val intent = Intent(this,MinqingfankuiActivity::class.java)
                // Extras are attached only when bundleOf returns a non-null bundle.
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                startActivity(intent)
                // Finishing removes this filter screen, so it is not left beneath the list screen
                // it opened.
                finish()
            }
        }
    }
}
