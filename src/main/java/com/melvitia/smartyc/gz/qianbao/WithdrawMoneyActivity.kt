/*
 * Runs a wallet withdrawal request screen. On creation it asks the server whether this is the
 * user's first withdrawal and loads bank names into a spinner, then wires up the amount field, the
 * "all" shortcut and the submit button. The amount typed is cut down to whole units in money,
 * which drives both the fee tip and the submitted request. isFirst and bankName are written by
 * asynchronous callbacks and read by the listeners, so what the user sees depends on whether those
 * replies have arrived yet.
 */
package com.melvitia.smartyc.gz.qianbao

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.qianbao.data.TixianIsFirstRequest
import com.melvitia.smartyc.gz.qianbao.data.TixianShengqingRequest
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat

class WithdrawMoneyActivity : BaseActivity(){

    /**
     * Balance offered by the hint and the "all" shortcut; it defaults to 0f when nothing is
     * stored, and then the shortcut does nothing.
     */
    var walletMoney : Float by PropertyBySharedPref(default = 0f)
    /**
     * Starts true, so no fee tip shows until the server reply sets flag to false.
     */
    var isFirst = true
    /**
     * Whole-unit amount; for example, input "12.5" gives 12, and the request then sends 1200.
     */
    var money = 0
    /**
     * Stays empty until a spinner item is selected, and submit is blocked while it is empty.
     */
    var bankName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_money)

        // The progress bar is hidden in every callback of this request (success, error and
        // completion), so it cannot stay on screen.
        showProgressBar()
        addToCompositeDisposable(
            ApiService.api<Api>().querryTixianIsfirst(TixianIsFirstRequest())
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    hideProgressBar()
                    // A null flag leaves the default of true in place.
                    it.flag?.let {
                        isFirst = it
                    }
                }, {
                    hideProgressBar()
                    it.message?.let { HttpErrorHandle.errorHandle(it) }
                }, {
                    hideProgressBar()
                }
                ))

        addToCompositeDisposable(
            ApiService.api<Api>().queryBank()
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    val spinnerItems = ArrayList<String>()
                    // If the list is null or empty, no adapter is set and bankName stays empty, so
                    // every submit stops at the bank check.
                    if(null == it || it.size == 0){
                        //没有查询到数据的情况
                    }else{
                        for (q in it){
                            // Entries with a null bankName are skipped, so spinner positions index
                            // spinnerItems rather than the server list.
                            q.bankName?.let { spinnerItems.add(it) }
                        }
                        val spinnerAdapter = ArrayAdapter(
                            this@WithdrawMoneyActivity,
                            android.R.layout.simple_spinner_item,
                            spinnerItems
                        )
                        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        val spinner = findViewById<Spinner>(R.id.spinner)
                        spinner.setAdapter(spinnerAdapter)
                        findViewById<Spinner>(R.id.spinner)
                            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                                bankName = spinnerItems[p2]
                            }
                            override fun onNothingSelected(p0: AdapterView<*>?) {

                            }
                        }

                    }
                }, {
                    it.message?.let { HttpErrorHandle.errorHandle(it) }
                }, {

                }
                ))


        findViewById<TextView>(R.id.tv_activity_title).setText("提现申请")
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener { finish() }

        findViewById<EditText>(R.id.et_tixian_money).setHint("可提现金额：${walletMoney.toString().toPrice()}")
        findViewById<TextView>(R.id.tv_all).setOnClickListener {
            if(walletMoney > 0){
                // This fills the raw float, which the text watcher then truncates; for example,
                // 12.5 becomes money 12.
                findViewById<EditText>(R.id.et_tixian_money).setText("${walletMoney}")
            }
        }

        findViewById<EditText>(R.id.et_tixian_money).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                val num = findViewById<EditText>(R.id.et_tixian_money).text.toString()

                // The grey background is only visual; the click handler itself rejects money of 0
                // or less.
                if(TextUtils.isEmpty(num)){
                    findViewById<Button>(R.id.pay_button).setBackgroundResource(R.drawable.btn_gray_shape)
                    money = 0
                }else{
                    findViewById<Button>(R.id.pay_button).setBackgroundResource(R.drawable.button_normal)
                    // Unparsable text such as "." gives 0.
                    money = num.toFloatOrNull()?.toInt() ?: 0
                }

                //计算提现费用
                if(!isFirst){
                    try {
                        val df = DecimalFormat("#.00")
                        // This deducts 0.3%; for example, money 100 gives 99.7, which is formatted
                        // as "99.70".
                        val price =  df.format(money * 0.997)
                        findViewById<TextView>(R.id.tv_tips).setText("本次提现收取0.3%服务费，到账金额：${price.toString().toPrice()}")
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        findViewById<Button>(R.id.pay_button) .setOnClickListener {
            // An empty or zero amount returns silently, with no toast.
            if(money <= 0)return@setOnClickListener
            val bankNumber= findViewById<EditText>(R.id.et_number).text.toString()
            if(TextUtils.isEmpty(bankNumber)){
                "请输入收款人储蓄卡号".toast()
                return@setOnClickListener
            }

            if(TextUtils.isEmpty(bankName)){
                "请选择收款人卡号对应银行名称".toast()
                return@setOnClickListener
            }

            val payName = findViewById<EditText>(R.id.et_name).text.toString()
            if(TextUtils.isEmpty(payName)){
                "请输入收款人姓名".toast()
                return@setOnClickListener
            }

            // The payee name must exactly match the logged-in realName.
            if(payName != LoginLiveData.realName){
                "收款人姓名与实名认证不一致！".toast()
                return@setOnClickListener
            }

            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            // Only the length is checked, so any 11 characters pass.
            if(TextUtils.isEmpty(phone) || phone.length != 11){
                "请输入正确手机号".toast()
                return@setOnClickListener
            }

            showProgressBar()

            addToCompositeDisposable(
                ApiService.api<Api>().shengqingTixian(
                    TixianShengqingRequest(LoginLiveData.account, (money * 100).toLong(), bankNumber, bankName, payName, phone)
                )
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({
                        hideProgressBar()
                        // The screen closes only on success; on error the user stays with the form
                        // filled in so they can retry.
                        finish()
                    },{
                        hideProgressBar()
                        it.message?.let { HttpErrorHandle.errorHandle(it) }
                    },{
                        hideProgressBar()
                    }
                    ))
        }
    }
}
