/*
 * Lets the user pick one date from a list passed in the intent, loads that date's bookable time
 * slots from the ZwApi service, and books the chosen slot, then shows a dialog with the returned
 * number and a QR code. onCreate wires the buttons, builds the date row and the slot grid, and
 * preselects the first date. A date tap reloads the slots and clears the chosen slot. A slot tap
 * sets startTime and endTime, which the book button needs before it calls yuyuequhao. Every
 * network call is held in disposables, which onDestroy clears.
 */
package com.melvitia.smartyc.zw.reservation.activity

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.QRCodeUtil
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.reservation.data.YuyueBussinessTimeRequest
import com.melvitia.smartyc.zw.reservation.data.YuyueBussinessTimeResult
import com.melvitia.smartyc.zw.reservation.data.YuyuequhaoRequest
import com.melvitia.smartyc.zw.reservation.items.BusinessYuyueDateItem
import com.melvitia.smartyc.zw.reservation.items.BussinessYuyueTimeItem

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_chose_date.*

class ChoseDateActivity: BaseActivity() {
    // Intent extra keys. Callers put the dates under listTatg as a string array list and the other
    // values as strings.
    companion object {
        val listTatg = "listTatg"
        val businessIdTag = "businessIdTag"
        val cardNoTag = "cardNoTag"
        val cardNameTag = "cardNameTag"
        val phoneNoTag = "phoneNoTag"
    }

    // onCreate reads the size of this list at once, so the date list extra must be supplied.
    val listDate by lazy { intent.getStringArrayListExtra(listTatg) }
    val businessId by lazy { intent.getStringExtra(businessIdTag) }
    val cardNo by lazy { intent.getStringExtra(cardNoTag) }
    val cardName by lazy { intent.getStringExtra(cardNameTag) }
    val phoneNo by lazy { intent.getStringExtra(phoneNoTag) }
    // Built once, on the first successful booking. The texts and QR image are refreshed by every
    // successful booking before the dialog is shown.
    val yuyuequhaoDailog by lazy {
        val dialog = Dialog(this)
                val view = LayoutInflater.from(this).inflate(R.layout.layout_yuyuequhao_dialog,null,false)
                // Both -1 values are MATCH_PARENT, so the content fills the dialog.
                dialog.setContentView(view,ViewGroup.LayoutParams(-1, -1))
                view.findViewById<TextView>(R.id.tv_quhaoshijian).text = dataTime
                view.findViewById<TextView>(R.id.tv_banlishixiang).text = businessName
                view.findViewById<TextView>(R.id.tv_dangqianhaoma).text = resnumber
                codeImage?.let { view.findViewById<ImageView>(R.id.iv_erweima).setImageBitmap(it) }
                // Confirm closes the dialog and this activity, and also closes
                // InputInfoActivity.activity when that reference is set.
                view.findViewById<TextView>(R.id.tv_quhao_sure).setOnClickListener {
                    dialog.dismiss()
                    finish()
                    InputInfoActivity.activity?.finish()

                }
        dialog
    }

    // The selected date. It is sent unchanged as the booking request's date.
    var data :String? = null
    // Set by a slot tap and cleared on every slot reload. Booking is refused while either one is
    // null or empty.
    var startTime :String? = null
    var endTime :String? = null
    // This field and the next three are filled only from a successful booking response.
    var resnumber :String? = null
    var dataTime :String? = null
    var businessName :String? = null
    var codeImage :Bitmap? = null

