/*
 * Fills the profile screen from LoginLiveData, then lets the user save a new nickname, pick a
 * picture for the head, or open the area screen. Both edits go through modify, which records the
 * request in pendingRequest before handing it to the view model. The modifyInfoData observer then
 * takes that request, clears it, and writes the nickname from the request and the head from the
 * result back into LoginLiveData and its current user. The area is not returned as a result; it is
 * reread in onResume.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.corelib.ext.successToast
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoResult
import com.melvitia.smartyc.gz.personal.model.UserInfoViewModel
import com.melvitia.smartyc.gz.personal.repository.IUserInfoRepository
import com.melvitia.smartyc.gz.personal.repository.UserInfoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

/**
 * 个人信息：修改昵称、头像和所在地区。
 * Nickname and head picture are sent through UserInfoViewModel; the area is chosen on
 * ChoseMyLocationActivity, which stores areaFullName.
 */
class UserInfoActivity : BaseActivity() {
    companion object {
        private const val PICK_HEAD_CODE = 0x11
        private const val HEAD_SIZE = 300
    }

    /**
     * Built on first use, which is the observe call in onCreate, with a factory that supplies
     * UserInfoRepository for the IUserInfoRepository interface.
     */
    private val userInfoViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IUserInfoRepository::class.java, UserInfoRepository()))
            .get(UserInfoViewModel::class.java)
    }

    /**
     * The request on the way, so its result can be copied into LoginLiveData.
     */
    private var pendingRequest: ModifyInfoRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        title = "个人信息"
        findViewById<TextView>(R.id.account_text_view).text = LoginLiveData.account
        findViewById<EditText>(R.id.nick_name_text_view).setText(LoginLiveData.nickname)
        showHead(LoginLiveData.headPic)

        userInfoViewModel.modifyInfoData.observe(this, object : ProgressStatusObserver<ModifyInfoResult>() {
            override fun onChanged(t: ModifyInfoResult?) {
                // A result that arrives with no request pending changes nothing.
                val request = pendingRequest ?: return
                // Cleared before anything is applied, so one request is applied at most once.
                pendingRequest = null
                val user = LoginLiveData.value
                // The nickname comes from the request, not the result, so a head-only request
                // leaves the nickname as it was.
                request.nickname?.let {
                    LoginLiveData.nickname = it
                    user?.nickname = it
                }
                // The head path comes from the result, since the request carried only the
                // picture's Base64; a null headPortrait keeps the picture already shown.
                t?.headPortrait?.let {
                    LoginLiveData.headPic = it
                    user?.headPortrait = it
                    showHead(it)
                }
                // Reposted so that the "my" tab shows the new data.
                user?.let { LoginLiveData.postValue(it) }
                "保存成功".successToast()
            }
        })

        RxView.clicks(findViewById<TextView>(R.id.save_text_view)).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Trimmed first, so a nickname of only spaces counts as empty and is not sent.
                val nickname = findViewById<EditText>(R.id.nick_name_text_view).text.toString().trim()
                if (nickname.isEmpty()) {
                    "请输入昵称".toast()
                } else {
                    modify(ModifyInfoRequest(nickname = nickname))
                }
            }.addToCompositeDisposable()

        RxView.clicks(findViewById<ImageView>(R.id.head_image_view)).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Any app offering images can answer; its answer comes back through
                // onActivityResult under PICK_HEAD_CODE.
                startActivityForResult(
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_HEAD_CODE
                )
            }.addToCompositeDisposable()

        RxView.clicks(findViewById<LinearLayout>(R.id.address_layout)).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(this, ChoseMyLocationActivity::class.java))
            }.addToCompositeDisposable()
    }

    /**
     * Shows the area again on every return, since ChoseMyLocationActivity may have changed it.
     */
    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.address_text_view).text = LoginLiveData.areaFullName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Returns without a message on another request code, a cancelled pick or a result with no
        // URI.
        if (requestCode != PICK_HEAD_CODE || resultCode != Activity.RESULT_OK || uri == null) return
        // Both a stream that cannot be opened and data that cannot be decoded leave bitmap null
        // and reach the toast below; the stream is closed either way.
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            "图片读取失败".toast()
            return
        }
        // The picture is sent as a square-bounded JPEG of at most HEAD_SIZE pixels a side.
        val scale = HEAD_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height)
        // Example: a 1200×800 picture gives scale 300/1200 = 0.25 and is sent as 300×200; a
        // 200×150 picture gives scale 1.5 and is sent as it is, never enlarged.
        val head = if (scale < 1) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else bitmap
        val bytes = ByteArrayOutputStream().also { head.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // NO_WRAP keeps the Base64 on one line, with no line breaks inserted.
        modify(ModifyInfoRequest(headPortraitBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP)))
    }

    /**
     * pendingRequest is set before the call so the observer can match the result to it; a second
     * call before the first result replaces the first request.
     */
    private fun modify(request: ModifyInfoRequest) {
        pendingRequest = request
        userInfoViewModel.modifyUserInfo(request)
    }

    private fun showHead(headPortrait: String?) {
        // Loads the head as a circle, showing the default picture while it loads.
        GlideApp.with(this)
            .load(headPortrait.imageUrl(true))
            .placeholder(R.drawable.wode_tx_moren)
            .circleCrop()
            .into(findViewById<ImageView>(R.id.head_image_view))
    }
}
