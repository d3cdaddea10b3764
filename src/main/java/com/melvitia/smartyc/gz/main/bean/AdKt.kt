/*
 * Turns a tapped banner into navigation. Ad.route picks a screen from the ad's numeric type, and
 * for service, news and external-link ads it also reports the click through updateDateAD.
 * updateDateAD wraps one click record in a request, takes the Api instance from ApiService's
 * shared cache or creates and caches it, and sends the upload without waiting on or using the
 * response. AdOld.routing does the same dispatch for the older banner shape, using its own type
 * codes, and never reports clicks. Both read login state and the access token from LoginLiveData,
 * and neither returns a value.
 */
package com.melvitia.smartyc.gz.main.bean

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.SystemUtil
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.ConvenientActivity
import com.melvitia.smartyc.gz.main.HuodongActivity
import com.melvitia.smartyc.gz.parking.activity.ParkingMonthlyCardActivity
import com.melvitia.smartyc.zw.AD.WebAdDetailActivity
import com.melvitia.smartyc.zw.web.WebJinrongActivity
import com.melvitia.smartyc.zw.web.WebViewActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.schedulers.Schedulers

/**
 * 1.APP详情
 * 2.APP服务大厅
 * 3.资讯
 * 4.h5外部站点
 * */
const val AD_DETAIL = 1
/**
 * The numbers match Ad.type. Any other value, including null, makes route do nothing.
 */
const val AD_SERVICE = 2
const val AD_ZIXUN = 3
const val AD_WAILIAN = 4

/**
 * The click types updateDateAD reports; AD_DETAIL clicks are never reported.
 */
const val AD_WAILIAN_CLICK = "01"
/**
 * Strings stored in Report's type field when a click is uploaded.
 */
const val AD_ZIXUN_CLICK = "02"
const val AD_SERVICE_CLICK = "03"


/**
 * A click is reported even when nothing opens, for example when the service level is not "1" to
 * "3" or consultId is null.
 */