    val yuyueBussinessTimeRequest = YuyueBussinessTimeRequest()
    // The slots now shown. Grid positions index into this list, so it is replaced together with
    // the grid items.
    var listTime: List<YuyueBussinessTimeResult> = arrayListOf()
    val yuyuequhaoRequest = YuyuequhaoRequest()
    // Built together with the activity. updateTimeList resets its currentPosition, so no slot
    // stays marked after a reload.
    val bussinessYuyueTimeItem = BussinessYuyueTimeItem(this)
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chose_date)
        app_bar_back.setOnClickListener { finish() }
        tv_cancle.setOnClickListener { finish() }
        tv_yuyue.setOnClickListener {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
                Toast.makeText(this,"请选择预约的时间",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            yuyuequhaoRequest.businessId = businessId
            yuyuequhaoRequest.cardName = cardName
            yuyuequhaoRequest.cardNo = cardNo
            yuyuequhaoRequest.date = data
            yuyuequhaoRequest.phoneNo = phoneNo
            // Seconds are added to both ends, so a slot time of 09:30 is sent as 09:30:00.
            yuyuequhaoRequest.endTime = "$endTime:00"
            yuyuequhaoRequest.startTime = "$startTime:00"
            yuyuequhao()
        }
        // The slot grid must be registered before updateTimeList below sets its items.
        initdateList()
        initTimeList()
        // Preselect the first date, so booking without tapping a date uses the same date whose
        // slots are loaded here.
        listDate.size.let {
            if (it != 0){
                updateTimeList(listDate[0])
                data = listDate[0]
            }
        }

    }

    private fun yuyuequhao() {
        showProgressBar()
        // reuse the cached ZwApi service, or create and cache it
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // Kept in disposables so onDestroy can drop the callback before it touches views that are
        // gone.
        disposables.add(api.yuyuequhao(yuyuequhaoRequest)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe ({
                    hideProgressBar()
                    businessName = it.businessName
                    dataTime = it.date
                    resnumber = it.resnumber
                    // The code is drawn from the reservation number, or from an empty string when
                    // none came back.
                    codeImage = QRCodeUtil.createQRCode(resnumber.orEmpty(),250)
                    // The first access here builds the dialog from the fields just set. Later
                    // bookings reuse that dialog, so these lines refresh it.
                    yuyuequhaoDailog.findViewById<TextView>(R.id.tv_quhaoshijian).text = dataTime
                    yuyuequhaoDailog.findViewById<TextView>(R.id.tv_banlishixiang).text = businessName
                    yuyuequhaoDailog.findViewById<TextView>(R.id.tv_dangqianhaoma).text = resnumber
                    yuyuequhaoDailog.findViewById<ImageView>(R.id.iv_erweima).setImageBitmap(codeImage)
                    yuyuequhaoDailog.show()
                },{
                    hideProgressBar()
                    it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                }))
    }

    private fun initdateList() {
        val adapter = BusinessYuyueDateItem(this)
        recycleview_data.setLayoutManager(LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        })
        recycleview_data.refreshLayout.setEnablePureScrollMode(true)
        recycleview_data.register(String::class.java,adapter)
        recycleview_data.setItems(listDate.toMutableList())
        // The callback gets the tapped position. It loads that date's slots and makes it the
        // booking date.
        adapter.itemClick = {
            listDate[it]?.let { d ->
                updateTimeList(d)
                data = d
            }
        }
    }

    // Fills yuyueBussinessTimeRequest, but the call itself passes businessId and the date
    // directly.
    fun updateTimeList(it:String){
        yuyueBussinessTimeRequest.businessId = businessId
        yuyueBussinessTimeRequest.date = it
        showProgressBar()
        // reuse the cached ZwApi service, or create and cache it
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        disposables.add(api.getYuyueTime(businessId,it)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    hideProgressBar()
                    listTime = it
                    // Clears the earlier selection, so a slot chosen for the previous date cannot
                    // be booked for this one.
                    bussinessYuyueTimeItem.currentPosition = -1
                    startTime = null
                    endTime = null
                    recycleview_time.setItems(listTime.toMutableList())
                },{
                    hideProgressBar()
                    // A failed load shows an empty grid and clears the selection, so booking stays
                    // blocked until a load succeeds.
                    listTime = arrayListOf()
                    bussinessYuyueTimeItem.currentPosition = -1
                    startTime = null
                    endTime = null
                    recycleview_time.setItems(listTime.toMutableList())
                    it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                }))
    }

    override fun onDestroy() {
        // Disposes any pending call before the views go away.
        disposables.clear()
        super.onDestroy()
    }

    fun initTimeList(){
        // The slots are laid out three per row.
        recycleview_time.setLayoutManager(GridLayoutManager(this,3))
        recycleview_time.refreshLayout.setEnablePureScrollMode(true)
        recycleview_time.register(YuyueBussinessTimeResult::class.java,bussinessYuyueTimeItem)
        // The tapped position picks the slot's start and end from listTime, which holds the items
        // the grid currently shows.
        bussinessYuyueTimeItem.itemClick = {
            startTime = listTime[it].startTime
            endTime = listTime[it].endTime
        }
    }
}
