/*
 * Shows a refreshable list of project items for the current user and opens web pages for adding
 * entries or viewing statistics. Each list load sends a request built from the optional status
 * filter, always clears the RecyclerLayout first, then fills it with any returned items. The
 * pull-to-refresh handler and the select-all checkbox run the same request, and the shared status
 * field means a refresh keeps whatever filter the checkbox last set. roleType decides which action
 * buttons are shown, and accessToken is appended to every web URL.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.inquiries.adapter.GoneyeItemBinder
import com.melvitia.smartyc.zw.inquiries.bean.GongyeListResult
import com.melvitia.smartyc.zw.inquiries.bean.GonyeListRequest
import com.melvitia.smartyc.zw.web.WebGoneye100Activity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.schedulers.Schedulers

class Gongye100tianPlan : AppCompatActivity() {
    /**
     * Read once, on first access, from the launching intent; it stays null if the extra is absent,
     * and then both role buttons are hidden.
     */
    val roleType: String? by lazy { intent.getStringExtra(Gongye100tianActivity.ROLETYPE) }
    /**
     * Filter sent with every list request: null when the checkbox is unchecked, 2 when it is
     * checked.
     */
    var status: Int? = null

    /**
     * Backed by shared preferences with an empty default, so a missing token still produces a URL,
     * with an empty token value.
     */
    var accessToken: String by PropertyBySharedPref(default = "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gongye100tian_plan)
        findViewById<TextView>(R.id.tv_activity_title).text = "永川区工业项目100天开工计划"
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener { finish() }

        val refreshLayout = findViewById<RecyclerLayout>(R.id.gongye_recycler_layout).refreshLayout
        // Only full reloads happen here, because the request has no paging.
        refreshLayout.setEnableLoadMore(false)
        val itemBinder = GoneyeItemBinder(roleType)
        findViewById<RecyclerLayout>(R.id.gongye_recycler_layout).register(GongyeListResult::class.java,itemBinder)

        findViewById<RecyclerLayout>(R.id.gongye_recycler_layout).setOnRefresh {
            // The refresh indicator is stopped before the request is sent, so it never waits for
            // the network result.
            it.finishRefresh()
            zwApi().gongyeList(GonyeListRequest(status))
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle<List<GongyeListResult>>())
                    .subscribe({
                        // Clearing first means a null or empty response leaves an empty list
                        // instead of the previous rows.
                        findViewById<RecyclerLayout>(R.id.gongye_recycler_layout).setItems(ArrayList<GongyeListResult>().toMutableList())
                        if (it!=null&&it.isNotEmpty()){
                            findViewById<RecyclerLayout>(R.id.gongye_recycler_layout).setItems(it!!.toMutableList())
                        }

                    },{
                        // Errors without a message are dropped silently.
                        it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                    },{

                    })
        }

        // Only the "secretary" role sees the add button.
        if (roleType=="secretary"){
            findViewById<TextView>(R.id.tv_new_add).visible()
        }else{
            findViewById<TextView>(R.id.tv_new_add).gone()
        }
        // Only the "leader" and "deptleader" roles see the statistics button; any other value,
        // including null, hides it.
        if (roleType=="leader"||roleType=="deptleader"){
            findViewById<TextView>(R.id.tv_shuju_tongji).visible()
        }else{
            findViewById<TextView>(R.id.tv_shuju_tongji).gone()
        }

        findViewById<TextView>(R.id.tv_new_add).setOnClickListener {
            showBottomDialog()

        }

        findViewById<TextView>(R.id.tv_shuju_tongji).setOnClickListener {
            val bundle = bundleOf(
                    WebGoneye100Activity.URL0 to Setting.baseUrl+"h5/index.html#/summarySheet/index?token=$accessToken&device=android",
                    WebGoneye100Activity.TITLE to "项目数据统计"
            )
            startActivity(Intent(this, WebGoneye100Activity::class.java).apply {
                putExtras(bundle)
            })
        }
        // Toggling immediately reloads with the new filter; later refreshes reuse the same status
        // because it is stored in the field.
        findViewById<CheckBox>(R.id.cb_quanxuan).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                status = 2
            }else{
                status = null
            }
            zwApi().gongyeList(GonyeListRequest(status))
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle<List<GongyeListResult>>())
                    .subscribe({
                        // Same clear-then-fill step as the refresh handler, so both paths show
                        // identical results for the same status.
                        findViewById<RecyclerLayout>(R.id.gongye_recycler_layout).setItems(ArrayList<GongyeListResult>().toMutableList())
                        if (it!=null&&it.isNotEmpty()){
                            findViewById<RecyclerLayout>(R.id.gongye_recycler_layout).setItems(it!!.toMutableList())
                        }

                    },{
                        it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                    },{

                    })
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onCreate has registered the refresh handler, so a refresh can be
        // requested on first start and again each time the user returns, for example from the web
        // pages.
        findViewById<RecyclerLayout>(R.id.gongye_recycler_layout).autoRefresh()

    }

    // Reuses the cached Retrofit service, creating and caching it on first use
    private fun zwApi(): ZwApi {
        // Locking the shared cache map keeps two callers from each creating and storing a separate
        // instance for the same key.
        synchronized(ApiService.retrofitServiceCache) {
            val cached = ApiService.retrofitServiceCache[ZwApi::class.java.name]
            if (cached == null) {
                val api = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = api
                return api
            }
            // The cast assumes that only a ZwApi instance is ever stored under this class-name
            // key.
            return cached as ZwApi
        }
    }

    private fun showBottomDialog(){
        //1、使用Dialog、设置style
        val dialog = Dialog(this, R.style.BottomDialog)
        //2、设置布局
        val contentView = LayoutInflater.from(this@Gongye100tianPlan).inflate(R.layout.dialog_layout_gongye100,null)
        dialog.setContentView(contentView)
        val layoutParams = contentView.layoutParams
        // The layout params are read only after setContentView, because a view inflated with a
        // null root has none until it is attached. Setting the width to the screen width makes the
        // sheet span the display.
        layoutParams.width = resources.displayMetrics.widthPixels
        contentView.layoutParams = layoutParams
        //3、设置窗口的属性
        dialog.window!!.setGravity(Gravity.BOTTOM)
        //设置弹窗弹出弹入动画
        dialog.window!!.setWindowAnimations(R.style.BottomDialog_Animation)
        //4、设置具体的业务逻辑

        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Closing discards the dialog, and a new one is built on the next tap of the add
            // button.
            dialog.dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_new_xiangmu).setOnClickListener {
            // The dialog is dismissed before navigation, so it is gone when the user returns.
            dialog.dismiss()
            val bundle = bundleOf(
                    "url_key" to Setting.baseUrl+"dynamic-form-mobile/dist/#/matterGroup?matterId=1430&token=$accessToken"
            )
            startActivity(Intent(this, ZwWebViewActivity::class.java).apply {
                putExtras(bundle)
            })
        }
        // Opens the same web form as the new-entry option, with an added history flag in the URL.
        contentView.findViewById<TextView>(R.id.tv_now_xiangmu).setOnClickListener {
            dialog.dismiss()
            val bundle = bundleOf(
                    "url_key" to Setting.baseUrl+"dynamic-form-mobile/dist/#/matterGroup?matterId=1430&history=true&token=$accessToken"
            )
            startActivity(Intent(this, ZwWebViewActivity::class.java).apply {
                putExtras(bundle)
            })
        }
        //5、弹出dialog
        dialog.show()
    }

}
