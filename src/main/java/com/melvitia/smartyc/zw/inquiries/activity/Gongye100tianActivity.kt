/*
 * Shows a project's detail screen with three tabs (progress, discussion group and flow chart),
 * each a WebFragmet built from an H5 URL that carries the stored token and the project id from the
 * launching Intent. Tab clicks restyle the three headers, record the selected index and swap
 * fragments by hiding and showing them, so each page is created only once. The message input bar
 * appears only on the discussion tab, and only while that fragment's callBack last reported
 * "true". Text and image messages share one GongyeMessage; image messages are first uploaded as
 * files, and the returned URL is then sent as the message content.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.fragment.app.Fragment
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.FileApi
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.justcode.hxl.photoutil_libary.app.TakePhotoActivity
import com.justcode.hxl.photoutil_libary.model.TResult
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.inquiries.bean.GongyeHongdian
import com.melvitia.smartyc.zw.inquiries.bean.GongyeMessage
import com.melvitia.smartyc.zw.inquiries.fragment.WebFragmet
import com.melvitia.smartyc.zw.vedioservice.helper.PhotoHelper
import com.melvitia.smartyc.zw.web.WebGoneye100Activity
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import kotlinx.android.synthetic.main.activity_gongye100tian.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Callers must put the companion-key extras into the launching Intent, because every property
 * below reads them lazily from it.
 */
class Gongye100tianActivity : TakePhotoActivity() {
    companion object {
        val TITLE = "TITLE"
        val ID = "ID"
        val TIMES = "TIMES"
        val ROLETYPE = "ROLETYPE"
        val FLAGED = "FLAGED"//是否有消息

    }

    val titleString by lazy { intent.getStringExtra(TITLE) }

    val id by lazy { intent.getStringExtra(ID) }

    /**
     * Falls back to 0 when the extra is missing and is passed as the times parameter of the
     * discussion URL.
     */
    val times by lazy { intent.getLongExtra(TIMES, 0) }

    val roleType by lazy { intent.getStringExtra(ROLETYPE) }

    val flaged by lazy { intent.getBooleanExtra(FLAGED, false) }

    var currentIndexFragmet = 0  //当前选中的Fragment

    var handler: Handler? = null

    var currentShow = "true"

    private var showingFragment: Fragment? = null

    var accessToken: String by PropertyBySharedPref(default = "")

    /**
     * Read through the shared-preference delegate, defaulting to "0", and sent as userId in the
     * discussion URL.
     */
    var gzid: String by PropertyBySharedPref(default = "0")

