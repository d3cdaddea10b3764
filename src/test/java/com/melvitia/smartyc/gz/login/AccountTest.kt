/*
 * Covers registration and password reset through their screens. Each test fills the phone field,
 * lets AppTest.typeSmsCode enter the code for that phone with the server passed in, fills the
 * password, ticks or confirms as the form needs, and submits. Success is judged first by the
 * activity finishing and then by reading the server's user records. The check therefore covers
 * what reached the server, not only what the screen shows. stop() destroys every opened screen and
 * stops the server after each test.
 */
package com.melvitia.smartyc.gz.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.activity.ForgetPasswordActivity
import com.melvitia.smartyc.gz.login.activity.RegisterActivity
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Registering an account and resetting a password by SMS, as the login screen opens them.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Builds the activity from an explicit intent for its own class, records its controller for
     * stop(), and returns the activity after setup().
     */
    private fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(App.context, type)).also { screens.add(it) }.setup().get()

    @Test
    fun `registering a new phone with its SMS code creates the account on the server`() {
        server = AppTest.consented()
        val register = open(RegisterActivity::class.java)
        register.findViewById<EditText>(R.id.phone_number_edit_view).setText("13800000009")
        // The phone is typed before the code step, and the code step is given the same number.
        AppTest.typeSmsCode(register, server, "13800000009")
        register.findViewById<EditText>(R.id.password_edit_view).setText("pass9999")
        // The agreement checkbox is ticked before the register button is pressed.
        register.findViewById<CheckBox>(R.id.checkbox_01).isChecked = true
        register.findViewById<View>(R.id.register_button).performClick()
        // The screen finishing is the success signal, and the account check waits on it.
        AppTest.waitUntil("the register screen to close") { register.isFinishing }
        assertTrue(server.user("13800000009") != null)
    }

    @Test
    fun `resetting a password with the SMS code stores the new password on the server`() {
        server = AppTest.consented()
        val reset = open(ForgetPasswordActivity::class.java)
        reset.findViewById<EditText>(R.id.phone_number_edit_view).setText("13800000002")
        AppTest.typeSmsCode(reset, server, "13800000002")
        reset.findViewById<EditText>(R.id.password_edit_view).setText("newpass77")
        reset.findViewById<EditText>(R.id.password_edit_view_2).setText("newpass77")
        reset.findViewById<View>(R.id.confirm_button).performClick()
        AppTest.waitUntil("the password screen to close") { reset.isFinishing }
        // The users dump is JSON text, so the new password is looked for as its exact key and
        // value pair.
        assertTrue(server.dump("users").contains("\"password\":\"newpass77\""))
    }
}