fun Ad.route(context: Context) {
    when (type) {
        AD_DETAIL -> {   //1
            //判断是否登录
            if (LoginLiveData.isLogin) {
                // This path has no Setting.baseUrl prefix, unlike the news URL built for AD_ZIXUN.
                val bundle = bundleOf(
                    WebAdDetailActivity.URL0 to "h5/index.html#/advertising?id=$id&device=android"
                )
                val intent = Intent(context, WebAdDetailActivity::class.java)
                // Extras are attached only when bundleOf returns a non-null bundle. The same guard
                // is used on every intent in this file.
                if (bundle != null) intent.putExtras(bundle)
                context.startActivity(intent)
            } else {
                // A user who is not logged in gets only the login screen. Nothing here opens the
                // ad after login.
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
        AD_SERVICE -> { //2
            // The level is compared as a string. A null dataObj or service matches no branch, so
            // nothing opens but the click is still reported.
            when (dataObj?.service?.level) {
                "1" -> {//服务大厅项目
                    val bundle = bundleOf(
                        "INDEX_SERVICE_NAME_KEY" to (dataObj?.service?.serviceType?.type)
                    )
                    val intent = Intent(context, ConvenientActivity::class.java)
                    if (bundle != null) intent.putExtras(bundle)
                    context.startActivity(intent)
                }
                "2" -> {//服务大厅事项
                    (dataObj?.service?.services)?.let { it.routing(context) }
                }
                "3" -> {//服务大厅供应商
                    // A missing supplier id is interpolated as the text "null", which gives
                    // "?id=null".
                    val bundle = bundleOf(
                        WebAdDetailActivity.URL0 to "h5/index.html" +
                                "#/servicesAgent/details" +
                                "?id=${dataObj?.service?.servicesSupplier?.id}" +
                                "&device=android&conversion=1"
                    )
                    val intent = Intent(context, WebAdDetailActivity::class.java)
                    if (bundle != null) intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
            // This runs after the inner when, whichever level branch was taken.
            updateDateAD(this, AD_SERVICE_CLICK)
        }
        AD_ZIXUN -> { //3
            //zw新闻跳转
            dataObj?.consult?.consultId?.let { id ->
                val bundle = bundleOf(
                    "url_key" to Setting.baseUrl + "h5/index.html#/newsDetal?newsId=" + id + "&token=${if (TextUtils.isEmpty(LoginLiveData.accessToken)) "null" else LoginLiveData.accessToken}"
                )
                // The URL's token parameter is the literal text "null" when the access token is
                // null or empty.
                val intent = Intent(context, ZwWebViewActivity::class.java)
                if (bundle != null) intent.putExtras(bundle)
                context.startActivity(intent)
            }
            updateDateAD(this, AD_ZIXUN_CLICK)
        }
        AD_WAILIAN -> { //4
            //跳转页面
            dataObj?.outerUrl?.let { url ->
                if (url.contains("financial")) {
                    // Only URLs containing "financial" get extra query parameters, joined with "&"
                    // if the URL already has "?" and with "?" otherwise. For example,
                    // "a/financial?x=1" becomes "a/financial?x=1&device=android&version=…". A null
                    // realName is written as "null".
                    val bundle = bundleOf("url_key" to if (url.contains("?")) "$url&device=android&version=${SystemUtil.getVersionCode()}&username=${LoginLiveData.realName}&topCategory=4" else "$url?device=android&version=${SystemUtil.getVersionCode()}&username=${LoginLiveData.realName}&topCategory=4")
                    val intent = Intent(context, WebJinrongActivity::class.java)
                    if (bundle != null) intent.putExtras(bundle)
                    context.startActivity(intent)
                } else {
                    // All other external URLs are passed on unchanged.
                    val bundle = bundleOf("url_key" to url)
                    val intent = Intent(context, ZwWebViewActivity::class.java)
                    if (bundle != null) intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
            updateDateAD(this, AD_WAILIAN_CLICK)
        }
    }
}

/**
 * Each call uploads a single click, timestamped at call time with the current time in milliseconds
 * converted by toTimeString. A null ad id is sent as null.
 */
private fun updateDateAD(ad: Ad, type: String) { // 点击行为上传接口
    val list: MutableList<Report> = mutableListOf()
    list.add(
        Report(
            System.currentTimeMillis().toTimeString().toString(),
            ad.id?.toString(),
            type
        )
    ) //01外链,02资讯,03服务
    val request = ADdateUpRequest(list)
    // 复用缓存中的Api实例，没有则创建并放入缓存
    val api = synchronized(ApiService.retrofitServiceCache) {
        // Holding the cache's lock for the check and the store means concurrent callers create at
        // most one Api and then share it.
        if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
            val t = ApiService.retrofit.create(Api::class.java)
            ApiService.retrofitServiceCache[Api::class.java.name] = t
            t
        } else {
            // The cast assumes anything stored under this key is an Api.
            ApiService.retrofitServiceCache[Api::class.java.name] as Api
        }
    }
    // The subscription has empty handlers, so the upload runs fire-and-forget. Because an error
    // handler is given, RxJava does not raise its missing-error-handler exception when the request
    // fails.
    api.adUpdateDate(request)
        .toMain(Schedulers.io()).compose(HttpResultHandle.handle())
        .subscribe({ result -> }, { t -> }, {
        })
}

/**
 * 老版本banner路由转发
 * */
// 1->普通的url地址
// 2->h5定制
// 3->服务大厅
// 4->app活动详情
// 9,10->停车月卡

fun AdOld.routing(context: Context) {
    // A null type, or any code not listed below, opens nothing.
    when (type) {
        1 -> {
            // Returning here on null or empty is what keeps the !! on the next line from throwing.
            if (detailUrl.isNullOrEmpty()) return
            when {
                // A URL containing this marker opens the native HuodongActivity instead of a web
                // view.
                detailUrl!!.contains("ptyc=zw_help") -> {
                    context.startActivity(Intent(context, HuodongActivity::class.java))
                }
                else -> {
                    val bundle = bundleOf(
                        "url_key" to detailUrl
                    )
                    val intent = Intent(context, WebViewActivity::class.java)
                    if (bundle != null) intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
        }
        2 -> {//h5定制
            // For type 2, detailUrl is used as the news id. A null value is written into the URL
            // as "null".
            val bundle = bundleOf(
                "url_key" to Setting.baseUrl + "h5/index.html#/newsDetal?newsId=" + detailUrl + "&token=${if (TextUtils.isEmpty(LoginLiveData.accessToken)) "null" else LoginLiveData.accessToken}"
            )
            val intent = Intent(context, ZwWebViewActivity::class.java)
            if (bundle != null) intent.putExtras(bundle)
            context.startActivity(intent)
        }
        3 -> { //service 服务大厅
            // A null serviceLevel, or any other value, opens nothing.
            when (serviceLevel) {
                "1" -> {//服务大厅项目
                    val bundle = bundleOf(
                        "INDEX_SERVICE_NAME_KEY" to serviceName
                    )
                    val intent = Intent(context, ConvenientActivity::class.java)
                    if (bundle != null) intent.putExtras(bundle)
                    context.startActivity(intent)
                }
                "2" -> {//服务大厅事项
                    services?.let { it.routing(context) }
                }
                "3" -> {//服务大厅供应商
                    val bundle = bundleOf(
                        WebAdDetailActivity.URL0 to "h5/index.html" +
                                "#/servicesAgent/details" +
                                "?id=${servicesSupplier?.id}" +
                                "&device=android&conversion=1"
                    )
                    val intent = Intent(context, WebAdDetailActivity::class.java)
                    if (bundle != null) intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
        }
        4 -> { //4->app活动详情
            // Unlike type 2, the token is inserted as it is, so an empty token stays empty and a
            // null token becomes "null".
            val bundle = bundleOf(
                "url_key" to Setting.baseUrl + "h5/index.html#/activityDetal?activityId=" + detailUrl + "&token=${LoginLiveData.accessToken}"
            )
            val intent = Intent(context, WebViewActivity::class.java)
            if (bundle != null) intent.putExtras(bundle)
            context.startActivity(intent)
        }
        // Types 9 and 10 open the same screen and pass no data.
        9, 10 -> {//停车月卡
            context.startActivity(Intent(context, ParkingMonthlyCardActivity::class.java))
        }
    }
}
