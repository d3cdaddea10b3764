/*
 * Shows a scrollable list of Government entries that the user can pick from, plus close and about
 * buttons. On creation the RecyclerView gets a linear layout and a MultiTypeAdapter with
 * GovernmentItemBinder registered. The entries are then requested from ZwApi. The result goes
 * through setAdapter, which rebuilds the shared items list with a fixed local entry placed first.
 */
package com.melvitia.smartyc.gz.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.widget.matter.GovernmentItemBinder
import com.melvitia.smartyc.gz.widget.matter.SelectGovernmentPopup
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.BusinessRequest
import com.melvitia.smartyc.zw.main.bean.Government
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.MultiTypeAdapter

class ASKActivity : BaseActivity() {

    private val selectMatterPopup: SelectGovernmentPopup by lazy {
        SelectGovernmentPopup(
            this
        )
    }

    private val adapter = MultiTypeAdapter()

    private val items = ArrayList<Government>()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, or Android throws; this call
        // comes before it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask)

        findViewById<ImageButton>(R.id.close_button).setOnClickListener {
            finish()
        }


        val aboutButton = findViewById<ImageButton>(R.id.about_button)
        // throttleFirst keeps only the first click in each one-second window, so fast repeated
        // taps open one dialog, not several.
        RxView.clicks(aboutButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                CommonDialog(CommonDialog.Type.ERROR, this)
                    .setTitle("关于人工客服")
                    .setContent(
                        "1、请选择事项所在窗口，将为您接通视频客服坐席，提供咨询或在线办理服务。" +
                                "\n2、本通话为单向视频通话，客服仅能与您语音通话，无法获取您的视频信息，无需担心隐私泄漏，请知悉。"
                    )
                    .setCancel("我知道了") { }
                    .apply {
                        // Left-aligns the dialog's content text. The cast assumes
                        // content_text_view is a TextView.
                        val textView = dialog.findViewById<View>(R.id.content_text_view)
                        (textView as TextView).gravity = Gravity.LEFT
                    }.show()
            }


        findViewById<RecyclerView>(R.id.module_recycler_view).apply {
            layoutManager =
                LinearLayoutManager(this@ASKActivity)
        }
        // The Government binder is registered before any items arrive, so the adapter can bind
        // them once setAdapter supplies the list.
        adapter.register(Government::class.java, GovernmentItemBinder())

        findViewById<RecyclerView>(R.id.module_recycler_view).apply {
            adapter = this@ASKActivity.adapter

        }

        // The request runs on the io scheduler and the result reaches setAdapter on the main
        // thread; the subscription is handed to addToCompositeDisposable.
        addToCompositeDisposable(
            ApiService.api<ZwApi>().getGovernment(BusinessRequest("Y","Y",null,null)).toMain(Schedulers.io()).compose(HttpResultHandle.handle())
                .subscribe({
                    setAdapter(it)
                }, {

                }, {

                })
        )

    }

    /**
     * If the server returns 3 entries, the list holds 4 rows with the fixed entry at index 0. An
     * empty response leaves only that row.
     */
    fun setAdapter(moduleList: List<Government>) {
        items.clear()
        items.add(getFirstItem())
        items.addAll(moduleList)
        adapter.items = items
        findViewById<RecyclerView>(R.id.module_recycler_view).apply {
            adapter = this@ASKActivity.adapter
        }
    }

    /**
     * Only governmentName is set; every other field keeps the default from Government().
     */
    private fun getFirstItem(): Government {
       var firstItem = Government()
        firstItem.governmentName = "总台咨询"
        return firstItem

    }

}
