/*
 * Lets the user buy a parking monthly card for one car plate. The plate comes either from the
 * account's car list or from a custom plate keyboard; choseCar wins over inputCarNum whenever it
 * is non-empty. Each new plate triggers an arrears check and a lookup of that plate's stored
 * licence and ID photos. Photos can also be picked or taken, and are then uploaded; the resulting
 * URLs or keys in imgUrl and imgUrl_idcard must both be present before payment. Paying verifies
 * the SMS code, creates an unpaid order and opens ParkingVerifyActivity, whose OK result resets
 * the code input.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.justcode.hxl.photoutil_libary.app.TakePhotoActivity
import com.justcode.hxl.photoutil_libary.model.TResult
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.FileApi
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import com.melvitia.smartyc.gz.login.bean.SmsVerifyRequest
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.parking.data.BackUrlRequest
import com.melvitia.smartyc.gz.parking.data.CarNumList
import com.melvitia.smartyc.gz.parking.data.ParkingLiveData
import com.melvitia.smartyc.gz.parking.data.StopVerifyMoney
import com.melvitia.smartyc.gz.qianbao.itembinder.MianmiTingcheItemBinder
import com.melvitia.smartyc.gz.widget.XKeyboardView
import com.melvitia.smartyc.zw.message_board.PhotoHelper
import com.wanglu.photoviewerlibrary.PhotoViewer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_parking_monthly_card_buy.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.intentFor

/**
 * Photo picking goes through the inherited takePhoto instance, and its results come back through
 * takeSuccess, takeCancel and takeFail.
 */
class ParkingMonthlyCardBuyActivity : TakePhotoActivity() {

    /**月卡金额*/
    val money_month by lazy { intent.getDoubleExtra(MONEY, 0.0) }
    /**已选的车牌号 */
    var choseCar = ""
    /**输入的车牌号*/
    var inputCarNum = ""
    /**当前的车辆列表*/
    var carList = mutableListOf<CarNumList>()
    /**
     * Read from the intent and parsed with toInt() only when the order is created; a missing extra
     * becomes 0 there.
     */
    val cardid by lazy { intent.getStringExtra(CAED_ID) }
    /**
     * Shown as-is as the unit price text; the total in showBottom is computed from money_month
     * instead.
     */
    val preprice by lazy { intent.getStringExtra(PREPRICE) }

    /** 当前选择了多少月*/
    var buyNum = 1

    val cardName by lazy { intent.getStringExtra(CARD_NAME) }

    /**
     * Also used by getMoneyVerify to reset the list selection when a plate fails the arrears
     * check.
     */
    val mianmiTingcheItemBinder = MianmiTingcheItemBinder()

    /**
     * Licence photo reference that surePay requires. It holds the server URL from getBackUrl or
     * the upload key from updateImage, and "" means no photo.
     */
    var imgUrl: String? = ""

    var imgUrl_idcard: String? = ""

    /**
     * Source shown by PhotoViewer: a server URL or the local original path. clearimg does not
     * reset these, so the viewer also checks imgUrl and imgUrl_idcard.
     */
    var cardImg: String? = null
    var idImg: String? = null

    companion object {
        val CAED_ID ="CAED_ID"
        val PREPRICE ="PREPRICE"
        val CARD_NAME ="CARD_NAME"
        val MONEY ="MONEY"
    }

