/*
 * Routes a tapped hot-search entry to the screen it points at. HotSearch.route branches on
 * hotSearchType. Type 2 opens its own url in a web view at once. Types 1 and 3 first fetch details
 * through appHotSearchGet, which runs on the io scheduler and delivers on the main thread. Type 1
 * then opens the handling-notice screen, and type 3 hands the result to HotSearchSkipResult.route.
 * That second route acts only when status is "1" and chooses by joinType: a native feature picked
 * by interfaceDesc, an outer link, or a services-agent page. Screens from other modules are
 * started by class-name string through skipActivity, and several features open the login screen
 * instead when the user is not logged in.
 */
package com.melvitia.smartyc.zw.main.bean

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.zw.AD.WebAdDetailActivity
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.inquiries.activity.PrintingActivity
import com.melvitia.smartyc.zw.main.activity.AllGovernmentAffairsActivity
import com.melvitia.smartyc.zw.main.activity.GovernmentAffairsActivity
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import com.melvitia.smartyc.zw.reservation.activity.ActivityReservationBusiness
import com.melvitia.smartyc.zw.videoNow.VideoListActivity
import com.melvitia.smartyc.zw.web.WebJinrongActivity
import com.melvitia.smartyc.zw.web.WebViewActivity
import io.reactivex.schedulers.Schedulers

// Returns the cached ZwApi service, creating and caching it on first use
private fun zwApi(): ZwApi {
    // Locking on the shared cache makes the check and the create one atomic step, so two threads
    // cannot each build a ZwApi and overwrite each other's entry; the service's class name is the
    // cache key.
    synchronized(ApiService.retrofitServiceCache) {
        val name = ZwApi::class.java.name
        return if (ApiService.retrofitServiceCache[name] == null) {
            val t = ApiService.retrofit.create(ZwApi::class.java)
            ApiService.retrofitServiceCache[name] = t
            t
        } else {
            ApiService.retrofitServiceCache[name] as ZwApi
        }
    }
}

// Starts activity T with the given extras
private inline fun <reified T : Any> Context.startActivity(bundle: Bundle?) {
    // The function is inline with a reified T so that T's class literal is available at runtime; a
    // null bundle just means the intent carries no extras.
    val intent = Intent(this, T::class.java)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    startActivity(intent)
}

/**
 * Any hotSearchType other than 1, 2 or 3, including null, does nothing. The request is used only
 * by types 1 and 3, and isLogin only matters for type 3, where it is passed on to the result's
 * route.
 */
fun HotSearch.route(context: Context, request: HotSearchSkipRequest, isLogin: Boolean) {
    when (hotSearchType) {
        1 -> {
            // Completion is ignored; a failed lookup shows the error and leaves the user where
            // they were.
            zwApi().appHotSearchGet(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({

                    // The title falls back to "办理须知" when the server sends no name; governmentId
                    // is turned into a String, and a null stays null.
                    val bundle = bundleOf(
                        "id_key" to it.id,
                        "name_key" to (it.name ?: "办理须知"),
                        "gov_id_key" to it.governmentId?.toString(),
                        "xiao_duo_key" to it.xiaoduoUrl
                    )
                    context.startActivity<HandleNoticeActivity>(bundle)
                }, {
                    // A throwable without a message is reported with an empty string.
                    HttpErrorHandle.errorHandle(it.message ?: "")
                }, {

                })
        }
        // Type 2 needs no request, because this entry already carries its target url; a null url
        // is put into the extras as null.
        2 -> {
            val bundle = bundleOf(
                "url_key" to url
            )
            context.startActivity<WebViewActivity>(bundle)
        }
        3 -> {
            zwApi().appHotSearchGet(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    // Type 3 reads all of its routing from the fetched result rather than from
                    // this HotSearch, so the second route decides the destination.
                    it.route(context, isLogin)
                }, {
                    HttpErrorHandle.errorHandle(it.message ?: "")
                }, {

                })
        }
    }
}

/**
 * Starting an activity by class-name string lets this module open screens it has no compile-time
 * reference to; if that class is not part of the app, startActivity throws
 * ActivityNotFoundException.
 */
private fun skipActivity(context: Context, className: String) {
    Intent().apply {
        setClassName(context, className)
    }.run {
        context.startActivity(this)
    }
}

/**
 * Does nothing unless status is "1". joinType "2" opens a native feature named by interfaceDesc,
 * "3" opens an outer link and "1" opens a services-agent page; any other joinType is ignored.
 */
