/*
 * Shows the logged-in account's wallet balances and transaction records, and routes to recharge,
 * withdrawal or verification screens. Each pull-to-refresh calls updateMoney and updateRecord.
 * Both build a request from LoginLiveData.account, fetch through the Api service returned by
 * api(), and write the results into the views on success. The wallet's open state and amount are
 * kept in PropertyBySharedPref-backed properties, and the records are kept in a local list between
 * refreshes.
 */
package com.melvitia.smartyc.gz.qianbao

import android.content.Intent
import android.os.Bundle
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.qianbao.data.QianbaoRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletRecordRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletRecordResult
import com.melvitia.smartyc.gz.qianbao.itembinder.QianbaoRecordItemBinder
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_my_qianbao_record.*
import java.text.DecimalFormat

class MyQianbaoRecordActivity : BaseActivity() {

    /**0不开通*/
    var openState: Int by PropertyBySharedPref(default = 0)

    /**
     * Written only by updateMoney: 0 when the open state is 0, otherwise the response's totalMoney
     * as a Float.
     */
    var walletMoney: Float by PropertyBySharedPref(default = 0f)

    /**
     * The recycler always receives a copy made by toMutableList, so changes to this list reach it
     * only on the next setItems call.
     */
    val list: ArrayList<WalletRecordResult> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_qianbao_record)
        tv_activity_back.setOnClickListener { finish() }
        tv_activity_title.text = "我的钱包"


        iv_wenhao.setOnClickListener {
            val bundle = bundleOf(MyQianbaoActivity.TAG to "问好")
            val intent = Intent(this@MyQianbaoRecordActivity, MyQianbaoActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }

        recyclelayout.autoRefresh()
        // A refresh requests both balances and records, but only updateRecord receives the layout
        // and ends the refresh indicator.
        recyclelayout.setOnRefresh { refreshlayout ->
            updateMoney()
            updateRecord(refreshlayout)
        }

        // Load-more fetches nothing and only ends the loading indicator, so rows change only on
        // refresh.
        recyclelayout.setOnLoadMore { refreshlayout, i ->
            refreshlayout.finishLoadMore()
        }
        recyclelayout.setLayoutManager(LinearLayoutManager(this@MyQianbaoRecordActivity))
        recyclelayout.register(WalletRecordResult::class.java, QianbaoRecordItemBinder())
        recyclelayout.setItems(list.toMutableList())

        tv_lijichongzhi.setOnClickListener {
            val intent = Intent(this@MyQianbaoRecordActivity, YuEchongzhiActivity::class.java)
            startActivity(intent)
        }

        tv_tixian.setOnClickListener {
            // Withdrawal needs a non-empty real name; without one the user goes to
            // VerifiedActivity with user_verified_key set to true.
            if (!LoginLiveData.realName.isNullOrEmpty()){
                val intent = Intent(this@MyQianbaoRecordActivity, WithdrawMoneyActivity::class.java)
                startActivity(intent)
            }else{
                val bundle = bundleOf("user_verified_key" to true)
                val intent = Intent(this@MyQianbaoRecordActivity, VerifiedActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                startActivity(intent)
            }
        }


    }

    /** Returns the cached Api service, creating and caching it on first use. */
    @Suppress("UNCHECKED_CAST")
    private fun api(): Api {
        // Locking the shared cache makes lookup and insert one step, so concurrent callers cannot
        // each create and store a separate Api instance under the same class-name key.
        synchronized(ApiService.retrofitServiceCache) {
            val cached = ApiService.retrofitServiceCache[Api::class.java.name]
            return if (cached == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                service
            } else {
                cached as Api
            }
        }
    }

    fun updateRecord(refreshLayout: RefreshLayout){
        // With a null account no request is made.
        LoginLiveData.account?.let { realPhone ->
            addToCompositeDisposable(
                api().walletRecord(WalletRecordRequest(realPhone))
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe(
                        {
                            // A non-null result replaces the list contents rather than appending.
                            // On error only the indicator ends, and the previous rows stay shown.
                            it?.let {
                                refreshLayout.finishRefresh()
                                list.clear()
                                list.addAll(it)
                                recyclelayout.setItems(list.toMutableList())
                            }
                        },
                        { refreshLayout.finishRefresh() }))
        }
    }


    fun updateMoney() {
        LoginLiveData.account?.let { realPhone ->
            addToCompositeDisposable(
                api().querryWallet(QianbaoRequest(realPhone))
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe(
                        {
                            it?.let {
                                // A state of 0 shows zero and resets the stored amount; any other
                                // value shows all three formatted figures.
                                openState = it.openState!!
                                if (openState == 0) {
                                    tv_money_all.text = "0.00"
                                    walletMoney = 0f
                                } else {
                                    walletMoney = it.totalMoney!!.toFloat()

                                    // The pattern groups thousands and keeps at most two decimals,
                                    // dropping trailing zeros, so whole amounts lose the point.
                                    // The checks below add it back. With comma grouping and a
                                    // point decimal, 1234.0 formats to 1,234 and becomes 1,234.00,
                                    // while 1234.5 stays 1,234.5. A null availableBalances or txz
                                    // formats as 0 and shows as 0.00.
                                    val df = DecimalFormat("#,###.##")
                                    val formate  = df.format(it.availableBalances ?: 0.0)
                                    val txzFormate = df.format(it.txz ?: 0.0)
                                    val totalMoneyFormate = df.format(it.totalMoney!!)
                                    val currentTotalMoney = if(!totalMoneyFormate.contains(".")){"$totalMoneyFormate.00"}else{totalMoneyFormate}
                                    val currentCanUseMoney = if(!formate.contains(".")){"$formate.00"}else{formate}
                                    val currentTixianMoney = if(!txzFormate.contains(".")){"$txzFormate.00"}else{txzFormate}

                                    tv_money_all.text = "$currentTotalMoney"
                                    tv_money_can_use.text = "$currentCanUseMoney"
                                    tv_money_tixian.text = "$currentTixianMoney"
                                }
                            }
                        },
                        {
                            // A failure with a non-null message is passed to HttpErrorHandle; the
                            // shown amounts stay unchanged.
                            it.message?.let { m -> HttpErrorHandle.errorHandle(m) }
                        }))
        }
    }

}
