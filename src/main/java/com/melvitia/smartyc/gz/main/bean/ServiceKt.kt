/*
 * Takes a list of service menu entries, keeps the ones that can be shown, and sends the user to
 * the screen for a chosen entry. filterService keeps entries whose status is "1" or "2" and
 * returns a fresh copy through quchufeishangyeyonghu. routing then reads status, joinType and
 * interfaceDesc on one entry to pick an activity and, for web pages, the URL passed in its extras.
 * Many branches read the shared LoginLiveData state (isLogin, account, accessToken, realName) at
 * the moment of the tap. When the user is not logged in, those branches start LoginActivity
 * instead, and each branch starts at most one activity from the given context.
 */
package com.melvitia.smartyc.gz.main.bean

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import java.net.URLEncoder
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.startAuth
import com.melvitia.smartyc.gz.buslines.BusQueryActivity
import com.melvitia.smartyc.gz.exhibition.activity.ExhibitionActivity
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.fragment.CardNoticeActivity
import com.melvitia.smartyc.gz.parking.activity.ParkMapViewActivity
import com.melvitia.smartyc.gz.payment.activity.BroadbandPaymentActivity
import com.melvitia.smartyc.gz.payment.activity.FlowPaymentActivity
import com.melvitia.smartyc.gz.payment.activity.MobilePaymentActivity
import com.melvitia.smartyc.gz.payment.activity.PhonePaymentActivity
import com.melvitia.smartyc.gz.payment.activity.QCoinPaymentActivity
import com.melvitia.smartyc.gz.payment.activity.WaterFeeActivity
import com.melvitia.smartyc.zw.AD.WebAdDetailActivity
import com.melvitia.smartyc.zw.inquiries.activity.PrintingActivity
import com.melvitia.smartyc.zw.reservation.activity.ActivityReservationBusiness
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import com.melvitia.smartyc.zw.videoNow.VideoListActivity
import com.melvitia.smartyc.zw.web.WebJinrongActivity
import com.melvitia.smartyc.zw.web.WebViewActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

/**
 * Returns a new ArrayList holding every element of the receiver in the same order, so the caller
 * can change the result without touching the source list. An empty receiver gives an empty list.
 */
fun List<Service>.quchufeishangyeyonghu(): List<Service> {
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    val temp = ArrayList<Service>()
    for (t in this) {
        temp.add(t)
    }
    return temp
}
/**
 * Builds the result from scratch rather than filtering in place, so the caller's list is never
 * modified. A null input yields an empty list instead of null.
 */
fun filterService(servicesList: List<Service>?): List<Service> {
    val temp = ArrayList<Service>()
    if (null != servicesList) {
        for (service in servicesList) {
            // Only the exact strings "1" and "2" survive. For example, statuses ["1", "0", "2",
            // null] keep the first and third entries.
            if (service.status=="1"||service.status=="2") {
                temp.add(service)
            }
        }
    }
    // The filtered list passes through quchufeishangyeyonghu, which as written copies it
    // unchanged.
    return temp.quchufeishangyeyonghu()
}
/**
 * Nothing is launched when status is anything but "1", so entries with status "2" that
 * filterService kept open nothing here. Nothing is launched either when joinType is not "1", "2"
 * or "3", or when interfaceDesc matches no branch.
 */