    /**
     * 0 行驶证
     * 1 身份证
     */
    var idcard_carcard = 0
    /**
     * The handler must exist before any takeSuccess callback, because the photo result is posted
     * through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parking_monthly_card_buy)
        handler  = Handler()
        //返回按钮点击事件
        tv_activity_back.setOnClickListener { finish() }

        tv_activity_title.text="停车月卡"
        tv_month_card_name.text="永川区市政停车卡  "+cardName
        tv_money_month.text=preprice

        buyNumBusiness()
        choseCarBusiness()
        // Both photo slots share showDialog2Img; the click handler sets idcard_carcard first so
        // later callbacks know which slot to fill.
        updateCarCard()
        updateIdCard()
        // Also puts the code button into its enabled, idle state.
        getCode()
        surePay()
        // Shows the initial total for buyNum = 1.
        showBottom()

        entry_view.setOnClickListener {
            showInputCarNum()
        }
        // Tapping outside the plate area only hides the keyboard; the typed plate is kept.
        ll_root.setOnClickListener {
            hideInputCarNum()
        }
    }

    /**
     * Reloads both photo slots for the current plate. choseCar is used first, then inputCarNum;
     * with neither, the slots are simply cleared and no request is made.
     */
    private fun getBackUrl() {
        val car = if (TextUtils.isEmpty(choseCar)) {//当前选择的就是输入的
            if (TextUtils.isEmpty(inputCarNum)){
                clearimg()
                return
            }else{
                inputCarNum
            }
        }else{
            choseCar
        }

        val carStopGetBackUrl = ApiService.api<Api>().carStopGetBackUrl(BackUrlRequest(carNum = car))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                if (TextUtils.isEmpty(it?.driveLicense)){
                    // Resource id 0 clears the ImageView so the "add image" placeholder shows
                    // again.
                    iv_car_card.setImageResource(0)
                    tv_chongxinshangchuan.gone()
                    ll_add_image.visible()
                    imgUrl = ""
                }else{
                    Glide.with(this).load(it?.driveLicense).into(iv_car_card)
                    tv_chongxinshangchuan.visible()
                    ll_add_image.invisible()
                    // The server URL counts as an uploaded photo, so the user can pay without
                    // uploading again.
                    imgUrl = it?.driveLicense
                    cardImg = it?.driveLicense
                }
                if (TextUtils.isEmpty(it?.identity)){
                    iv_id_card.setImageResource(0)
                    tv_chongxinshangchuan_idcard.gone()
                    ll_add_image_idcard.visible()
                    imgUrl_idcard = ""
                }else{
                    Glide.with(this).load(it?.identity).into(iv_id_card)
                    tv_chongxinshangchuan_idcard.visible()
                    ll_add_image_idcard.invisible()
                    imgUrl_idcard = it?.identity
                    idImg = it?.identity
                }
            }, {
                // A failed lookup empties both slots, so the user has to upload photos for this
                // plate.
                clearimg()
            },{

            })

        addToCompositeDisposable(carStopGetBackUrl)
    }

    /**
     * Returns both slots to the "add image" state and empties imgUrl and imgUrl_idcard, which
     * blocks surePay until new photos are provided.
     */
    private fun clearimg() {
        iv_car_card.setImageResource(0)
        tv_chongxinshangchuan.gone()
        ll_add_image.visible()
        iv_id_card.setImageResource(0)
        tv_chongxinshangchuan_idcard.gone()
        ll_add_image_idcard.visible()
        imgUrl = ""
        imgUrl_idcard = ""
    }

    /**
     * 确定付款按钮点击事件
     */
    private fun surePay() {
        // Checks run in this order: plate of at least 7 characters, both photos, then phone and
        // code. For example, a 6-character typed plate stops at the first toast.
        tv_sure.setOnClickListener {
            val carNum = if (TextUtils.isEmpty(choseCar)) inputCarNum else choseCar
            if (carNum.length < 7) {
                "请选择您的车牌号".toast()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(imgUrl_idcard)) {
                "请上传证件照片".toast()
                return@setOnClickListener
            }
            val phone = et_phone.text.toString().trim()
            val code = et_code.text.toString().trim()
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                "请输入手机号和验证码".toast()
                return@setOnClickListener
            }
            sureSubmit(phone, code, carNum)
        }
    }

    /**
     * Held outside the composite disposable so getCode can cancel a running countdown before
     * re-arming the button.
     */
    var smsDisposable: Disposable? = null

    /**
     * 确认提交
     * 生成订单
     */
    private fun sureSubmit(phone:String,code: String,username:String) {
        // Works in two steps: the SMS code is verified first, and only on success is the order
        // created. The plate is passed in both of the two username positions.
        showProgressBar()
        val smsVerify = ApiService.api<Api>().smsVerify(SmsVerifyRequest(phone, "2", code))
            .compose(HttpResultHandle.handle())
            .toMain(Schedulers.io())
            .subscribe({
                //生成未支付的订单
                val generateStopOrder = ParkingLiveData.generateStopOrder(
                    (cardid ?: "0").toInt(), //0
                    phone,//1
                    money_month.toString(), //2
                    buyNum,//3
                    username,username, imgUrl, imgUrl_idcard, 0, money_month.toString()
                )
                    .subscribe({
                        hideProgressBar()
                        // Request code 273 is matched in onActivityResult to reset the code input
                        // after a successful payment step.
                        startActivityForResult(intentFor<ParkingVerifyActivity>(ParkingVerifyActivity.TIME to it.payExpireTime
                            ,ParkingVerifyActivity.MONEY to it.orderAmt
                            ,ParkingVerifyActivity.ORDER_NUM to it.outTradeNo),273)
                    }, {
                        hideProgressBar()
                        it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                    }, {
                        // Also hides the progress bar if the order stream completes without
                        // emitting a value.
                        hideProgressBar()

                    })
                addToCompositeDisposable(generateStopOrder)
            }, {
                hideProgressBar()
                // A failed code check never reaches order creation.
                it?.message?.let { HttpErrorHandle.errorHandle(it) }
            })

        addToCompositeDisposable(smsVerify)

    }

    /**
     * 获取验证码
     */
    fun getCode() {
        // Resets the button to idle and cancels any running countdown. It also installs the click
        // listener again, which replaces the previous one; the countdown's completion calls this
        // method to end the cycle.
        tv_get_code.text = "获取验证码"
        tv_get_code.isEnabled = true
        smsDisposable?.dispose()
        smsDisposable = null
        tv_get_code.setOnClickListener {
            val phone = et_phone.text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                "请输入手机号".toast()
                return@setOnClickListener
            }
            // Disabled during the request to block repeated sends; it is re-enabled on failure or
            // when the countdown ends.
            tv_get_code.isEnabled = false
            // Uses the same type value "2" that sureSubmit later passes to smsVerify.
            val sendSms = ApiService.api<Api>().sendSms(SmsRequest(phone, "2"))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    //倒计时
                    smsDisposable = Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                        .toMain(Schedulers.io())
                        .subscribe({ count ->
                            tv_get_code.text = "${60 - count}s"
                        }, {
                        }, {
                            getCode()
                        })
                }, {
                    tv_get_code.isEnabled = true
                    it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                })
            addToCompositeDisposable(sendSms)
        }
    }

    /**
     * 行驶证按钮的点击事件
     */
    private fun updateCarCard() {
        ll_xingshizheng.setOnClickListener {
            // Opens the picker only while no photo is shown, that is, while the retake button is
            // hidden.
            if (tv_chongxinshangchuan.visibility!= View.VISIBLE){
                idcard_carcard = 0
                showDialog2Img()
            }

            // Opens the full-screen viewer only when there is both a viewable source and an
            // accepted photo reference.
            if (!TextUtils.isEmpty(cardImg) && !TextUtils.isEmpty(imgUrl)){
                PhotoViewer.setData(arrayListOf(cardImg!!))
                    .setImageView(iv_car_card)
                    .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                        override fun show(iv: ImageView, url: String) {
                            Glide.with(iv.context).load(url).into(iv)
                        }
                    })
                    .start(this)
            }
        }
        ll_add_image.setOnClickListener {
            if (tv_chongxinshangchuan.visibility!= View.VISIBLE){
                idcard_carcard = 0
                showDialog2Img()
            }
        }

        // Retake always opens the picker, whatever photo is currently shown.
        tv_chongxinshangchuan.setOnClickListener {
            idcard_carcard = 0
            showDialog2Img()
        }
    }

    /**
     * 身份证按钮的点击事件
     */
    private fun updateIdCard() {
        // Mirrors the licence slot for the ID slot, using idImg and imgUrl_idcard.
        ll_idcard.setOnClickListener {
            if (tv_chongxinshangchuan_idcard.visibility!= View.VISIBLE){
                idcard_carcard = 1
                showDialog2Img()
            }
            if (!TextUtils.isEmpty(idImg) && !TextUtils.isEmpty(imgUrl_idcard)){
                PhotoViewer.setData(arrayListOf(idImg!!))
                    .setImageView(iv_id_card)
                    .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                        override fun show(iv: ImageView, url: String) {
                            Glide.with(iv.context).load(url).into(iv)
                        }
                    })
                    .start(this)
            }
        }
        ll_add_image_idcard.setOnClickListener {
            if (tv_chongxinshangchuan_idcard.visibility != View.VISIBLE){
                idcard_carcard = 1
                showDialog2Img()
            }
        }

        tv_chongxinshangchuan_idcard.setOnClickListener {
            idcard_carcard = 1
            showDialog2Img()
        }
    }

    private fun showDialog2Img(){
        // Elvis binds tighter than < and && tighter than ||. The picker therefore opens only when
        // choseCar or inputCarNum has at least 7 characters; for example, choseCar "" with a
        // 7-character inputCarNum passes.
        if ((TextUtils.isEmpty(choseCar) && TextUtils.isEmpty(inputCarNum)) || choseCar?.length?:0<7 && inputCarNum?.length?:0<7){
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请选择您的车牌号后再进行证件上传")
                .setPositiveButton("确认") { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }
        val mPhotoHelper = PhotoHelper();
        // One image per pick, cropped to 768 by 576.
        mPhotoHelper.limitNumber = 1;
        mPhotoHelper.cropWidth = 768;
        mPhotoHelper.cropHeight = 576;
        mPhotoHelper.isSaveOldPhoto = true;//是否保留原图
        mPhotoHelper.isToPhotoSelect = true;//是否样式适配为PhotoSelectActivity
        mPhotoHelper.OwnGallery = false;//自带相册
        mPhotoHelper.completeConfiguration(takePhoto)
        AlertDialog.Builder(this)
            .setItems(arrayOf("相册选择", "相机选择")) { _, which ->
                if (which == 0) {
                    // Item 0 picks from the album and item 1 uses the camera; both deliver to
                    // takeSuccess.
                    mPhotoHelper.takePhotoByAlbum()
                } else {
                    mPhotoHelper.takePhotoByTake_a_Photo()
                }
            }
            .show()
    }

    /**
     * 车辆列表业务
     */
    private fun choseCarBusiness() {
        // Plates are shown in a grid of 3 columns.
        val layoutManager = GridLayoutManager(this, 3)
        recycle_view.layoutManager = layoutManager
        recycle_view.emptyView = null

        recycle_view.register(CarNumList::class.java,mianmiTingcheItemBinder)

        mianmiTingcheItemBinder.itemClick = {
            // "其他" is always the last item (see loadCarList). Selecting it clears the chosen car
            // and opens the plate keyboard.
            if (it.carNum=="其他"){
                choseCar=""
                showInputCarNum()
            }else{
                // Picking a listed plate discards any typed plate and hides the entry view, so
                // only choseCar counts from here on.
                choseCar = it.carNum?:""
                hideInputCarNum()
                entry_view.gone()
                entry_view.currentIndex = 0

                inputCarNum=""
                entry_view.clear()

                // Runs only for listed plates; typed plates are checked from the keyboard once
                // they reach 7 characters.
                getMoneyVerify()
            }
            getBackUrl()
        }
        loadCarList()
    }

    /**
     * 查询该车辆是否欠费
     */
    private fun getMoneyVerify() {
        // Uses the same plate priority as getBackUrl.
        val carNum = if (TextUtils.isEmpty(choseCar)){
            inputCarNum
        }else{
            choseCar
        }
        // Unselects the car and empties the typed plate, so no purchase goes ahead without a
        // passed check.
        fun clearChosenCar() {
            mianmiTingcheItemBinder.currentPosition = -1
            mianmiTingcheItemBinder.update()
            hideInputCarNum()
            choseCar = ""
            inputCarNum = ""
            entry_view.currentIndex = 0
            entry_view.clear()
        }
        val carStopVerifyMoney = ApiService.api<Api>().carStopVerifyMoney(StopVerifyMoney(carNum = carNum))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                val amount = it.amount
                val totalArrears = it.total_arrears
                // Null values count as 0.0, so when both are null the check 0.0 >= 0.0 rejects the
                // car. For example, arrears 150 against amount 100 is rejected, while 50 against
                // 100 passes silently.
                if (totalArrears?:0.0 >= amount?:0.0){
                    CommonDialog(CommonDialog.Type.ERROR, this)
                        .setTitle("提示")
                        .setContent("您的车牌号欠费金额已超过${amount.toString().toPrice()}元，请您缴清欠费后再进行购买")
                        .show()
                    clearChosenCar()
                }
            }, {
                it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                // A failed check also unselects the plate, so no plate proceeds without a passed
                // check.
                clearChosenCar()
            },{

            })
        addToCompositeDisposable(carStopVerifyMoney)

    }

    /**
     * 隐藏键盘
     */
    private fun hideInputCarNum() {
        // The entry view stays visible, so the typed text remains on screen.
        view_keyboard.gone()
        fl_keyboard.gone()
    }

    /**
     * 显示键盘-可以输入
     */
    private fun showInputCarNum() {
        view_keyboard.visible()
        fl_keyboard.visible()
        entry_view.visible()
        // The listener and layout are installed only when nothing has been typed. Reopening with
        // text keeps the current keyboard state.
        if (TextUtils.isEmpty(inputCarNum)) {
            view_keyboard.keyboard = Keyboard(this, R.xml.provice)
            view_keyboard.setIOnKeyboardListener(object : XKeyboardView.IOnKeyboardListener {
                override fun onInsertKeyEvent(text: String) {
                    entry_view.setText(text)
                    // Position 0 uses the provice layout and later positions use qwerty_new.
                    // Deleting back to the start switches back.
                    if (entry_view.currentIndex > 0) {
                        view_keyboard.keyboard =
                            Keyboard(this@ParkingMonthlyCardBuyActivity, R.xml.qwerty_new)
                    } else {
                        view_keyboard.keyboard =
                            Keyboard(this@ParkingMonthlyCardBuyActivity, R.xml.provice)
                    }
                    choseCar = ""
                    inputCarNum = entry_view.getText()
                    // Runs again on each key once the plate is long enough, so an 8-character
                    // plate is checked at 7 and again at 8.
                    if (inputCarNum.length >= 7){
                        getMoneyVerify()
                    }
                }

                override fun onDeleteKeyEvent() {
                    entry_view.delete()
                    if (entry_view.currentIndex > 0) {
                        view_keyboard.keyboard =
                            Keyboard(this@ParkingMonthlyCardBuyActivity, R.xml.qwerty_new)
                    } else {
                        view_keyboard.keyboard =
                            Keyboard(this@ParkingMonthlyCardBuyActivity, R.xml.provice)
                    }
                    choseCar = ""
                    // Deleting never triggers a check; the plate is checked again when it regrows
                    // to 7 characters.
                    inputCarNum = entry_view.getText()
                }

                override fun onDown() {
                    view_keyboard.gone()
                    fl_keyboard.gone()
                }
            })
        }
    }

    /**
     * 购买业务
     * 数量相加相减
     * 合计更新
     */
    private fun buyNumBusiness() {
        iv_jian.setOnClickListener {
            // buyNum stays within 1 to 99. The minus and plus icons swap to show which bound has
            // been reached.
            if (buyNum==1)return@setOnClickListener
            buyNum -= 1
            tv_num.text = (buyNum).toString()
            iv_jia.setImageResource(R.drawable.park_goumai_jia2)
            if (buyNum == 1) iv_jian.setImageResource(R.drawable.park_goumai_jian1)
            showBottom()
        }
        iv_jia.setOnClickListener {
            if (buyNum==99)return@setOnClickListener
            buyNum += 1
            tv_num.text = (buyNum).toString()
            iv_jian.setImageResource(R.drawable.park_goumai_jian2)
            if (buyNum == 99) iv_jia.setImageResource(R.drawable.park_goumai_jia1)
            showBottom()
        }
    }

    fun showBottom() {

        tv_month.text = (buyNum).toString()
        // Double multiplication, for example 120.0 × 3 = 360.0, which toPrice then formats.
        tv_money.text = (money_month * buyNum).toString().toPrice()
    }

    /**
     * 获取当前的车辆列表
     */
    private fun loadCarList() {
        // Fills the grid from the server and always appends "其他" last, even when the server list
        // is empty. On failure nothing is set, so no "其他" item appears.
        showProgressBar()

        val carListObservable = ApiService.api<Api>().getCarList(LoginLiveData.gzid)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(
                {
                    hideProgressBar()
                    val list = it.carNumList
                    carList.clear()
                    if (list!=null && list.size!=0){
                        carList.addAll(list)
                    }
                    carList.add(CarNumList(carNum = "其他"))
                    // The adapter gets a copy, so later changes to carList do not reach it
                    // directly.
                    recycle_view.setItems(carList.toMutableList())
                },
                {
                    hideProgressBar()
                    it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                },
                {
                    hideProgressBar()
                }
            )
        addToCompositeDisposable(carListObservable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is not in the composite disposable, so it has to be disposed of here.
        smsDisposable?.dispose()
        smsDisposable = null
    }

    override fun takeCancel() {
        super.takeCancel()
    }

    var handler: Handler? = null

    @SuppressLint("CheckResult")
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        val imagelist = result?.images
        // An empty result is ignored and leaves both slots as they were.
        if (imagelist==null || imagelist.size==0){
            return
        }
        val tImage = imagelist.get(0)
        // Posted to the main-thread handler created in onCreate, because the views are updated
        // here.
        handler?.post {

            val file = File(tImage.compressPath)

            if (idcard_carcard==0){
                // The preview uses the compressed file, while the viewer source is set to the
                // original path.
                Glide.with(this).load(file).into(iv_car_card)
                tv_chongxinshangchuan.visible()
                ll_add_image.invisible()
                cardImg=tImage.originalPath
            }else if (idcard_carcard==1){
                Glide.with(this).load(file).into(iv_id_card)
                tv_chongxinshangchuan_idcard.visible()
                ll_add_image_idcard.invisible()
                idImg=tImage.originalPath
            }

            showProgressBar()
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            if (file.exists()) {
                // Size in whole KB using integer division. For example, 600,000 bytes gives 585,
                // which is over 500, so the upload stops. By then the preview has already changed,
                // and imgUrl keeps its earlier value.
                val fileSize = FileInputStream(file).use { it.available() } / 1024
                Log.d("file_size", "file:${fileSize}")
                if (fileSize > 500) {
                    "图片不能大于500kb".toast()
                    hideProgressBar()
                    return@post
                }
            }

            // Points at the same compressed path as file and is only logged.
            val fileComp = File(tImage.compressPath)
            if (fileComp.exists()) {
                val fileSize = FileInputStream(fileComp).use { it.available() } / 1024
                Log.d("file_size", "filecom:${fileSize}")
            }

            // The progress bar opened above is closed by updateImage when the upload finishes.
            updateImage(file, builder)
        }
    }

    private fun updateImage(file: File, builder: MultipartBody.Builder) {
        if (idcard_carcard==0){
        }
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The part name and the file name are both the local file's name.
        builder.addFormDataPart(file.name, file.name, body)


        val observable = FileApiService.api<FileApi>()
            .upload(
                "driver-license",
                builder.build().parts()
            ).toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                hideProgressBar()
                if (!it.isNullOrEmpty()) {
                        // idcard_carcard is read when the response arrives, so the key goes to
                        // whichever slot was last chosen.
                        if (idcard_carcard==0){
                            imgUrl = it[0].key
                        }else{
                            imgUrl_idcard = it[0].key
                        }
                    }
            }, {
                hideProgressBar()
                it?.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
            })

        addToCompositeDisposable(observable)
    }

    override fun takeFail(result: TResult?, msg: String?) {
        super.takeFail(result, msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful payment step the old code is cleared and the button is reset, so the
        // next order needs a fresh code.
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {
            et_code.setText("")

            getCode()
        }
    }
}
