/*
 * Binds one Service tile with an icon, a name and an optional badge. On a throttled click it first
 * runs item.routing, then adds extra launches keyed on the exact service name. The name checks are
 * separate ifs, so routing always runs and a matching name only adds its own screen or request
 * after it. The constructor value putAwayHome only gates the 公共厕所 and 智慧医疗 branches, which run
 * only when it is non-empty. Login data is read from LoginLiveData at click time, not bind time.
 */
package com.melvitia.smartyc.gz.main.adater

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.SystemUtil
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.corelib.ext.startAuth
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.routing
import com.melvitia.smartyc.zw.AD.WebAdDetailActivity
import com.melvitia.smartyc.zw.inquiries.activity.Gongye100tianActivity
import com.melvitia.smartyc.zw.inquiries.activity.Gongye100tianPlan
import com.melvitia.smartyc.zw.web.WebJinrongActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.ItemViewBinder

class HomePutAwayServiceItemViewBinder(val putAwayHome :String ?=null) : ItemViewBinder<Service, ViewHolder>() {

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_home_put_away_service_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Service) {
        val itemView = holder.itemView
        // A remote icon URL wins over iconRes. A non-null imageDrawable then loads into the same
        // ImageView, and Glide cancels the earlier request, so imageDrawable wins over both.
        if (item.icon != null) {
            GlideApp.with(itemView.context)
                .load(item.icon!!.imageUrl())
                .placeholder(R.drawable.life_tpjz_icon)
                .centerCrop()
                .into(itemView.findViewById<ImageView>(R.id.icon_image_view))
        } else {
            GlideApp.with(itemView.context)
                .load(item.iconRes)
                .placeholder(R.drawable.life_tpjz_icon)
                .centerCrop()
                .into(itemView.findViewById<ImageView>(R.id.icon_image_view))
        }

        item.imageDrawable?.let {
            GlideApp.with(itemView.context)
                .load(it)
                .placeholder(R.drawable.life_tpjz_icon)
                .centerCrop()
                .into(itemView.findViewById<ImageView>(R.id.icon_image_view))
        }

        itemView.findViewById<TextView>(R.id.name_text_view).text = item.name

        // Badges go by substring. A name containing 停车 shows icon_home_hot, otherwise one
        // containing 公交 shows icon_home_bianm, so a name with both gets the first badge.
        if (item.name.orEmpty().contains("停车")) {
            itemView.findViewById<ImageView>(R.id.tag_image_view).apply {
                visible()
                setImageResource(R.drawable.icon_home_hot)
            }
        } else if (item.name.orEmpty().contains("公交")) {
            itemView.findViewById<ImageView>(R.id.tag_image_view).apply {
                visible()
                setImageResource(R.drawable.icon_home_bianm)
            }
        } else {
            // Recycled tiles must reset the badge here, or a badge from a previously bound item
            // would stay shown. Invisible keeps the badge's layout space.
            itemView.findViewById<ImageView>(R.id.tag_image_view).apply {
                invisible()
                setImageResource(R.drawable.icon_home_hot)
            }
        }

        // Throttling to the first click per second keeps a quick double tap from launching the
        // same screens twice.
        RxView.clicks(itemView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val context = itemView.context
                item.routing(context)

                // An exact name match is needed here. roleType is passed under
                // Gongye100tianActivity.ROLETYPE although the screen started is Gongye100tianPlan.
                if (item.name == "工业100天") {
                    val bundle = bundleOf(Gongye100tianActivity.ROLETYPE to item.roleType)
                    val intent = Intent(context, Gongye100tianPlan::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    context.startActivity(intent)
                }

                if (item.name == "公共厕所" && !TextUtils.isEmpty(putAwayHome)) {
                    // The mini program request is sent only if isWXAppInstalled reports WeChat
                    // present; otherwise the user gets an errorDialog.
                    val api = WXAPIFactory.createWXAPI(itemView.context, "YOUR_WX_APP_ID")
                    if (api.isWXAppInstalled) {
                        var req = WXLaunchMiniProgram.Req()
                        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                        req.path = "pages/main/map/map"  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = 0// 可选打开 开发版，体验版和正式版
                        api.sendReq(req)
                    } else {
                        "检测到您未安装微信".errorDialog(context)
                    }
                }

                if (item.name == "智慧医疗" && !TextUtils.isEmpty(putAwayHome)) {
                    // The block runs inside startAuth. Name, ID number and account are read from
                    // LoginLiveData when the block runs.
                    context.startAuth {
                        val name = LoginLiveData.realName
                        val idNumber = LoginLiveData.certNo


                        //拼接人员信息
                        val strJason = "{\"patientName\":\"$name\",\"patientId\":\"\",\"idCard\":\"$idNumber\",\"openId\":\"\",\"telephone\":\"${LoginLiveData.account}\",\"icCardNo\":\"\"}"

                        // If either name or ID number is empty, the toast is shown instead of the
                        // page.
                        if (name != "" && idNumber != "") {
                            val encryptStr = AESUtil.encryptAes(strJason, "YOUR_AES_KEY", "YOUR_AES_IV")
                            // The encrypted text is URL-encoded as UTF-8 so it survives intact as
                            // the data query parameter.
                            val encryptStr2 = URLEncoder.encode(encryptStr, "utf-8")
                            val fullUrl = "https://health.example/user/thirdUrl?appCode=YOUR_APP_CODE&orgCode=500118&zoneCode=500118&state=newHealthIndex&data=$encryptStr2"
                            val bundle = bundleOf(
                                WebAdDetailActivity.URL0 to fullUrl,
                                WebAdDetailActivity.TITLE to "智慧医疗"
                            )
                            val intent = Intent(context, WebAdDetailActivity::class.java)
                            if (bundle != null) {
                                intent.putExtras(bundle)
                            }
                            context.startActivity(intent)
                        } else {
                            Toast.makeText(context, "请先登录并实名认证！", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }

                if (item.name == "金融超市") {
                    // A user who is not logged in is sent to LoginActivity instead. For a
                    // logged-in user, the page URL is built by plain concatenation of baseUrl, the
                    // version code and realName.
                    if (LoginLiveData.isLogin) {
                        val url =
                            Setting.baseUrl + "h5/index.html#/financialOffice/index?device=android&version=" + SystemUtil.getVersionCode() + "&username=" + LoginLiveData.realName + "&topCategory=4"
                        val bd = bundleOf("url_key" to url)
                        val intent = Intent(context, WebJinrongActivity::class.java)
                        if (bd != null) {
                            intent.putExtras(bd)
                        }
                        context.startActivity(intent)
                    } else {
                        context.startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
            }
    }

}
