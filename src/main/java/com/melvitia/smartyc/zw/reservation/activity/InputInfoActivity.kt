/*
 * Collects phone, name and ID card number from three text fields, checks that each is non-empty,
 * then branches on the label passed in the intent extra. When that label equals the literal
 * "立即取号", the inputs are copied into the shared lijiquhaoQuest and sent through lijiquhao(). On
 * success the four result fields are stored and shown in a lazily built dialog whose confirm
 * button closes both the dialog and the activity. Any other label runs yuyuequhao(), which fetches
 * a date list and forwards it with the inputs to ChoseDateActivity. Both network paths take ZwApi
 * from a shared cache, show a progress bar before the call and hide it in both callbacks.
 */
package com.melvitia.smartyc.zw.reservation.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.reservation.data.LijiquhaoQuest
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_input_info.*

class InputInfoActivity: BaseActivity() {
    // Read on first access and null if the extra is missing. It is also used as the confirm
    // button's label, so the same value sets the text and picks the branch in the click handler.
    val businessTag by lazy {
        intent.getStringExtra(inputInfoTag)
    }

    val businessId by lazy {
        intent.getStringExtra(businessIdTag)
    }

    // Filled from a successful lijiquhao response and copied into the dialog's text views when the
    // dialog is built and again on each success.
    var quhaoshijian: String? = ""
    var dangqianhaoma: String? = ""
    var banlishixiang: String? = ""
    var shengyurenshu: String? = ""

    // Built only on first access, which happens after the four fields are set in lijiquhao.
    // LayoutParams(-1, -1) makes the content fill the dialog in both directions.
    val lijiquhaoDailog by lazy {
        val dialog = Dialog(this)
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_lijiquhao_dialog, null, false)
        dialog.setContentView(inflate, ViewGroup.LayoutParams(-1, -1))
        val tv_quhaoshijian = inflate.findViewById<TextView>(R.id.tv_quhaoshijian)
        tv_quhaoshijian.text = quhaoshijian
        val tv_dangqianhaoma = inflate.findViewById<TextView>(R.id.tv_dangqianhaoma)
        tv_dangqianhaoma.text = dangqianhaoma
        val tv_shengyurenshu = inflate.findViewById<TextView>(R.id.tv_shengyurenshu)
        tv_shengyurenshu.text = shengyurenshu
        val tv_banlishixiang = inflate.findViewById<TextView>(R.id.tv_banlishixiang)
        tv_banlishixiang.text = banlishixiang
        inflate.findViewById<TextView>(R.id.tv_quhao_sure).setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog
    }

    // One request object is reused across clicks, and all four fields are overwritten before each
    // lijiquhao call.
    val lijiquhaoQuest = LijiquhaoQuest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_info)
        // Publishes this instance through the companion's static field, which onDestroy clears
        // again.
        activity = this
        app_bar_back.setOnClickListener {
            finish()
        }
        tv_cancle.setOnClickListener {
            finish()
        }
        tv_sure.text = businessTag
        tv_sure.setOnClickListener {
            val phone = et_phone.text.toString()
            val name = et_name.text.toString()
            val card = et_card.text.toString()
            // Checks run in the order phone, name, card, so only the first empty field is
            // reported. Whitespace-only input passes, because isEmpty only tests the length.
            if(TextUtils.isEmpty(phone)) {
                "手机号不能为空".toast()
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(name)) {
                "姓名不能为空".toast()
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(card)) {
                "身份证号不能为空".toast()
                return@setOnClickListener
            }

            // Exact string match. A null tag or any other text falls through to the date-selection
            // path.
            when(businessTag) {
                "立即取号" -> {
                    lijiquhaoQuest.businessId = businessId
                    lijiquhaoQuest.cardName = name
                    lijiquhaoQuest.cardNo = card
                    lijiquhaoQuest.phoneNo = phone
                    lijiquhao()
                }
                else -> {
                    yuyuequhao(name, phone, card)
                }
            }
        }
    }

    private fun yuyuequhao(name: String, phone: String, card: String) {
        showProgressBar()
        // Reuse the cached Retrofit service, creating it on first use
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val api = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = api
                api
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // The success callback receives the handled response as it, which is passed on as the date
        // list for ChoseDateActivity.
        zwApi.getYuyueDate().toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe({
            hideProgressBar()

            val bundle = bundleOf(
                ChoseDateActivity.listTatg to it,
                ChoseDateActivity.businessIdTag to businessId,
                ChoseDateActivity.cardNameTag to name,
                ChoseDateActivity.cardNoTag to card,
                ChoseDateActivity.phoneNoTag to phone
            )
            val dateIntent = Intent(this, ChoseDateActivity::class.java)
            // Extras are attached only when bundleOf returned a non-null bundle.
            if (bundle != null) {
                dateIntent.putExtras(bundle)
            }
            startActivity(dateIntent)
        }, {
            hideProgressBar()
            // Errors without a message are dropped silently; otherwise the message goes to
            // HttpErrorHandle.
            it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
        })
    }

    private fun lijiquhao() {
        showProgressBar()
        // Reuse the cached Retrofit service, creating it on first use
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val api = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = api
                api
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        zwApi.lijiquhao(lijiquhaoQuest).toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe({
            hideProgressBar()
            // Only the exact value "SUCCESS" opens the dialog. Any other non-null result is shown
            // as a toast, and a null result shows nothing.
            if(!TextUtils.isEmpty(it.result)
                    && it.result == "SUCCESS") {
                quhaoshijian = it.getTime
                banlishixiang = it.jobName
                shengyurenshu = it.waitNo
                dangqianhaoma = it.ticketNo
                // Explicit updates are needed because the lazy dialog copied the fields only once,
                // at creation, so a second success would otherwise show stale values.
                lijiquhaoDailog.findViewById<TextView>(R.id.tv_quhaoshijian).text = quhaoshijian
                lijiquhaoDailog.findViewById<TextView>(R.id.tv_dangqianhaoma).text = dangqianhaoma
                lijiquhaoDailog.findViewById<TextView>(R.id.tv_shengyurenshu).text = shengyurenshu
                lijiquhaoDailog.findViewById<TextView>(R.id.tv_banlishixiang).text = banlishixiang
                lijiquhaoDailog.show()
            } else {
                it.result?.toast()
            }
        }, {
            hideProgressBar()
            it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
        })
    }
    override fun onDestroy() {
        // Identity check, so destroying an older instance does not clear a newer one already
        // stored in the companion.
        if (activity === this) {
            activity = null
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Extra keys that callers use to pass the tag and business id into this activity.
         */
        val inputInfoTag = "InputInfoTag"
        val businessIdTag = "businessIdTag"
        var activity: InputInfoActivity? = null
    }
}