fun HotSearchSkipResult.route(context: Context, isLogin: Boolean) {

    if ("1" == this.status) {
        when (joinType) {
            "2" -> {
                when(interfaceDesc){
                    "zw_handle" -> {
                        // Login-gated features share this pattern: when isLogin is false, the
                        // login screen is opened in place of the feature.
                        if (isLogin) {
                            context.startActivity(Intent(context, AllGovernmentAffairsActivity::class.java))
                        } else {
                            skipActivity(context, "com.melvitia.smartyc.gz.login.activity.LoginActivity")

                        }
                    }
                    "zw_queuing" -> {
                        if (isLogin) {
                            context.startActivity(Intent(context, ActivityReservationBusiness::class.java))
                        } else {
                            skipActivity(context, "com.melvitia.smartyc.gz.login.activity.LoginActivity")
                        }
                    }
                    "zw_ask" -> {
                        if (isLogin) {
                            skipActivity(context, "com.melvitia.smartyc.gz.main.ASKActivity")
                        } else {
                            skipActivity(context, "com.melvitia.smartyc.gz.login.activity.LoginActivity")
                        }

                    }
                    "zw_industry" -> {
                    }
                    "zw_help" -> {
                        if (isLogin) {
                            context.startActivity(Intent(context, GovernmentAffairsActivity::class.java))
                        } else {
                            skipActivity(context, "com.melvitia.smartyc.gz.login.activity.LoginActivity")

                        }
                    }
                    "zw_print" -> {
                        // Printing, the museum, video, bus, water and phone-type payments and the
                        // monthly card open without any login check.
                        context.startActivity(Intent(context, PrintingActivity::class.java))
                    }

                    "yy_museum" ->{
                        skipActivity(context, "com.melvitia.smartyc.gz.exhibition.activity.ExhibitionActivity")
                    }
                    "cx_video" -> {
                        context.startActivity(Intent(context, VideoListActivity::class.java))
                    }
                    "cx_bus" -> {
                        skipActivity(context, "com.melvitia.smartyc.gz.buslines.BusQueryActivity")
                    }
                    "jf_water" -> {
                        skipActivity(context, "com.melvitia.smartyc.gz.payment.activity.WaterFeeActivity")
                    }
                    "jf_parking" -> {
                        if (isLogin) {
                            skipActivity(context, "com.melvitia.smartyc.gz.parking.activity.ParkMapViewActivity")
                        } else {
                            skipActivity(context, "com.melvitia.smartyc.gz.login.activity.LoginActivity")

                        }
                    }
                    "jf_tel" -> {
                        skipActivity(context, "com.melvitia.smartyc.gz.payment.activity.PhonePaymentActivity")

                    }
                    "jf_flow" -> {
                        skipActivity(context, "com.melvitia.smartyc.gz.payment.activity.FlowPaymentActivity")

                    }
                    "jf_qq" -> {
                        skipActivity(context, "com.melvitia.smartyc.gz.payment.activity.QCoinPaymentActivity")

                    }
                    "jf_mobile" -> {
                        skipActivity(context, "com.melvitia.smartyc.gz.payment.activity.MobilePaymentActivity")

                    }
                    "jf_broadband" -> {
                        skipActivity(context, "com.melvitia.smartyc.gz.payment.activity.BroadbandPaymentActivity")

                    }
                    "jf_card" -> {
                        skipActivity(context, "com.melvitia.smartyc.gz.parking.activity.ParkingMonthlyCardActivity")
                    }
                    "jinrong_jigou" -> {
                        // The financial entries open H5 routes under Setting.baseUrl in
                        // WebJinrongActivity; of the four, only the consultation page requires
                        // login.
                        val bundle = bundleOf("url_key" to Setting.baseUrl + "h5/index.html#/financialOrganization/index?device=android")
                        context.startActivity<WebJinrongActivity>(bundle)
                    }
                    "jinrong_chanpin" -> {
                        val bundle = bundleOf("url_key" to Setting.baseUrl + "h5/index.html#/financialProducts/index?device=android")
                        context.startActivity<WebJinrongActivity>(bundle)
                    }
                    "jinrong_zixun" -> {
                        if (isLogin){
                            val bundle = bundleOf("url_key" to Setting.baseUrl + "h5/index.html#/financialConsultation/index?device=android")
                            context.startActivity<WebJinrongActivity>(bundle)
                        }else{
                            skipActivity(context, "com.melvitia.smartyc.gz.login.activity.LoginActivity")
                        }

                    }
                    "jinrong_daikuan" -> {
                        val bundle = bundleOf("url_key" to Setting.baseUrl + "h5/index.html#/financialCredit/index?device=android")
                        context.startActivity<WebJinrongActivity>(bundle)
                    }
                    else -> {
                        // An interfaceDesc this switch does not know, including null, is treated
                        // as a feature this build lacks. The user is prompted to update, and
                        // confirming opens the settings screen. The cancel handler is empty.
                        val v = CommonDialog(CommonDialog.Type.COMMON, context)
                                .setContent(
                                        "您当前使用的软件版本太低，无法体验新功能！请更新后使用，谢谢！"
                                )
                                .setCancel("稍后更新") {

                                }
                                .setConfirm("立即更新") {
                                    skipActivity(context, "com.melvitia.smartyc.gz.personal.activity.SettingActivity")

                                }
                        v.show()
                    }


                }
            }
            "3" -> {
                // The outer link address is passed as it is, without any check.
                val bundle = bundleOf("url_key" to this.outerChainAddr)
                context.startActivity<WebViewActivity>(bundle)
            }
            "1" -> {
                // When isSingleSupplier is "T", the details page for id opens; otherwise the list
                // page opens. Unlike the financial URLs, these paths are not prefixed with
                // Setting.baseUrl. For example, id 42 gives
                // "h5/index.html#/servicesAgent/details?id=42&device=android&conversion=1".
                if (isSingleSupplier == "T") {
                    val bundle = bundleOf(WebAdDetailActivity.URL0 to "h5/index.html#/servicesAgent/details?id=$id&device=android&conversion=1")
                    context.startActivity<WebAdDetailActivity>(bundle)
                } else {
                    val bundle = bundleOf(WebAdDetailActivity.URL0 to "h5/index.html#/servicesAgent/list?id=$id&device=android")
                    context.startActivity<WebAdDetailActivity>(bundle)
                }
            }
        }
    }

}
