/*
 * Shows the detail screen for one application, whose id arrives as an Intent extra, and reloads it
 * from the view model each time the screen resumes. onCreate subscribes to three LiveData streams.
 * Each non-null details value fans out to the set* methods, which fill the status card, the
 * time-limit countdown, the office block, the business block, the print entry, the action buttons
 * and the payment list. The recommend stream builds tappable items, and the delete stream closes
 * the screen. Most branches key on the matter.orderStatus codes "01" to "06", and log entries are
 * picked by their own status codes ("02", "04", "07"). Form URLs combine the shared-preference
 * user fields with a millisecond timestamp and an uppercase MD5 sign. At most one countdown
 * subscription is kept at a time, in countdownDisposable.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.call
import com.melvitia.smartyc.corelib.ext.md5
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.utils.maputil.MapUtil
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.getStatus
import com.melvitia.smartyc.zw.inquiries.adapter.HandlerItemDetailsItem
import com.melvitia.smartyc.zw.inquiries.adapter.LogListItemAdapter
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetails
import com.melvitia.smartyc.zw.inquiries.bean.LogList
import com.melvitia.smartyc.zw.inquiries.bean.PayOrder
import com.melvitia.smartyc.zw.inquiries.model.HandleDetailsViewModel
import com.melvitia.smartyc.zw.inquiries.repository.HandleDetailsRepository
import com.melvitia.smartyc.zw.inquiries.repository.IHandleDetailsRepository
import com.melvitia.smartyc.zw.main.bean.Recommend
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_handle_details.*
import kotlinx.android.synthetic.main.activity_handle_details.view.*
import kotlinx.android.synthetic.main.layout_category_matter_item.view.*
import kotlinx.android.synthetic.main.layout_handle_loglist.view.*
import java.util.concurrent.TimeUnit

class HandleDetailsActivity : BaseActivity() {

    /**
     * Delegated to PropertyBySharedPref with default "0". It is sent as userId in every form URL
     * and is also the start of the string hashed into the sign parameter.
     */
    private val gzid: String by PropertyBySharedPref(default = "0")

    /**
     * Delegated to PropertyBySharedPref with default "0". It is sent as the userName query
     * parameter of the form and preview URLs.
     */
    private val account: String by PropertyBySharedPref(default = "0")
    /**
     * Appended as the token parameter of the form, preview and evaluation URLs. Default is empty.
     */
    internal val accessToken: String by PropertyBySharedPref(default = "")

    /**
     * Created lazily on first access, which happens in onCreate's observe calls. The factory pairs
     * IHandleDetailsRepository with a new HandleDetailsRepository. ViewModelProviders hands back
     * the same view model for this activity across configuration changes.
     */
    internal val handleDetailsViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(IHandleDetailsRepository::class.java, HandleDetailsRepository())
        )
            .get(HandleDetailsViewModel::class.java)
    }

    /**
     * Read lazily from the launching Intent under BUSINESS_ID_KEY. getStringExtra yields null when
     * the extra is missing. The value is passed to getHandleDetails and is sent as userMatterId in
     * the form and preview URLs.
     */
    internal val businessId by lazy {
        intent.getStringExtra(BUSINESS_ID_KEY)
    }

    /**
     * The running one-second countdown started by setHandleTime. Each refresh disposes it before
     * deciding whether to start a new one, so two tickers never write to the same views.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Lazy inflater used only by setRecommend to build the recommendation rows.
     */
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(this)
    }

    companion object {
        /**
         * Extra key that launchers must use for the business id read into businessId.
         */
        const val BUSINESS_ID_KEY = "business_id_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handle_details)
        setTitle(getString(R.string.handle_details))

        // Null values are ignored. A non-null value repaints every section, because each set*
        // method sets visibility and text for its own views. setHandleButton runs before
        // setPayInfo, and both read the same matter.
        handleDetailsViewModel.handleDetailsData.observe(this, object : ProgressStatusObserver<HandleDetails>() {
            override fun onChanged(t: HandleDetails?) {
                t?.let { handleDetails ->
                    setHandleStatus(handleDetails)
                    setHandleTime(handleDetails)
                    setGovernment(handleDetails)
                    setHandleBusiness(handleDetails)
                    setPrint(handleDetails)
                    setHandleButton(handleDetails)
                    setPayInfo(handleDetails)
                }
            }
        })

        // Null lists are ignored. An empty list hides the recommendation section inside
        // setRecommend.
        handleDetailsViewModel.recommendListData.observe(this, object : StatusObserver<List<Recommend>>() {
            override fun onChanged(t: List<Recommend>?) {
                t?.let {
                    setRecommend(it)
                }
            }
        })

        // Only completion matters here: the delete-success toast is shown and the screen finishes.
        // The emitted value itself is ignored.
        handleDetailsViewModel.deleteData.observe(this, object : ProgressStatusObserver<Any>() {
            override fun onComplete() {
                super.onComplete()
                "删除成功".toast()
                finish()
            }

            override fun onChanged(t: Any?) {
            }
        })

        // Binds PayOrder rows to the single shared handlerItemDetailsItem. This must come after
        // setContentView, because recycleview is a synthetic view, and before setPayInfo first
        // calls setItems.
        recycleview.register(PayOrder::class.java,handlerItemDetailsItem)
    }
    /**
     * Rebuilds the payment list. Orders with source "1" and status "1" are moved to the front.
     * When none exists but an amount is still due, a synthetic one is put first. The section is
     * also shown whenever dataCheckFlag is "T", even with no orders.
     */
    private fun setPayInfo(handleDetails: HandleDetails) {
        // The list is reused across refreshes, so clearing first keeps each server reply from
        // stacking on the previous one.
        payOrderList.clear()
        //申请的时候就显示支付信息
        if(handleDetails.matter?.dataCheckFlag=="T"){
           ll_shixiangzhifu.visible()
        }
        // With a null payOrder, nothing below runs, including setItems. The adapter then keeps
        // whatever items it last received.
        if (handleDetails.payOrder != null) {
            if (handleDetails.payOrder!!.size > 0) {//说明有支付信息
                ll_shixiangzhifu.visible()
                for (i in 0..handleDetails.payOrder!!.size - 1) {
                    // Each matching order is inserted at index 0, so matches end up in reverse of
                    // their server order. Example: [A normal, B 1/1, C 1/1] becomes [C, B, A].
                    if (handleDetails.payOrder!![i].source == "1" && handleDetails.payOrder!![i].status == "1") {
                        payOrderList.add(0, handleDetails.payOrder!![i])
                    } else {
                        payOrderList.add(handleDetails.payOrder!![i])
                    }
                }
//是否包含一事一次的支付单(source = 1&&status = 1)
                var isOneOne = false
                // Because matches were moved to the front, the loop stops at the first match. If
                // no order matches, isOneOne ends false.
                for (i in 0..payOrderList.size - 1) {
                    isOneOne = payOrderList[i].source == "1" && payOrderList[i].status == "1"
                    Log.d("isOneOne","is:$isOneOne")
                    if (isOneOne) {//一事一次的支付单
                        Log.d("isOneOne","break")
                        break
                    }
                }
//-需要一事一次的支付（orderStatus”=“01”时，payAmount大于hasPayAmount，dataCheckFlag="T"，则可以支付“一事一次”的
//                    |orderStatus”=“05”时，payAmount大于hasPayAmount，dataCheckFlag="T"，则可以支付“去支付”自动获取支付金额）
                if (!isOneOne) {//不包含一事一次的支付单
                   //添加一事一次的支付单PayOrder(source=1&status=1)
                    handleDetails.matter?.let {
                        // Elvis binds tighter than '>', so a null amount counts as 0. The two
                        // halves differ only in status code, so the rule reads: status "01" or
                        // "05", payAmount greater than hasPayAmount, and dataCheckFlag "T".
                        val bNeedAdd = it.orderStatus == "01" && (it.payAmount?:0) >it.hasPayAmount?:0 && it.dataCheckFlag == "T" ||
                                       it.orderStatus == "05" && (it.payAmount?:0) >it.hasPayAmount?:0 && it.dataCheckFlag == "T"
                        if (bNeedAdd) {
                            // The amount still owed. Example: payAmount 100 and hasPayAmount 30
                            // give 70.
                            val iNeedPayMoney = (it.payAmount?:0) - (it.hasPayAmount?:0)
                            // Synthetic order built positionally: "1" in the fourth and sixth
                            // arguments, the owed amount in the eighth, and null everywhere else.
                            val items = PayOrder(null,null,null,"1",
                                null, "1", null, iNeedPayMoney, null, null)
                            // Placed at index 0 so it heads the list above the server's orders.
                            payOrderList.add(0, items)
                        }
                    }
                }
            } else {//handleDetails.payOrder?.size==0
                // Empty server list: the same due-payment rule applies, so the list ends up
                // holding only the synthetic order, or nothing.
                handleDetails.matter?.let {
                   if(it.orderStatus == "01" && (it.payAmount?:0) >it.hasPayAmount?:0 && it.dataCheckFlag == "T" ||
                           it.orderStatus == "05" && (it.payAmount?:0) >it.hasPayAmount?:0 && it.dataCheckFlag == "T"){
                      val iNeedPayMoney=(it.payAmount?:0) - (it.hasPayAmount?:0)
                       val items =PayOrder(null, null, null,
                            "1", null, "1", null, iNeedPayMoney, null, null
                        )
                       payOrderList.add(0,items)
                   }
                }
            }
            // Set before setItems so the rows bind against the current matter rather than the one
            // from the previous refresh.
            handlerItemDetailsItem.matter = handleDetails.matter
            // toMutableList hands the adapter a new list. The next refresh's clear() then does not
            // empty the items already shown.
            recycleview.setItems(payOrderList.toMutableList())
        }
    }

    /**
     * The one binder instance registered in onCreate. setPayInfo updates its matter on every
     * refresh.
     */
    val handlerItemDetailsItem = HandlerItemDetailsItem()
    /**
     * Working list rebuilt by setPayInfo. It is kept apart from the adapter's copy.
     */
    val payOrderList = mutableListOf<PayOrder>()

    /**
     * Runs after onCreate and on every return to this screen, so both requests repeat each time
     * the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        handleDetailsViewModel.getHandleDetails(businessId)
        handleDetailsViewModel.getRecommendList()
    }

    /**
     * Colours and texts the status card by orderStatus. The label comes from getStatus on the
     * possibly-null code. Codes outside "01" to "06" keep the layout's default colours. A branch
     * that doesn't set a view's visibility leaves it as the layout, or an earlier refresh, set it.
     */
    private fun setHandleStatus(handleDetails: HandleDetails) {
        val statusLayout = handle_status_layout
        val status: String? = handleDetails.matter?.orderStatus
        statusLayout.status_text_view.text = status.getStatus()
        // createdTime is formatted by toTimeString. A null time shows an empty string.
        statusLayout.time_text_view.text = handleDetails.matter?.createdTime?.toTimeString() ?: ""
        when (status) {
            "01" -> {
                statusLayout.status_background_layout.setBackgroundResource(R.color.colorLightTextOrange)
                statusLayout.notice_background_layout.setBackgroundResource(R.color.colorLightTextOrange)
                statusLayout.status_text_view.setTextColor(R.color.colorTextOrange.toColor())
                statusLayout.line_view.gone()
                statusLayout.status_desc_text_view.gone()
            }
            //待审核
            "02" -> {
                statusLayout.status_background_layout.setBackgroundResource(R.color.colorLightTextOrange)
                statusLayout.notice_background_layout.setBackgroundResource(R.color.colorLightTextOrange)
                statusLayout.status_text_view.setTextColor(R.color.colorTextOrange.toColor())
                statusLayout.line_view.visible()
                statusLayout.status_desc_text_view.visible()
                // For "02" the label is replaced by the local node name followed by "中". A null
                // name leaves just "中".
                statusLayout.status_text_view.text = "${handleDetails.matter?.localNodeName ?: ""}中"
                statusLayout.status_desc_text_view.text = "提交成功，请等待审核"
            }
            "03" -> {
                statusLayout.status_background_layout.setBackgroundResource(R.color.colorLightPrimary)
                statusLayout.notice_background_layout.setBackgroundResource(R.color.colorLightPrimary)
                statusLayout.status_text_view.setTextColor(R.color.colorPrimary.toColor())
                statusLayout.status_desc_text_view.text = "审核已通过，请带好证件到大厅办理"
            }
            "04" -> {
                statusLayout.status_background_layout.setBackgroundResource(R.color.colorLightBlue)
                statusLayout.notice_background_layout.setBackgroundResource(R.color.colorLightBlue)
                statusLayout.status_text_view.setTextColor(R.color.colorBlue.toColor())
                statusLayout.line_view.gone()
                statusLayout.status_desc_text_view.gone()
            }
            //不通过
            "05" -> {
                // Unlike the other branches, "05" colours the whole status layout rather than its
                // two inner background layouts.
                statusLayout.setBackgroundResource(R.color.colorLightRed)
                statusLayout.status_text_view.setTextColor(R.color.colorRed.toColor())
                // The rejection text uses the first log entry with status "02". With no such
                // entry, the description keeps its earlier text.
                getTurnDownLog(handleDetails.logList ?: listOf())?.let {
                    statusLayout.status_desc_text_view.text = "原因：${it.rejectReason}\n\n备注:${it.remark}"
                }
            }
            //已评价
            "06" -> {
                statusLayout.status_background_layout.setBackgroundResource(R.color.colorLightBlue)
                statusLayout.notice_background_layout.setBackgroundResource(R.color.colorLightBlue)
                statusLayout.status_text_view.setTextColor(R.color.colorBlue.toColor())
                statusLayout.line_view.visible()
                statusLayout.status_desc_text_view.visible()
                statusLayout.status_desc_text_view.text = "已评价"
            }
        }
        // The notice card shows the remark of the first "07" log entry. It is hidden when no such
        // entry exists or logList is null.
        handleDetails.logList?.let {
            val notice = getNotice(it)
            if (notice != null) {
                statusLayout.notice_layout.notice_content_text_view.text = notice.remark
            } else {
                statusLayout.notice_layout.gone()
            }
        } ?: kotlin.run {
            statusLayout.notice_layout.gone()
        }
        // throttleFirst drops repeat taps within one second. A tap opens a full-screen dialog
        // listing the log entries, with the "07" notices filtered out.
        RxView.clicks(statusLayout.ll_status).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Dialog(this@HandleDetailsActivity, R.style.MyDialog).apply {
                    // Back and outside taps can't dismiss this dialog. It closes only through
                    // CloseDialogConsumer, which receives the Dialog itself.
                    setCancelable(false)

                    val layout =
                        LayoutInflater.from(this@HandleDetailsActivity)
                            .inflate(R.layout.layout_handle_loglist, null, false)
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT in both directions, so the list
                    // fills the dialog.
                    setContentView(layout, ViewGroup.LayoutParams(-1, -1))
                    layout.log_recycle_view.register(LogList::class.java,
                        LogListItemAdapter()
                    )
                    // getShowLoglist keeps the server order and drops only the "07" notices shown
                    // in the notice card.
                    val shuchu = getShowLoglist(handleDetails.logList ?: listOf())
                    layout.log_recycle_view.setItems(shuchu.toMutableList())
                    RxView.clicks(layout.loglist_close_button).throttleFirst(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CloseDialogConsumer(this))
                    show()
                }
            }
    }

    /**
     * Fills the time-limit block. The old countdown is always disposed first. The block is hidden
     * entirely when pullTime is null or 0.
     */
    private fun setHandleTime(handleDetails: HandleDetails) {
        countdownDisposable?.dispose()
        countdownDisposable = null
        if (handleDetails.matter?.pullTime == null || handleDetails.matter?.pullTime == 0) {
            handle_time_layout.gone()
        } else {
            handle_time_layout.visible()
            handle_time_layout.apply {
                // pullTime is shown as a number of hours, e.g. 24 becomes "24小时".
                business_commitment_tv.text = "${handleDetails.matter?.pullTime}小时"
                when (handleDetails.matter?.orderStatus) {
                    "02", "03" -> {
                        // For "02" and "03" with a doneTime, an interval fires at once and then
                        // every second. Each tick goes to TimeCountdownConsumer along with
                        // doneTime, this layout, the activity and the details. Without a doneTime,
                        // both countdown views are hidden.
                        handleDetails.matter?.doneTime?.let {
                            business_commitment_name_tv.visible()
                            business_commitment_time_tv.visible()
                            //每秒刷新一次
                            val subscribe = Observable.interval(
                                0,
                                1,
                                TimeUnit.SECONDS
                            ).toMain(Schedulers.computation())
                                .subscribe(TimeCountdownConsumer(it, this@apply, this@HandleDetailsActivity, handleDetails))
                            // Kept so the next refresh can dispose this ticker. It is also handed
                            // to addToCompositeDisposable.
                            countdownDisposable = subscribe
                            addToCompositeDisposable(subscribe)
                        } ?: kotlin.run {
                            business_commitment_name_tv.gone()
                            business_commitment_time_tv.gone()
                        }
                    }
                    "04" -> {
                        business_commitment_name_tv.visible()
                        business_commitment_time_tv.visible()
                        // For "04" the block switches to actual elapsed time, computed by
                        // getActualTime from the log entries.
                        business_commitment_name_tv.text = "实际用时："
                        business_commitment_time_tv.text = getActualTime(handleDetails)
                    }
                    "06" ->{  //已评价
                        business_commitment_name_tv.visible()
                        business_commitment_time_tv.visible()
                        business_commitment_name_tv.text = "实际用时："
                        business_commitment_time_tv.text = getActualTime(handleDetails)
                    }
                    else -> {
                        // Other codes, including null, hide the countdown name and time views.
                        business_commitment_name_tv.gone()
                        business_commitment_time_tv.gone()
                    }
                }
            }
        }
    }

    /**
     * Fills the office block. The call action runs only when telphone is non-null. The navigation
     * button is shown only when both lng and lat are non-null.
     */
    private fun setGovernment(handleDetails: HandleDetails) {
        handle_government_layout.apply {
            name_text_view.text = handleDetails.government?.governmentName
            address_text_view.text = handleDetails.government?.address
            RxView.clicks(call_text_view).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handleDetails.government?.telphone?.call(this@HandleDetailsActivity)
                }
            if (handleDetails.government?.lng != null && handleDetails.government?.lat != null) {//有坐标，显示导航按钮
                daohang_text_view.visible()
                RxView.clicks(daohang_text_view).throttleFirst(1, TimeUnit.SECONDS).observeOn(
                    AndroidSchedulers
                        .mainThread()
                )
                    .subscribe {
                        // Checks three map apps through MapUtil. When none is found a short toast
                        // is shown; otherwise the bottom chooser opens.
                        if(!MapUtil.getIntance(this@HandleDetailsActivity).hasTencentMap()
                                && !MapUtil.getIntance(this@HandleDetailsActivity).hasBaiduMap() && !MapUtil.getIntance(this@HandleDetailsActivity).hasGaodeMap()){
                            Toast.makeText(this@HandleDetailsActivity,"啊哦~没有找到任何可用的导航软件",Toast.LENGTH_SHORT).show()
                        }else{
                            // The !! operators rely on the non-null check above. A null office
                            // name falls back to "我的目的地".
                            showBottomDialog(
                                handleDetails.government!!.lng!!,
                                handleDetails.government!!.lat!!,
                                handleDetails.government?.governmentName ?: "我的目的地"
                            )
                        }
                    }
            } else {
                daohang_text_view.gone()
            }
        }
    }

    /**
     * Plain text fill. Null matter or office fields show empty strings.
     */
    private fun setHandleBusiness(handleDetails: HandleDetails) {
        handle_business_layout.apply {
            business_name_tv.text = handleDetails.matter?.matterName ?: ""
            business_belongs_tv.text = handleDetails.government?.governmentName ?: ""
            application_time_tv.text = handleDetails.matter?.createdTime?.toTimeString() ?: ""
            item_no_tv.text = handleDetails.matter?.orderNo ?: ""
        }
    }

    /**
     * The print entry is offered for "02", "03", "04" and "06". A tap opens
     * HandleDetailsDownloadActivity with the matter under BUSINESS_KEY. Any other code, or a null
     * matter, hides it.
     */
    private fun setPrint(handleDetails: HandleDetails) {
        when (handleDetails.matter?.orderStatus) {
            "02", "03", "04", "06" -> {
                print_layout.visible()
                RxView.clicks(print_click_layout)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        startActivity(Intent(this@HandleDetailsActivity, HandleDetailsDownloadActivity::class.java).apply {
                            putExtras(
                                bundleOf(
                                    HandleDetailsDownloadActivity.BUSINESS_KEY to handleDetails.matter
                                )
                            )
                        })
                    }
            }
            else -> {
                print_layout.gone()
            }
        }
    }

    /**
     * Works in two stages. The when block sets the evaluation, preview and delete buttons and a
     * first handle_button state per status. The matter block after it then recomputes
     * handle_button visibility from the payment rules. For a non-null matter, the second stage
     * decides whether handle_button shows.
     */
    private fun setHandleButton(handleDetails: HandleDetails) {
        when (handleDetails.matter?.orderStatus) {
            "01" -> {
                evaluation_button.gone()
                handle_button.visible()
                RxView.clicks(handle_button)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The sign is the uppercase MD5 of gzid, then this millisecond timestamp,
                        // then a fixed suffix. Example: gzid "12" at time "1000" hashes "121000"
                        // followed by the suffix. time is sent alongside, so the same timestamp
                        // rides with its sign.
                        val currentTime = System.currentTimeMillis().toString()
                        // The form entry path. The preview buttons use the same query on the
                        // ".../#/preview" path.
                        val address = Setting.baseUrl + "dynamic-form-mobile/dist/#/"
                        val url = "$address?matterId=${handleDetails.matter?.matterId}" +
                                "&userMatterId=${businessId}" +
                                "&userId=${gzid}" +
                                "&userName=${account}" +
                                "&time=${currentTime}" +
                                "&token=$accessToken" +
                                "&sign=${("$gzid$currentTime" + "<sign-salt>").md5().toUpperCase()}"
                        startActivity(Intent(this@HandleDetailsActivity, ZwWebViewActivity::class.java).apply {
                            putExtras(bundleOf("url_key" to url))
                        })
                    }
                // Elvis binds before '>', so a null treeGroupIds counts as size 0 and hides
                // preview.
                if(handleDetails.treeGroupIds?.size?:0 > 0){
                    preview_button.visible()
                }else{
                    preview_button.gone()
                }
                RxView.clicks(preview_button).throttleFirst(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val currentTime = System.currentTimeMillis().toString()
                            val address = Setting.baseUrl + "dynamic-form-mobile/dist/#/preview"
                            val url = "$address?matterId=${handleDetails.matter?.matterId}" +
                                    "&userMatterId=${businessId}" +
                                    "&userId=${gzid}" +
                                    "&userName=${account}" +
                                    "&time=${currentTime}" +
                                    "&token=$accessToken" +
                                    "&sign=${("$gzid$currentTime" + "<sign-salt>").md5().toUpperCase()}"
                            startActivity(Intent(this@HandleDetailsActivity, ZwWebViewActivity::class.java).apply {
                                putExtras(bundleOf("url_key" to url))
                            })
                        }
                // Delete is offered only for "01". The click goes to DeleteClickConsumer with this
                // activity, and deleteData's completion closes the screen.
                delete_button.visible()
                RxView.clicks(delete_button).throttleFirst(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeleteClickConsumer(this))
            }
            "05" -> {//不通过
                // For the rejected "05" case, both the form and preview are reachable. Delete is
                // hidden.
                evaluation_button.gone()
                handle_button.visible()
                RxView.clicks(handle_button)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val currentTime = System.currentTimeMillis().toString()
                            val address = Setting.baseUrl + "dynamic-form-mobile/dist/#/"
                            val url = "$address?matterId=${handleDetails.matter?.matterId}" +
                                    "&userMatterId=${businessId}" +
                                    "&userId=${gzid}" +
                                    "&userName=${account}" +
                                    "&time=${currentTime}" +
                                    "&token=$accessToken" +
                                    "&sign=${("$gzid$currentTime" + "<sign-salt>").md5().toUpperCase()}"
                            startActivity(Intent(this@HandleDetailsActivity, ZwWebViewActivity::class.java).apply {
                                putExtras(bundleOf("url_key" to url))
                            })
                        }
                preview_button.visible()
                RxView.clicks(preview_button).throttleFirst(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val currentTime = System.currentTimeMillis().toString()
                            val address = Setting.baseUrl + "dynamic-form-mobile/dist/#/preview"
                            val url = "$address?matterId=${handleDetails.matter?.matterId}" +
                                    "&userMatterId=${businessId}" +
                                    "&userId=${gzid}" +
                                    "&userName=${account}" +
                                    "&time=${currentTime}" +
                                    "&token=$accessToken" +
                                    "&sign=${("$gzid$currentTime" + "<sign-salt>").md5().toUpperCase()}"
                            startActivity(Intent(this@HandleDetailsActivity, ZwWebViewActivity::class.java).apply {
                                putExtras(bundleOf("url_key" to url))
                            })
                        }
                delete_button.gone()
            }
            "04" -> {
                // For "04", the evaluation button replaces the form button. Its URL sends
                // matter.id, not matterId, as userMatterId.
                handle_button.gone()
                evaluation_button.visible()
                RxView.clicks(evaluation_button).throttleFirst(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe {
                            val url = "${Setting.baseUrl}h5/index.html#/goverComment?" +
                                    "&token=$accessToken&userMatterId=${handleDetails.matter?.id}"
                            startActivity(Intent(this@HandleDetailsActivity, ZwWebViewActivity::class.java).apply {
                                putExtras(bundleOf("url_key" to url))
                            })
                        }
                preview_button.visible()
                RxView.clicks(preview_button).throttleFirst(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val currentTime = System.currentTimeMillis().toString()
                            val address = Setting.baseUrl + "dynamic-form-mobile/dist/#/preview"
                            val url = "$address?matterId=${handleDetails.matter?.matterId}" +
                                    "&userMatterId=${businessId}" +
                                    "&userId=${gzid}" +
                                    "&userName=${account}" +
                                    "&time=${currentTime}" +
                                    "&token=$accessToken" +
                                    "&sign=${("$gzid$currentTime" + "<sign-salt>").md5().toUpperCase()}"
                            startActivity(Intent(this@HandleDetailsActivity, ZwWebViewActivity::class.java).apply {
                                putExtras(bundleOf("url_key" to url))
                            })
                        }
                delete_button.gone()
            }
            "06" -> {//已评价
                // For "06", only preview is offered.
                handle_button.gone()
                evaluation_button.gone()
                preview_button.visible()
                RxView.clicks(preview_button).throttleFirst(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val currentTime = System.currentTimeMillis().toString()
                            val address = Setting.baseUrl + "dynamic-form-mobile/dist/#/preview"
                            val url = "$address?matterId=${handleDetails.matter?.matterId}" +
                                    "&userMatterId=${businessId}" +
                                    "&userId=${gzid}" +
                                    "&userName=${account}" +
                                    "&time=${currentTime}" +
                                    "&token=$accessToken" +
                                    "&sign=${("$gzid$currentTime" + "<sign-salt>").md5().toUpperCase()}"
                            startActivity(Intent(this@HandleDetailsActivity, ZwWebViewActivity::class.java).apply {
                                putExtras(bundleOf("url_key" to url))
                            })
                        }
                delete_button.gone()
            }
            else -> {
                // Any other code, including a null matter, offers only preview.
                handle_button.gone()
                evaluation_button.gone()
                preview_button.visible()
                RxView.clicks(preview_button).throttleFirst(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val currentTime = System.currentTimeMillis().toString()
                            val address = Setting.baseUrl + "dynamic-form-mobile/dist/#/preview"
                            val url = "$address?matterId=${handleDetails.matter?.matterId}" +
                                    "&userMatterId=${businessId}" +
                                    "&userId=${gzid}" +
                                    "&userName=${account}" +
                                    "&time=${currentTime}" +
                                    "&token=$accessToken" +
                                    "&sign=${("$gzid$currentTime" + "<sign-salt>").md5().toUpperCase()}"
                            startActivity(Intent(this@HandleDetailsActivity, ZwWebViewActivity::class.java).apply {
                                putExtras(bundleOf("url_key" to url))
                            })
                        }
                delete_button.gone()
            }
        }
        //-需要一事一次的支付
