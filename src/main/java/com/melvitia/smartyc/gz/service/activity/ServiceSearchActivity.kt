/*
 * Searches services by keyword and shows the results in a RecyclerLayout. There are two triggers:
 * each non-empty text change sends a request and cancels the one before it, while the keyboard's
 * search action hides the keyboard and sends the same request for the current text. Both paths get
 * the Retrofit Api from a shared cache under a lock, unwrap the response with HttpResultHandle,
 * pass the list through quchufeishangyeyonghu and set it as the items. Subscriptions are added to
 * the composite disposable provided by BaseActivity.
 */
package com.melvitia.smartyc.gz.service.activity

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.quchufeishangyeyonghu
import com.melvitia.smartyc.gz.service.adapter.ServiceSearchItemBinder
import com.melvitia.smartyc.gz.service.bean.ServiceSearchRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ServiceSearchActivity : BaseActivity(){
    /**
     * Holds only the newest text-change request, so the next keystroke can dispose it before a
     * stale response replaces newer results.
     */
    private var searchDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_search)
        findViewById<ImageButton>(R.id.back_button).let {
            // throttleFirst ignores any further back taps within one second of the first, so
            // finish runs once per burst of taps.
            addToCompositeDisposable(RxView.clicks(it)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    finish()
                })
        }
        findViewById<RecyclerLayout>(R.id.service_search_recycler_layout).register(Service::class.java, ServiceSearchItemBinder())
        // The list only scrolls; pure scroll mode turns off pull-to-refresh and load-more on the
        // refresh layout.
        findViewById<RecyclerLayout>(R.id.service_search_recycler_layout).refreshLayout.setEnablePureScrollMode(true)
        // Clearing the text sends no request, so the last results stay on screen.
        addToCompositeDisposable(RxTextView.textChanges(findViewById<EditText>(R.id.search_edit_text)).subscribe {
            if (it.isNotEmpty()){
                // Reuse the cached Retrofit service, creating it on first use
                val api = synchronized(ApiService.retrofitServiceCache) {
                    if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                        val service = ApiService.retrofit.create(Api::class.java)
                        ApiService.retrofitServiceCache[Api::class.java.name] = service
                        service
                    } else {
                        ApiService.retrofitServiceCache[Api::class.java.name] as Api
                    }
                }
                // Disposing the previous request keeps results in typing order: typing "ab"
                // quickly cancels the request for "a", so its response is never shown.
                searchDisposable?.dispose()
                searchDisposable = api.getServicesByKeyWord(ServiceSearchRequest(it.toString()))
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle<List<Service>>())
                    .subscribe ({
                        // Results here go through quchufeishangyeyonghu before display. The
                        // search-action path below does the same.
                        findViewById<RecyclerLayout>(R.id.service_search_recycler_layout).setItems(
                            it.toMutableList().quchufeishangyeyonghu().toMutableList())
                    },{
                        // Errors that carry no message are dropped silently.
                        it?.message?.let {
                            HttpErrorHandle.errorHandle(it)
                        }
                    },{
                    })
                addToCompositeDisposable(searchDisposable!!)
            }
        })

        findViewById<EditText>(R.id.search_edit_text).setOnEditorActionListener { v, actionId, event ->
            //点击搜索的时候隐藏软键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // This relies on a view having focus, which is normally the edit text that sent
                // the action.
                manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                if (findViewById<EditText>(R.id.search_edit_text).text.isNotEmpty()) {
                    // Reuse the cached Retrofit service, creating it on first use
                    val api = synchronized(ApiService.retrofitServiceCache) {
                        if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                            val service = ApiService.retrofit.create(Api::class.java)
                            ApiService.retrofitServiceCache[Api::class.java.name] = service
                            service
                        } else {
                            ApiService.retrofitServiceCache[Api::class.java.name] as Api
                        }
                    }
                    // This request is not stored in searchDisposable, so typing afterwards does
                    // not cancel it.
                    addToCompositeDisposable(api
                        .getServicesByKeyWord(ServiceSearchRequest(findViewById<EditText>(R.id.search_edit_text).text.toString()))
                        .toMain(Schedulers.io())
                        .compose(HttpResultHandle.handle<List<Service>>())
                        .subscribe ({
                            findViewById<RecyclerLayout>(R.id.service_search_recycler_layout).setItems(
                                it.toMutableList().quchufeishangyeyonghu().toMutableList())
                        }, {
                            it?.message?.let {
                                HttpErrorHandle.errorHandle(it)
                            }
                        }, {}))
                }
            }
            // Returning false leaves the action unconsumed, so the default handling of the editor
            // action still runs.
            false
        }

    }
}
