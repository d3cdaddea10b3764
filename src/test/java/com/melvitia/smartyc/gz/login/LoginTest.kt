package com.melvitia.smartyc.gz.login

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Jobs 7 and 8: logging in from the login screen, as the "My" tab opens it.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun openLogin(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, Intent(App.context, LoginActivity::class.java))
            .also { screens.add(it) }.setup().get()

    @Test
    fun `logging in with account and password signs the user in and closes the login screen`() {
        server = AppTest.consented()
        val login = openLogin()
        login.findViewById<EditText>(R.id.phone_number_edit_view).setText("13800000001")
        login.findViewById<EditText>(R.id.login_password_edit_view).setText("123456")
        login.findViewById<CheckBox>(R.id.checkbox_01).isChecked = true
        login.findViewById<View>(R.id.login_button).performClick()
        AppTest.waitUntil("the login to finish") { login.isFinishing }
        assertTrue(LoginLiveData.isLogin)
        assertEquals("小林", LoginLiveData.nickname)
        assertEquals("13800000001", LoginLiveData.account)
    }

    @Test
    fun `logging in with phone and SMS code signs the user in`() {
        server = AppTest.consented()
        val login = openLogin()
        login.findViewById<View>(R.id.tv_change_login_mode).performClick()
        AppTest.waitUntil("the phone form") { login.findViewById<View>(R.id.et_phonelogin_phone)?.isShown == true }
        login.findViewById<EditText>(R.id.et_phonelogin_phone).setText("13800000001")
        login.findViewById<CheckBox>(R.id.checkbox_01).isChecked = true
        login.findViewById<View>(R.id.tv_getcode).performClick()
        AppTest.waitUntil("the SMS code") { server.lastSmsCode("13800000001") != null }
        login.findViewById<EditText>(R.id.et_login_code).setText(server.lastSmsCode("13800000001"))
        // the phone form's own login button, not the hidden account form's
        login.findViewById<View>(R.id.et_login_code).rootView.let { root ->
            val buttons = mutableListOf<View>()
            root.findViewsWithText(java.util.ArrayList(), "", 0)
            collect(root, R.id.login_button, buttons)
            buttons.first { it.isShown }.performClick()
        }
        AppTest.waitUntil("the login to finish") { login.isFinishing }
        assertTrue(LoginLiveData.isLogin)
        assertEquals("13800000001", LoginLiveData.account)
    }

    private fun collect(v: View, id: Int, out: MutableList<View>) {
        if (v.id == id) out.add(v)
        if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it), id, out) }
    }
}
