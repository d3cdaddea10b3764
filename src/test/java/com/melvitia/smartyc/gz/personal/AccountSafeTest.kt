/*
 * Checks the account security screen and what its actions do, partly on screen and partly in the
 * StubServer's recorded users. Tests sign in either through AppTest.signedIn() or by setting
 * LoginLiveData by hand on a consented server with a token that server issued. Started screens are
 * followed by passing the intent from Ui.next to open. The WeChat user set on ShareSDK is what the
 * binding test binds, and stop() clears it so it does not carry into later tests.
 */
package com.melvitia.smartyc.gz.personal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.activity.ForgetPasswordActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.activity.AccountSafeActivity
import com.melvitia.smartyc.gz.personal.activity.ThirdLoginActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The account security screen as the "My" tab opens it, binding and unbinding a
 * third-party account from it, and real-name verification from it.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSafeTest {
    /**
     * Assigned in each test, stopped in stop().
     */
    private lateinit var server: StubServer
    /**
     * Controllers of the opened screens, torn down in stop().
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
        // Clears the WeChat user the binding test set.
        ShareSDK.setUser(Wechat.NAME, null)
    }

    /**
     * The expected type at the call site picks T, as in the typed vals below.
     */
    private fun <T : Activity> open(intent: Intent): T = AppTest.open(intent, screens)

    private fun openAccountSafe(): AccountSafeActivity = open(Intent(App.context, AccountSafeActivity::class.java))

    @Test
    fun `the account security screen shows a verified user as verified and changes the password for the user's phone`() {
        server = AppTest.signedIn()
        // A real name on the signed-in user is what makes the screen show it as verified.
        LoginLiveData.realName = "林晓"
        val safe = openAccountSafe()
        assertEquals("已认证", safe.findViewById<TextView>(R.id.verified_text_view).text.toString())
        safe.findViewById<View>(R.id.modify_password_text_view).performClick()
        val intent = Ui.next(safe)
        assertEquals(ForgetPasswordActivity::class.java.name, intent.component?.className)
        // The password is changed for the signed-in user's phone, passed as PHONE.
        assertEquals("13800000001", intent.getStringExtra("PHONE"))
    }

    @Test
    fun `a WeChat account is bound to the user on the server and unbound again after confirming`() {
        server = AppTest.signedIn()
        // The WeChat account the binding uses, with open id wx-openid-10001.
        ShareSDK.setUser(Wechat.NAME, PlatformDb("wx-openid-10001", "小林", null, "男"))
        val safe = openAccountSafe()
        safe.findViewById<View>(R.id.thrid_login_text_view).performClick()
        val third: ThirdLoginActivity = open(Ui.next(safe))
        val status = third.findViewById<TextView>(R.id.weixin_login_status_text_view)
        third.findViewById<View>(R.id.weixin_login_layout).performClick()
        AppTest.waitUntil("WeChat bound") { status.text.toString() == "已绑定" }
        // The server stored the open id as the user's thirdKey.
        assertTrue(server.dump("users").contains("\"thirdKey\":\"wx-openid-10001\""))
        Thread.sleep(1_000) // the row takes one tap a second
        third.findViewById<View>(R.id.weixin_login_layout).performClick()
        // A second tap on a bound row asks before unbinding.
        AppTest.waitUntil("the unbind prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        Ui.tap(ShadowDialog.getLatestDialog().window!!.decorView, "确认")
        AppTest.waitUntil("WeChat unbound") { status.text.toString() == "未绑定" }
        // Unbinding removes the open id from the user on the server.
        assertFalse(server.dump("users").contains("wx-openid-10001"))
    }

    @Test
    fun `verifying the real name with both ID card photos stores the person on the server`() {
        server = AppTest.consented()
        // Signs 13800000002 in by hand with a token the server issued for that account.
        LoginLiveData.accessToken = server.tokenFor("13800000002")
        LoginLiveData.isLogin = true
        LoginLiveData.account = "13800000002"
        val safe = openAccountSafe()
        safe.findViewById<View>(R.id.verified_layout).performClick()
        val verify: VerifiedActivity = open(Ui.next(safe))
        verify.findViewById<EditText>(com.melvitia.smartyc.zw.R.id.et_verified_name).setText("王杰")
        verify.findViewById<EditText>(com.melvitia.smartyc.zw.R.id.et_verified_number).setText("330102199202021235")
        verify.findViewById<EditText>(com.melvitia.smartyc.zw.R.id.et_verified_nation).setText("汉")
        verify.findViewById<EditText>(com.melvitia.smartyc.zw.R.id.et_verified_address).setText("西城区文化路9号")
        // withIndex numbers the sides: 0 for the front photo, 1 for the back.
        for ((side, id) in listOf(com.melvitia.smartyc.zw.R.id.iv_verified_front, com.melvitia.smartyc.zw.R.id.iv_verified_back).withIndex()) {
            verify.findViewById<View>(id).performClick()
            // Each side gets its own file with different content.
            val photo = File(verify.cacheDir, "photo$side.jpg").apply { writeText("photo $side") }
            // Returns the photo to the picker request as a successful result carrying the file's
            // URI.
            shadowOf(verify).receiveResult(Ui.next(verify), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        verify.findViewById<View>(com.melvitia.smartyc.zw.R.id.tv_verified_submit).performClick()
        // The screen finishing marks the submission as done.
        AppTest.waitUntil("the verification screen to close") { verify.isFinishing }
        val user = server.user("13800000002")!!
        // Birthday and gender follow the ID number's layout: its seventh to fourteenth digits give
        // the birth date, and its odd seventeenth digit, 3, gives male. The user text doubles as
        // the failure message.
        assertTrue(user, listOf("\"realName\":\"王杰\"", "\"certNo\":\"330102199202021235\"", "\"birthday\":\"1992-02-02\"", "\"gender\":\"男\"").all { it in user })
        // Both photos reach the server in a single upload request.
        assertEquals(1, server.hits("api/file/gov-identity"))
    }
}
