/*
 * Drives the login screens under Robolectric against a StubServer and checks each outcome in
 * LoginLiveData or in the server's records and hit counts. Screens opened through open(),
 * AppTest.open or buildActivity are tracked in screens and torn down by stop(), which also resets
 * the users set on ShareSDK for both social platforms. Social logins are prepared by placing a
 * PlatformDb user on ShareSDK before the button is pressed. An unbound account leads to a bind
 * screen whose own SMS flow completes the login. The PC scan test feeds the scanner's result back
 * with receiveResult. The server-choice test starts a second StubServer and counts which server
 * receives the login.
 */
package com.melvitia.smartyc.gz.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.http.ApiService
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.activity.ScanLoginActivity
import com.melvitia.smartyc.gz.login.activity.ThreeParty2BindPhoneActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Logging in from the login screen, as the "My" tab opens it, with a password, an SMS
 * code or a QQ/WeChat account (binding a phone to a new one), and switching its server; confirming a PC
 * login by scanning its code on the home tab.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Assigned at the start of each test, or in the server-choice test before the second server,
     * and stopped in stop().
     */
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
        // Reset after every test, whichever social platform that test used.
        ShareSDK.setUser(QQ.NAME, null)
        ShareSDK.setUser(Wechat.NAME, null)
    }

    private fun openLogin(): LoginActivity = open(Intent(App.context, LoginActivity::class.java))

    /**
     * Passes screens along so the opened controller can be recorded for teardown.
     */
    private fun <T : Activity> open(intent: Intent): T = AppTest.open(intent, screens)

    @Test
    fun `logging in with account and password signs the user in and closes the login screen`() {
        server = AppTest.consented()
        val login = openLogin()
        login.findViewById<EditText>(R.id.phone_number_edit_view).setText("13800000001")
        login.findViewById<EditText>(R.id.login_password_edit_view).setText("123456")
        // The agreement checkbox is ticked before login in every login path in this class.
        login.findViewById<CheckBox>(R.id.checkbox_01).isChecked = true
        login.findViewById<View>(R.id.login_button).performClick()
        AppTest.waitUntil("the login to finish") { login.isFinishing }
        // The account is the typed phone, and the nickname 小林 is the one the server holds for that
        // account.
        assertTrue(LoginLiveData.isLogin)
        assertEquals("小林", LoginLiveData.nickname)
        assertEquals("13800000001", LoginLiveData.account)
    }

    @Test
    fun `logging in with phone and SMS code signs the user in`() {
        server = AppTest.consented()
        val login = openLogin()
        // Switches the screen to its phone and code form. The form appears after the click, hence
        // the wait.
        login.findViewById<View>(R.id.tv_change_login_mode).performClick()
        AppTest.waitUntil("the phone form") { login.findViewById<View>(R.id.et_phonelogin_phone)?.isShown == true }
        login.findViewById<EditText>(R.id.et_phonelogin_phone).setText("13800000001")
        login.findViewById<CheckBox>(R.id.checkbox_01).isChecked = true
        login.findViewById<View>(R.id.tv_getcode).performClick()
        // lastSmsCode stays null until the server has handled the code request for this phone.
        AppTest.waitUntil("the SMS code") { server.lastSmsCode("13800000001") != null }
        login.findViewById<EditText>(R.id.et_login_code).setText(server.lastSmsCode("13800000001"))
        // the phone form's own login button, not the hidden account form's
        login.findViewById<View>(R.id.et_login_code).rootView.let { root ->
            val buttons = mutableListOf<View>()
            // findViewById would return the first match in tree order, which can be the hidden
            // form's button, so every match is gathered instead.
            collect(root, R.id.login_button, buttons)
            buttons.first { it.isShown }.performClick()
        }
        AppTest.waitUntil("the login to finish") { login.isFinishing }
        assertTrue(LoginLiveData.isLogin)
        assertEquals("13800000001", LoginLiveData.account)
    }

    /**
     * Depth-first walk that adds every view carrying the id, starting with v itself, in tree
     * order.
     */
    private fun collect(v: View, id: Int, out: MutableList<View>) {
        if (v.id == id) out.add(v)
        if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it), id, out) }
    }

    @Test
    fun `logging in with QQ signs in the user whose QQ account is bound`() {
        server = AppTest.consented()
        // On the server, this open id is bound to account 13800000002, which is why that account
        // and the nickname 阿杰 are expected after login.
        ShareSDK.setUser(QQ.NAME, PlatformDb("qq-openid-10002", "阿杰", null, "男"))
        val login = openLogin()
        login.findViewById<CheckBox>(R.id.checkbox_01).isChecked = true
        login.findViewById<View>(R.id.iv_qq_login).performClick()
        AppTest.waitUntil("the login to finish") { login.isFinishing }
        assertTrue(LoginLiveData.isLogin)
        assertEquals("13800000002", LoginLiveData.account)
        assertEquals("阿杰", LoginLiveData.nickname)
    }

    @Test
    fun `a WeChat account not yet bound is bound to the phone given with its SMS code and signs the user in`() {
        server = AppTest.consented()
        ShareSDK.setUser(Wechat.NAME, PlatformDb("wx-openid-new", "微信用户", null, "女"))
        val login = openLogin()
        login.findViewById<CheckBox>(R.id.checkbox_01).isChecked = true
        login.findViewById<View>(R.id.iv_weixin_login).performClick()
        // The unbound account makes the login screen start the bind screen and finish itself,
        // which the next line checks.
        val bind: ThreeParty2BindPhoneActivity = open(Ui.next(login))
        assertTrue(login.isFinishing)
        bind.findViewById<EditText>(R.id.et_bindphone_phone).setText("13800000003")
        bind.findViewById<View>(R.id.tv_getcode).performClick()
        AppTest.waitUntil("the SMS code") { server.lastSmsCode("13800000003") != null }
        bind.findViewById<EditText>(R.id.et_bindphone_code).setText(server.lastSmsCode("13800000003"))
        bind.findViewById<CheckBox>(R.id.checkbox_01).isChecked = true
        // With the phone, code and agreement in place, this button binds the account's key and
        // logs in.
        bind.findViewById<View>(R.id.tv_bindandlogin).performClick()
        AppTest.waitUntil("the bind screen to close") { bind.isFinishing }
        assertEquals("13800000003", LoginLiveData.account)
        // The server's user record must now hold the third-party type and key next to each other,
        // in that order, in its JSON.
        assertTrue(server.dump("users").contains("\"thirdType\":\"wx\",\"thirdKey\":\"wx-openid-new\""))
    }

    @Test
    fun `scanning a PC login code on the home tab and allowing it confirms that login on the server`() {
        // Starts from AppTest.signedIn rather than consented, since confirming a PC login is done
        // on behalf of a signed-in user.
        server = AppTest.signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
        // The home tab's views appear after setup, so the test waits for the scan button.
        AppTest.waitUntil("the scan button") { main.findViewById<View>(R.id.QR_image_button) != null }
        main.findViewById<View>(R.id.QR_image_button).performClick()
        // the scanner hands its text back to the home tab
        shadowOf(main).receiveResult(Ui.next(main), Activity.RESULT_OK, Intent().putExtra("codedContent", server.baseUrl() + "pc/login/PC20261216A1"))
        // The scanner text is the server's base URL plus a pc/login path ending in the code, and
        // the home tab turns it into the confirm screen.
        val confirm: ScanLoginActivity = open(Ui.next(main))
        confirm.findViewById<View>(R.id.login_button).performClick()
        // the reply to the scan that opened the screen may close it before the allowing request arrives
        AppTest.waitUntil("the login allowed on the server and the confirm screen closed") {
            // Exactly one request to the allowed endpoint for this code must have reached the
            // server.
            confirm.isFinishing && server.hits("api/q/allowed/PC20261216A1") == 1
        }
    }

    @Test
    fun `an address typed in the hidden server choice of the login screen receives the next login`() {
        server = AppTest.consented()
        // A second server on its own address. The finally block stops it even when an assertion
        // fails.
        val other = StubServer().also { it.start() }
        try {
            val login = openLogin()
            // A long press on the close button opens the hidden server choice.
            login.findViewById<View>(R.id.login_close_button).performLongClick()
            AppTest.waitUntil("the server choice") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val choice = ShadowDialog.getLatestDialog() as AlertDialog
            editIn(choice.window!!.decorView)!!.setText(other.baseUrl().removePrefix("http://"))
            choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            AppTest.waitUntil("the clients on the typed address") { ApiService.baseUrl == other.baseUrl() }
            login.findViewById<EditText>(R.id.phone_number_edit_view).setText("13800000001")
            login.findViewById<EditText>(R.id.login_password_edit_view).setText("123456")
            login.findViewById<CheckBox>(R.id.checkbox_01).isChecked = true
            login.findViewById<View>(R.id.login_button).performClick()
            AppTest.waitUntil("the login to finish") { login.isFinishing }
            // One hit on the new server and none on the first show that the login went only to the
            // typed address.
            assertEquals(1, other.hits("api/gz/user/login.json"))
            assertEquals(0, server.hits("api/gz/user/login.json"))
        } finally {
            other.stop()
        }
    }

    /**
     * Returns the first EditText found depth-first, or null when the tree contains none.
     */
    private fun editIn(v: View): EditText? =
        v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editIn(g.getChildAt(it)) } }
}