    /**
     * Each fragment's URL is built once, on its first access, so a token change after that does
     * not reach an existing fragment.
     */
    val jinduFragment by lazy { WebFragmet("${Setting.baseUrl}h5/#/matterProgress?token=$accessToken&industrialProjectsBaseInfoId=$id") }
    val taolunzuFragment by lazy { WebFragmet("${Setting.baseUrl}h5/#/chartRoom?token=$accessToken&userMatterId=$id&times=$times&roleType=$roleType&userId=${gzid}") }
    val xiangmutuFragment by lazy { WebFragmet("${Setting.baseUrl}h5/#/flowChart?token=$accessToken&industrialProjectsBaseInfoId=$id") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gongye100tian)
        tv_activity_title.text = titleString
        tv_activity_back.setOnClickListener {
            finish()
        }
        rl_bianji.setOnClickListener {
            val context: Context = this@Gongye100tianActivity
            // Opens the base-info form page in WebGoneye100Activity with the project id, token and
            // role in the URL and a fixed title.
            val bundle = bundleOf(WebGoneye100Activity.URL0 to "${Setting.baseUrl}dynamic-form-mobile/dist/#/matterGroupBasePreview?matterId=1430&industrialId=$id&token=$accessToken&role=$roleType", WebGoneye100Activity.TITLE to "项目基础信息")
            val intent = Intent(this@Gongye100tianActivity, WebGoneye100Activity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
        if (flaged) {
            iv_xiaohongdian.visible()
        } else {
            iv_xiaohongdian.gone()
        }
        // Created on the main thread in onCreate; takeSuccess posts its upload work through it.
        handler = Handler()
        // Must be set before any send, because both the text and image paths reuse this single
        // message object.
        message.userMatterId = id
        // Every tab handler follows the same order: restyle the headers, set currentIndexFragmet,
        // then call isShowInput, which reads that index, and finally switch the fragment.
        rl_jindu.setOnClickListener {
            tv_name_jindu.setTextColor(Color.parseColor("#3B6FFF"))
            tv_name_jindu.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            view_jindu.visible()
            tv_name_taolunzu.setTextColor(Color.parseColor("#333333"))
            tv_name_taolunzu.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view_taolunzu.gone()
            tv_name_xiangmutu.setTextColor(Color.parseColor("#333333"))
            tv_name_xiangmutu.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view_xiangmutu.gone()
            currentIndexFragmet = 0
            isShowInput()
            switchFragment(jinduFragment)
        }
        rl_taolunzu.setOnClickListener {
            // Opening the discussion clears the unread dot locally and on the server; id.toInt()
            // throws if the id extra is not numeric, and this request's result and errors are
            // ignored.
            iv_xiaohongdian.gone()
            // Clear the unread marker on the server side
            ApiService.api<ZwApi>().gongyehongdianRefresh(GongyeHongdian(id.toInt())).toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe({}, {}, {})
            tv_name_taolunzu.setTextColor(Color.parseColor("#3B6FFF"))
            tv_name_taolunzu.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            view_taolunzu.visible()
            tv_name_jindu.setTextColor(Color.parseColor("#333333"))
            tv_name_jindu.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            view_jindu.gone()
            tv_name_xiangmutu.setTextColor(Color.parseColor("#333333"))
            tv_name_xiangmutu.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view_xiangmutu.gone()
            currentIndexFragmet = 1
            isShowInput()
            switchFragment(taolunzuFragment)
        }
        rl_xiangmutu.setOnClickListener {
            tv_name_xiangmutu.setTextColor(Color.parseColor("#3B6FFF"))
            tv_name_xiangmutu.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            view_xiangmutu.visible()
            tv_name_taolunzu.setTextColor(Color.parseColor("#333333"))
            tv_name_taolunzu.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view_taolunzu.gone()
            tv_name_jindu.setTextColor(Color.parseColor("#333333"))
            tv_name_jindu.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            view_jindu.gone()
            currentIndexFragmet = 2
            isShowInput()
            switchFragment(xiangmutuFragment)
        }
        // Initial state: index 0 keeps the input bar hidden and shows the progress page.
        isShowInput()
        switchFragment(jinduFragment)
        // Reveals the panel holding the album and camera options.
        iv_more.setOnClickListener {
            rl_more.visible()
        }
        // Non-empty text swaps the more button for the send button and closes the more panel;
        // clearing the text swaps them back.
        et_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(et_input.text.toString())) {
                    tv_send_msg.gone()
                    iv_more.visible()
                } else {
                    tv_send_msg.visible()
                    iv_more.gone()
                    rl_more.gone()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        tv_send_msg.setOnClickListener {
            message.content = et_input.text.toString()
            // Type must be reset here because an earlier image send leaves the shared message with
            // type "image".
            message.type = "text"
            // The input is cleared only after a successful send; failures go to HttpErrorHandle
            // with their message.
            addToCompositeDisposable(ApiService.api<ZwApi>().gongyeSendMessage(message).toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe({
                et_input.setText("")
            }, {
                it?.message?.let { msg -> HttpErrorHandle.errorHandle(msg) }
            }, {
            }))
        }
        tv_xiangce.setOnClickListener {
            PhotoHelper.photo_album(takePhoto)

        }
        tv_paishe.setOnClickListener {
            PhotoHelper.take_a_picture(takePhoto)

        }
        // The discussion page reports a string; only "true" while index 1 is selected makes the
        // input bar visible.
        taolunzuFragment.callBack = {
            currentShow = it
            isShowInput()
        }
    }

    /**
     * Hiding the input bar also closes the more panel, so it cannot stay open on another tab.
     */
    private fun isShowInput() {
        if (currentShow == "true" && currentIndexFragmet == 1) {
            ll_input.visible()
        } else {
            ll_input.gone()
            rl_more.gone()
        }
    }

    /**
     * Created with the activity, so it exists before onCreate sets userMatterId.
     */
    val message = GongyeMessage()

    /**
     * Only the first returned image is sent; a null or empty result does nothing.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        val images = result?.images
        if (images == null || images.size == 0) return
        // Set before uploading, so if the upload fails the type stays "image" until a text send
        // resets it.
        message.type = "image"
        val image = images[0]
        handler?.post {
            val file = File(image.compressPath)
            showProgressBar()
            val type = MultipartBody.Builder().setType(MultipartBody.FORM)
            if (file.exists()) {
                // Size in KB comes from available() divided by 1024 with integer division: 512,000
                // bytes gives 500 and passes, while 513,024 bytes gives 501 and is rejected.
                val file_size = FileInputStream(file).use { it.available() } / 1024
                Log.d("file_size", "file:${file_size.toString()}")
                // Reject images larger than 500 KB
                if ((file_size)!! > 500) {
                    "图片不能大于500kb".toast()
                    hideProgressBar()
                    return@post
                }

            }
            // This second check only logs the size and changes nothing.
            val file2 = File(image.compressPath)
            if (file2.exists()) {
                val file_size = FileInputStream(file2).use { it.available() } / 1024
                Log.d("file_size", "filecom:${file_size.toString()}")
            }
            val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // The file name is used both as the form field name and as the file name.
            type.addFormDataPart(file.name, file.name, requestBody)
            // Uploads to the "worker-chat" target; on success the first returned URL becomes the
            // message content and is sent as an image message.
            addToCompositeDisposable(FileApiService.api<FileApi>().uploadfwgs("worker-chat", type.build().parts()).toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe({ response ->
                hideProgressBar()
                if (response != null && !response.isEmpty()) {
                    message.content = response[0].url
                    addToCompositeDisposable(ApiService!!.api<ZwApi>().gongyeSendMessage(message).toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe({

                    }, {
                        it?.message?.let { msg -> HttpErrorHandle.errorHandle(msg) }
                    }, {
                    }))
                }
            }, {
                hideProgressBar()
                it?.message?.let { msg -> HttpErrorHandle.errorHandle(msg) }
            }))
        }
    }

    /**
     * Hides the fragment currently shown, then either shows the target again or adds it into
     * fl_content on first use, so each web page keeps its state between tab switches.
     */
    private fun switchFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        showingFragment?.takeIf {
            it.isAdded
        }?.also {
            transaction.hide(it)
        }

        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fl_content, fragment)
        }
        // Allows the commit even after the activity has saved its state, at the cost of this
        // change possibly being lost when the state is restored.
        transaction.commitAllowingStateLoss()
        showingFragment = fragment
    }
}
