/*
 * Application class that opens Hawk storage on start and holds back crash reporting, HTTP client
 * setup and the refresh and empty-view defaults until a privacy flag is stored. onCreate reads
 * privacy_key, which is false when absent, and calls onAgreementPrivacy only when it is true.
 * Otherwise none of that setup happens here until something calls onAgreementPrivacy.
 */
package com.melvitia.smartyc.corelib

import android.view.LayoutInflater
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.orhanobut.hawk.Hawk
import com.melvitia.smartyc.corelib.http.CommonHeaderInterceptor
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.corelib.widget.LoadingHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.tencent.bugly.crashreport.CrashReport
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

open class MyApp:App() {
    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
        val privacy = Hawk.get<Boolean>("privacy_key", false)
        if (privacy) onAgreementPrivacy()
    }

    /**
     * Open so subclasses can extend it. Both services take Setting.baseUrl as read at this moment.
     * Each client gets its own CookieManager, so cookies are not shared between them. Timeouts are
     * 30 seconds to connect and one minute to read or write.
     */
    open fun onAgreementPrivacy() {
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
        ApiService.init(Setting.baseUrl,OkHttpClient.Builder().addInterceptor(CommonHeaderInterceptor())
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .cookieJar(JavaNetCookieJar(CookieManager())).connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.MINUTES).writeTimeout(1, TimeUnit.MINUTES))
        FileApiService.init(Setting.baseUrl,OkHttpClient.Builder()
                .cookieJar(JavaNetCookieJar(CookieManager())).connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.MINUTES).writeTimeout(1, TimeUnit.MINUTES))
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            LoadingHeader(LayoutInflater.from(context).inflate(R.layout.layout_loading,null,false))
        }

        @Suppress("DEPRECATION")
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context)
        }

        // Uses App.context because this creator receives no context argument.
        WrapRecyclerView.setDefaultEmptyLayoutCreator {
            LayoutInflater.from(App.context).inflate(R.layout.layout_empty_view,null,false)
        }
    }
}
