/*
 * Lists news items from one Api request inside a pull-to-refresh layout. Opening the screen starts
 * a refresh, and each refresh runs getLatestActivity, which fetches through the shared Retrofit
 * service cache and refills list in place. The adapter, list and request stay the same instances
 * for the activity's lifetime.
 */
package com.melvitia.smartyc.gz.main

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.main.adater.LatestActivityAdapter
import com.melvitia.smartyc.gz.news.bean.News
import com.melvitia.smartyc.gz.news.bean.NewsRequest
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.schedulers.Schedulers
import android.widget.ImageView
import java.util.ArrayList

class LatestActivityActivity : BaseActivity() {
    /**
     * This is built on first access, when it is set on the RecyclerView, and it keeps a reference
     * to list. So list must be cleared and refilled in place, never reassigned.
     */
    val adapter by lazy {
        LatestActivityAdapter(this@LatestActivityActivity, list)
    }
    var list = ArrayList<News>()
    val request: NewsRequest=NewsRequest()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_latest_activity)
        title="最新活动"
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            getLatestActivity(it)
        }
        // Load-more finishes at once without a request, so only what one refresh returns is ever
        // shown.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            it.finishLoadMore()
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager=LinearLayoutManager(this@LatestActivityActivity)
        findViewById<RecyclerView>(R.id.recycler_view).adapter=adapter
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // Scrolling to the top is skipped while nothing has loaded.
            if (list.size != 0) {
                findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
                findViewById<RecyclerView>(R.id.recycler_view).layoutManager?.scrollToPosition(0)
            }
        }
    }
    fun getLatestActivity(refreshlayout: RefreshLayout){
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            val name = Api::class.java.name
            // The cache is keyed by the interface's class name. A miss creates and stores the
            // service under the lock, so concurrent callers share one instance.
            if (ApiService.retrofitServiceCache[name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[name] = t
                t
            } else {
                ApiService.retrofitServiceCache[name] as Api
            }
        }
        addToCompositeDisposable(
            api
                .getLatestActivity(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    // The spinner stops on success and on error alike, so a failed request never
                    // leaves the layout refreshing.
                    refreshlayout.finishRefresh()
                    // A null or empty item list keeps the old entries on screen instead of
                    // blanking them.
                    if (!it?.items.isNullOrEmpty()) {
                        list.clear()
                        list.addAll(it?.items?: emptyList())
                        adapter.update(list)
                    }
                }, {
                    refreshlayout.finishRefresh()
                }))
    }
}