fun Service.routing(context: Context) {
    when (this.status) {
        "1" -> {//导流
            // joinType picks the kind of target: "1" an app-market page in WebAdDetailActivity,
            // "2" a screen chosen by interfaceDesc, and "3" the link held in outerChainAddr.
            when (this.joinType) {
                "1" ->//应用市场 跳拼接后的地址
                {
                    // Only the exact string "T" counts as a single supplier; null or any other
                    // value opens the list page. With id 42, the single-supplier path is
                    // "h5/index.html#/servicesAgent/details?id=42&device=android&conversion=1".
                    if ("T" == this.isSingleSupplier) {
                        //直接打开应用详情
                        bundleOf(
                            WebAdDetailActivity.URL0 to
                                    "h5/index.html#/servicesAgent/details?id="
                                    + id + "&device=android&conversion=1"
                        ).let { bundle ->
                            context.startActivity(Intent(context, WebAdDetailActivity::class.java).apply {
                                // The result of bundleOf is treated as nullable here, so extras
                                // are attached only when a bundle came back; the activity is
                                // started either way.
                                bundle?.let { putExtras(it) }
                            })
                        }
                    } else {
                        // On the multi-supplier path, the same id goes to the list route, without
                        // the conversion parameter.
                        bundleOf(
                            WebAdDetailActivity.URL0 to
                                    "h5/index.html#/servicesAgent/list?id="
                                    + id + "&device=android"
                        ).let { bundle ->
                            context.startActivity(Intent(context, WebAdDetailActivity::class.java).apply {
                                bundle?.let { putExtras(it) }
                            })
                        }
                    }
                }
                "2" ->//原生应用的判断要跳转的界面
                    when (this.interfaceDesc) {
                        "zw_queuing"//我要取号, 只针对登录用户
                        -> {
                            // isLogin is read at tap time. A logged-out user is sent to
                            // LoginActivity, and this function does not reopen the queuing screen
                            // after login.
                            if (LoginLiveData.isLogin) {
                                context.startActivity(Intent(context, ActivityReservationBusiness::class.java))
                            } else {
                                context.startActivity(Intent(context, LoginActivity::class.java))
                            }
                        }
                        "zw_ask"//智能问答,只针对用户
                        -> {
                            if (LoginLiveData.isLogin) {
                                // The Q&A page opens in ZwWebViewActivity under the "url_key"
                                // extra, the same key most of the other web branches here use for
                                // their address.
                                bundleOf("url_key" to "https://open.web.portal.example/xiaohui/#/").let { bundle ->
                                    context.startActivity(
                                        Intent(
                                            context,
                                            ZwWebViewActivity::class.java
                                        ).apply {
                                            bundle?.let { putExtras(it) }
                                        })
                                }
                            } else {
                                context.startActivity(Intent(context, LoginActivity::class.java))
                            }
                        }
                        "zw_help"//求证打办，只针对用户
                        -> {
                            if (LoginLiveData.isLogin) {
                                // LoginLiveData.account is appended as the phone query value as it
                                // stands at the moment of the tap.
                                bundleOf("url_key" to "https://yc.release.web.portal.example/dist/#/videocall?phone="
                                        + LoginLiveData.account).let { bundle ->
                                    context.startActivity(
                                        Intent(
                                            context,
                                            ZwWebViewActivity::class.java
                                        ).apply {
                                            bundle?.let { putExtras(it) }
                                        })
                                }
                            } else {
                                context.startActivity(Intent(context, LoginActivity::class.java))
                            }
                        }
                        "jf_mobile"//缴费-手机账单
                        -> context.startActivity(
                            Intent(
                                context,
                                MobilePaymentActivity::class.java
                            )
                        )
                        "jf_flow"//缴费-套餐与流量
                        -> context.startActivity(
                            Intent(
                                context,
                                FlowPaymentActivity::class.java
                            )
                        )
                        "jf_qq"//缴费-Q币充值
                        -> context.startActivity(
                            Intent(
                                context,
                                QCoinPaymentActivity::class.java
                            )
                        )
                        "jf_broadband"//缴费-宽带及数字电视
                        -> context.startActivity(
                            Intent(
                                context,
                                BroadbandPaymentActivity::class.java
                            )
                        )
                        "jf_tel"//缴费-固定电话
                        -> context.startActivity(
                            Intent(
                                context,
                                PhonePaymentActivity::class.java
                            )
                        )
                        "jf_water"//缴费-水费缴纳
                        -> context.startActivity(
                            Intent(
                                context,
                                WaterFeeActivity::class.java
                            )
                        )
                        "jf_card"//缴费-银行卡
                        -> {
                            // CardNoticeActivity is launched through its own start helper rather
                            // than a plain Intent, and without a login check.
                            CardNoticeActivity.start(context)
                        }
                        "jf_parking"//缴费-停车费
                        -> {
                            // Unlike the payment entries above, which open without a check,
                            // parking requires login.
                            if (LoginLiveData.isLogin) {
                                context.startActivity(
                                    Intent(
                                        context,
                                        ParkMapViewActivity::class.java
                                    )
                                )
                            } else {
                                context.startActivity(Intent(context, LoginActivity::class.java))
                            }
                        }
                        "yy_museum"//预约-博物馆
                        -> {
                            context.startActivity(Intent(context, ExhibitionActivity::class.java))
                        }
                        "cx_bus"//查询-公交查询
                        -> context.startActivity(Intent(context, BusQueryActivity::class.java))
                        "cx_video"//查询-视频导览
                        -> {
                            context.startActivity(Intent(context, VideoListActivity::class.java))
                        }
                        "zw_print"//查询-办件打印
                        -> {
                            context.startActivity(Intent(context, PrintingActivity::class.java))
                        }
                        "zw_handle"//政务 - 我要办事
                        -> {
                            // The launch of ZwWebViewActivity sits inside the block given to
                            // context.startAuth, so startAuth decides whether and when it runs.
                            // The account is read only when the block runs.
                            context.startAuth {
                                bundleOf("url_key" to "https://open.web.portal.example/fuwugongshe/" +
                                        "#/pages/main/matterPage/matterPage?phone=" + LoginLiveData.account).let { bu ->
                                    context.startActivity(
                                        Intent(
                                            context,
                                            ZwWebViewActivity::class.java
                                        ).apply {
                                            bu?.let { putExtras(it) }
                                        })
                                }
                            }
                        }
                        "zw_industry" -> {//行业服务

                        }
                        "jinrong_chanpin" -> {//金融产品
                            // Financial pages are built from Setting.baseUrl plus a route, so the
                            // full address follows whatever base URL is configured. Products and
                            // institutions open without login.
                            bundleOf(
                                "url_key" to
                                        Setting.baseUrl + "h5/index.html#/financialProducts/index?device=android"
                            ).let { bundle ->
                                context.startActivity(
                                    Intent(
                                        context,
                                        WebJinrongActivity::class.java
                                    ).apply {
                                        bundle?.let { putExtras(it) }
                                    })
                            }
                        }
                        "jinrong_jigou" -> {//金融机构
                            // Institutions follow the same pattern as products and differ only in
                            // the route name.
                            bundleOf(
                                "url_key" to
                                        Setting.baseUrl + "h5/index.html#/financialOrganization/index?device=android"
                            ).let { bundle ->
                                context.startActivity(
                                    Intent(
                                        context,
                                        WebJinrongActivity::class.java
                                    ).apply {
                                        bundle?.let { putExtras(it) }
                                    })
                            }
                        }
                        "jinrong_zixun" -> {//金融资讯
                            // Financial news and loans require login; a logged-out user gets
                            // LoginActivity instead.
                            if (LoginLiveData.isLogin) {
                                bundleOf(
                                    "url_key" to
                                            Setting.baseUrl + "h5/index.html#/financialConsultation/index?device=android"
                                ).let { bundle ->
                                    context.startActivity(
                                        Intent(
                                            context,
                                            WebJinrongActivity::class.java
                                        ).apply {
                                            bundle?.let { putExtras(it) }
                                        })
                                }
                            } else {
                                context.startActivity(Intent(context, LoginActivity::class.java))
                            }

                        }
                        "jinrong_daikuan" -> {//贷款
                            if (LoginLiveData.isLogin) {
                                bundleOf(
                                    "url_key" to
                                            Setting.baseUrl + "h5/index.html#/financialCredit/index?device=android"
                                ).let { bundle ->
                                    context.startActivity(
                                        Intent(
                                            context,
                                            WebJinrongActivity::class.java
                                        ).apply {
                                            bundle?.let { putExtras(it) }
                                        })
                                }
                            } else {
                                context.startActivity(Intent(context, LoginActivity::class.java))
                            }
                        }
                    }
                "3" -> {//http/h5
                    //规则
                    //URL后无参数：URL?token=""&username=""
                    //URL后有参数：URL+&token=""&username=""
                    // 例如：
                    //其中topCategory代表服务类型，3为便民服务，4为政府服务。
                    //http://host.example/h5/index.html#/Weather/index?token=<token>&username=<username>&topCategory=4
                    this.outerChainAddr?.let {
                        // A null outerChainAddr makes this whole branch do nothing. Token and real
                        // name are URL-encoded as UTF-8. Because toString() on a null value gives
                        // "null", a missing token or name is sent as the text "null". topCategory
                        // is always 4 here.
                        val query = "token=" + URLEncoder.encode(LoginLiveData.accessToken.toString(), "UTF-8") +
                                "&username=" + URLEncoder.encode(LoginLiveData.realName.toString(), "UTF-8") + "&topCategory=4"
                        // The separator depends on whether the address already has a query: "page"
                        // becomes "page?token=…", while "page?x=1" becomes "page?x=1&token=…". The
                        // check looks for "?" anywhere in the string, including after a "#"
                        // fragment.
                        val joined = it + (if (it.contains("?")) "&" else "?") + query
                        // TextUtils.isEmpty is true for both a null and an empty realName. A user
                        // without a real name is stopped only when the joined URL targets the
                        // complaint form; every other link opens directly.
                        if (TextUtils.isEmpty(LoginLiveData.realName)
                            && joined.contains("h5/index.html#/complaintForm")
                        ) {//投诉建议需要认证。
                            // Logged-in users without a real name go to VerifiedActivity with
                            // "user_verified_key" set to true. Logged-out users go to
                            // LoginActivity. Neither path opens the complaint page itself.
                            if (LoginLiveData.isLogin) {
                                bundleOf("user_verified_key" to true).let { bundle ->
                                    context.startActivity(
                                        Intent(
                                            context,
                                            VerifiedActivity::class.java
                                        ).apply {
                                            bundle?.let { putExtras(it) }
                                        })
                                }
                            } else {
                                context.startActivity(Intent(context, LoginActivity::class.java))
                            }
                        } else {
                            // The full joined URL, with token, username and topCategory, is handed
                            // to WebViewActivity under "url_key".
                            bundleOf("url_key" to joined).let { bundle ->
                                context.startActivity(
                                    Intent(
                                        context,
                                        WebViewActivity::class.java
                                    ).apply {
                                        bundle?.let { putExtras(it) }
                                    })
                            }
                        }
                    }
                }
            }
        }
    }
}
