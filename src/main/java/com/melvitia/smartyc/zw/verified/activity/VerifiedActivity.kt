package com.melvitia.smartyc.zw.verified.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.MESSAGE_USER_VERIFIED
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.verified.bean.UserVerifiedRequest
import com.melvitia.smartyc.zw.verified.model.VerifiedViewModel
import com.melvitia.smartyc.zw.verified.repository.IVerifiedRepository
import com.melvitia.smartyc.zw.verified.repository.VerifiedRepository
import com.melvitia.smartyc.zw.web.Verified
import java.io.File
import java.util.Calendar

/**
 * Real-name verification.
 *
 * The user's own: name, ID number, nation, address and photos of both sides of the ID card. The
 * photos are uploaded (bucket gov-identity) with the verification; birthday, age and gender come
 * from an 18-digit ID number. On success the verified person is posted on RxBus
 * (MESSAGE_USER_VERIFIED), the result is RESULT_OK and the screen closes.
 *
 * For a business of the video consultation (extras id_card_key, name_key, user_item_id_key,
 * bus_pro_id_key): the person's check for that business is fetched; when it has passed, it is
 * recorded for the business and the result is RESULT_OK.
 */
class VerifiedActivity : BaseActivity() {
    private val viewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IVerifiedRepository::class.java, VerifiedRepository()))
            .get(VerifiedViewModel::class.java)
    }
    private val idCardKey by lazy { intent.getStringExtra("id_card_key") }
    private val userItemId by lazy { intent.getStringExtra("user_item_id_key") }
    private val busProId by lazy { intent.getStringExtra("bus_pro_id_key") }

    // Local paths of the front and back photos of the ID card; empty until picked.
    private val photos = arrayOf("", "")
    private val photoViews by lazy { arrayOf(findViewById<ImageView>(R.id.iv_verified_front), findViewById<ImageView>(R.id.iv_verified_back)) }
    private var request = UserVerifiedRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verified)
        title = "实名认证"
        val name = findViewById<EditText>(R.id.et_verified_name)
        val number = findViewById<EditText>(R.id.et_verified_number)
        idCardKey?.let {
            number.setText(it)
            name.setText(intent.getStringExtra("name_key"))
            findViewById<View>(R.id.ll_verified_more).gone()
        }
        photoViews.forEachIndexed { side, view -> view.setOnClickListener { pickPhoto(side) } }
        findViewById<View>(R.id.tv_verified_submit).setOnClickListener {
            submit(name.text.toString().trim(), number.text.toString().trim())
        }

        viewModel.userVerifiedData.observe(this, object : ProgressStatusObserver<Any>() {
            override fun onChanged(t: Any?) {
                RxBus.post(Message(MESSAGE_USER_VERIFIED, request))
                "实名认证成功".toast()
                setResult(RESULT_OK)
                finish()
            }
        })
        viewModel.verifiedData.observe(this, object : ProgressStatusObserver<Verified>() {
            override fun onChanged(t: Verified?) {
                if (t?.result == true) {
                    viewModel.verifiedInput(t.name ?: name.text.toString(), t.idCard ?: number.text.toString(), userItemId, busProId)
                } else {
                    "实名认证未通过".toast()
                }
            }
        })
        viewModel.verifiedInputData.observe(this, object : ProgressStatusObserver<Verified>() {
            override fun onChanged(t: Verified?) {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    private fun submit(name: String, number: String) {
        if (name.isEmpty() || number.isEmpty()) {
            "请填写姓名和身份证号".toast()
            return
        }
        if (idCardKey != null) {
            viewModel.getVerified(number, name, userItemId, busProId)
            return
        }
        if (photos.any { it.isEmpty() }) {
            "请上传身份证正反面照片".toast()
            return
        }
        request = UserVerifiedRequest(
            realName = name,
            certNo = number,
            nation = findViewById<EditText>(R.id.et_verified_nation).text.toString().trim(),
            registeredAddr = findViewById<EditText>(R.id.et_verified_address).text.toString().trim()
        )
        // An 18-digit number holds the birthday (digits 7-14) and the gender (17th: odd is male).
        if (number.length == 18) {
            val year = number.substring(6, 10).toIntOrNull()
            request.birthday = "${number.substring(6, 10)}-${number.substring(10, 12)}-${number.substring(12, 14)}"
            request.age = year?.let { (Calendar.getInstance().get(Calendar.YEAR) - it).toString() }
            request.gender = number[16].digitToIntOrNull()?.let { if (it % 2 == 1) "男" else "女" }
        }
        viewModel.userVerified(photos.toList(), request)
    }

    private fun pickPhoto(side: Int) {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO + side)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val side = requestCode - REQUEST_PHOTO
        val uri = data?.data
        if (side !in photos.indices || resultCode != RESULT_OK || uri == null) return
        // The upload needs a file: the picked image is copied into the app's cache.
        val file = File(cacheDir, "id_card_$side.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        photos[side] = file.path
        GlideApp.with(this).load(file).into(photoViews[side])
    }

    companion object {
        const val REQUEST_PHOTO = 100
    }
}