//（orderStatus”=“01”时，payAmount大于hasPayAmount，dataCheckFlag="T"，则可以支付“一事一次”的|orderStatus”=“05”时，
//        payAmount大于hasPayAmount，dataCheckFlag="T"，则可以支付“去支付”自动获取支付金额）
            handleDetails.matter?.let {
             //是否要显示去支付
                val bNeedShowGoPay = it.orderStatus == "01" && (it.payAmount?:0) > (it.hasPayAmount?:0)  &&
                        it.dataCheckFlag == "T" ||it.orderStatus == "05" && (it.payAmount?:0) > (it.hasPayAmount?:0) &&
                        it.dataCheckFlag == "T"
//-需要退款（orderStatus”=“05”，hasPayAmount大于0，refundStatus字段为0时）
                val bNeedShowRefund = it.orderStatus == "05" && (it.hasPayAmount?:0) > 0 && it.refundStatus=="0"
              //是否显示申请办理

                  val bNeedShowApply  = it.orderStatus == "01" || it.orderStatus == "05" &&
                                        !(((it.payAmount?:0) > 0 || (it.hasPayAmount?:0) > 0) && it.dataStatus == "N" && it.refundStatus != "2") &&
                                        !((it.hasPayAmount?:0) > 0 && it.refundStatus == "1")

          // Go-pay follows the same due-payment rule as setPayInfo's synthetic order. Example:
          // "05", payAmount 100, hasPayAmount 30, flag "T" shows it.
          if(bNeedShowGoPay){
              tv_pay_handle.visible()
          }else{
              tv_pay_handle.gone()
          }
            // Refund is shown only for "05" with something already paid and refundStatus "0".
            if(bNeedShowRefund){
                tv_tuikuan_handle.visible()
            }else{
                tv_tuikuan_handle.gone()
            }
            // && binds tighter than ||, so "01" always shows handle_button. For "05" it is hidden
            // when either amount is above 0, dataStatus is "N" and refundStatus is not "2". It is
            // also hidden when hasPayAmount is above 0 and refundStatus is "1". Example: "05",
            // payAmount 50, hasPayAmount 0, dataStatus "N", refundStatus "0" hides it. Every other
            // code hides it.
            if(bNeedShowApply){
                handle_button.visible()
            }else{
                handle_button.gone()
            }
            // setOnClickListener replaces any earlier listener, so these two always act on the
            // latest matter and details.
            tv_pay_handle.setOnClickListener(PayClickListener(it,this,handleDetails))
            tv_tuikuan_handle.setOnClickListener(RefundClickListener(it,this,handleDetails))
           //返回去申请办理,
            RxView.clicks(handle_button)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Opens the form entry URL, built and signed the same way as in the when
                        // block above.
                        val currentTime = System.currentTimeMillis().toString()
                        val address = Setting.baseUrl + "dynamic-form-mobile/dist/#/"
                        val url = "$address?matterId=${handleDetails.matter?.matterId}" +
                                "&userMatterId=${businessId}" +
                                "&userId=${gzid}" +
                                "&userName=${account}" +
                                "&time=${currentTime}" +
                                "&token=$accessToken" +
                                "&sign=${("$gzid$currentTime" + "<sign-salt>").md5().toUpperCase()}"
                        startActivity(Intent(this@HandleDetailsActivity, ZwWebViewActivity::class.java).apply {
                            putExtras(bundleOf("url_key" to url))
                        })
                    }
        }

    }
    /**
     * Rebuilds the recommendation rows from scratch. removeAllViews runs first so a refresh
     * doesn't duplicate them. Each row is inflated against the container for its layout params,
     * but not attached until addView.
     */
    private fun setRecommend(recommendList: List<Recommend>) {
        if (recommendList.isNotEmpty()) {
            recommend_layout.visible()
            recommend_item_layout.removeAllViews()
            for (recommend in recommendList) {
                val itemView =
                    inflater.inflate(R.layout.layout_category_matter_item, recommend_item_layout, false)
                itemView.business_name_tv_category.text = recommend.matterName
                RxView.clicks(itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RecommendClickConsumer(recommend,this))
                recommend_item_layout.addView(itemView)
            }
        } else {
            recommend_layout.gone()
        }
    }

    /**
     * Returns the first log entry's formatted created time. Falls back to the matter's created
     * time when logList is null or empty.
     */
    private fun getStatusTime(handleDetails: HandleDetails): String {
        val statusTime = handleDetails.logList
            ?: listOf()
        return if (statusTime.isNotEmpty()) {
            statusTime[0].createdTime?.toTimeString().toString()
        } else {
            handleDetails.matter?.createdTime?.toTimeString()?.toString().toString()
        }
    }

    /**
     * Formats a millisecond span as hours and minutes. A negative span is flipped first, so only
     * its size is shown. Leftover seconds are truncated. Example: -5,400,000 becomes "1小时30分".
     */
    internal fun getDeadline(timer: Long): String {
        if (timer < 0) {
            val leftTimer = -timer
            val hours = leftTimer / (1000 * 60 * 60)
            val minutes = (leftTimer % (1000 * 60 * 60)) / (1000 * 60)
            return "$hours" + "小时" + "$minutes" + "分"
        } else {
            val hours = timer / (1000 * 60 * 60)
            val minutes = timer % (1000 * 60 * 60) / (1000 * 60)
            return "$hours" + "小时" + "$minutes" + "分"
        }
    }

    /**
     * The span runs from the matter's createdTime (0 when null) to the createdTime of the last
     * "04" entry in list order. Later matches overwrite earlier ones. With no "04" entry, end
     * stays 0.
     */
    private fun getActualTime(handleDetails: HandleDetails): String {
        val loglist = handleDetails.logList ?: listOf()
        val start = handleDetails.matter?.createdTime ?: 0L
        var end = 0L
        for (log in loglist) {
            if ("04" == log.status) { //办结时间
                log.createdTime?.let { end = it }
            }
        }
        return getDeadline(end - start)
    }

    /**
     * Returns the first "07" entry, whose remark feeds the notice card, or null.
     */
    private fun getNotice(logList: List<LogList>): LogList? {
        for (item in logList) {
            if ("07" == item.status) return item
        }
        return null
    }

    /**
     * Returns the first "02" entry, whose rejectReason and remark feed the "05" description, or
     * null.
     */
    private fun getTurnDownLog(logList: List<LogList>): LogList? {
        for (item in logList) {
            if ("02" == item.status) return item
        }
        return null
    }


    /**
     * Copy without the "07" notices, keeping order. This is the list shown in the log dialog.
     */
    private fun getShowLoglist(logList: List<LogList>): List<LogList> {
        val logNew = kotlin.collections.ArrayList<LogList>()
        for (item in logList) {
            if (item.status != "07") {
                logNew.add(item)
            }
        }
        return logNew
    }

    /**
     * Shows a bottom-anchored, full-width navigation chooser. Each of the three options is visible
     * only when its MapUtil check passes. Every listener gets this activity, the coordinates (lng
     * first) and the destination name.
     */
    private fun showBottomDialog(lng: Double, lat: Double, name: String) {

        //1、使用Dialog、设置style
        val dialog = Dialog(this, R.style.BottomDialog)
        //2、设置布局
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_daohang, null)
        dialog.setContentView(view)
        val window = dialog.window!!
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM)
        //设置弹出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation)
        //设置对话框大小
        val layoutParams = view.layoutParams
        // Stretches the content view to the screen width in pixels, so the bottom sheet spans the
        // display.
        layoutParams.width = resources.displayMetrics.widthPixels
        view.layoutParams = layoutParams
        if (MapUtil.getIntance(this).hasBaiduMap()) {
            view.findViewById<TextView>(R.id.tv_baidu).visible()
        } else {
            view.findViewById<TextView>(R.id.tv_baidu).gone()
        }

        if (MapUtil.getIntance(this).hasGaodeMap()) {
            view.findViewById<TextView>(R.id.tv_gaode).visible()
        } else {
            view.findViewById<TextView>(R.id.tv_gaode).gone()
        }
        if (MapUtil.getIntance(this).hasTencentMap()) {
            view.findViewById<TextView>(R.id.tv_tengcun).visible()
        } else {
            view.findViewById<TextView>(R.id.tv_tengcun).gone()
        }

        // Listeners are attached even to hidden options. A view set to gone can't be tapped, so
        // only the options for installed apps respond.
        view.findViewById<TextView>(R.id.tv_baidu)
            .setOnClickListener(BaiduNavListener(this,lng, lat, name))
        view.findViewById<TextView>(R.id.tv_gaode)
            .setOnClickListener(GaodeNavListener(this,lng, lat, name))
        view.findViewById<TextView>(R.id.tv_tengcun)
            .setOnClickListener(TencentNavListener(this,lng, lat, name))
        dialog.show()

    }
}
