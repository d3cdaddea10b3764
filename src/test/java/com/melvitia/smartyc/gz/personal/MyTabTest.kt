/*
 * Opens the main screen for a signed-in user, switches to the My tab by checking its radio button,
 * and checks what the tab shows and which screen its entries start. The wallet balance and the
 * real name arrive after the tab opens, so both are waited for before being read. The complaints
 * entry starts a web page in the user's real name, or the verification screen when LoginLiveData
 * holds an empty real name.
 */
package com.melvitia.smartyc.gz.personal

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.personal.activity.SettingActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The "My" tab of the main screen for a signed-in user, and the user's complaints from it.
 */
@RunWith(RobolectricTestRunner::class)
class MyTabTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Every opened screen is torn down before the server stops.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `the My tab shows the user's wallet balance from the server and opens the settings`() {
        server = AppTest.signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
        // Checking the radio button is how the tab is switched.
        main.findViewById<RadioButton>(R.id.main_tab_my).isChecked = true
        // The balance comes from the server, so it is waited for; it must contain 200.
        AppTest.waitUntil("the wallet balance") { main.findViewById<TextView>(R.id.tv_money_all)?.text?.contains("200") == true }
        println("my tab: " + AppTest.shownTexts(main.window.decorView))
        // The tab shows the name 小林.
        assertTrue(AppTest.shownTexts(main.window.decorView).contains("小林"))
        main.findViewById<View>(R.id.setting_text_view).performClick()
        AppTest.waitUntil("the settings screen") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun `my complaints open in the user's real name, or verification first without one`() {
        server = AppTest.signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
        main.findViewById<RadioButton>(R.id.main_tab_my).isChecked = true
        // Waits until the server's real name has reached LoginLiveData, since the complaints link
        // uses it.
        AppTest.waitUntil("the user's real name from the server") { LoginLiveData.realName == "林晓" }
        main.findViewById<View>(R.id.my_suggest_text_view).performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(ZwWebViewActivity::class.java.name, page.component?.className)
        // The page URL joins the server base URL, the suggestions page, the real name as username
        // and the current token.
        assertEquals(server.baseUrl() + "h5/index.html#/mySuggestions?username=林晓&token=" + LoginLiveData.accessToken, page.getStringExtra("url_key"))
        assertEquals("我的投诉建议", page.getStringExtra("TITLE"))
        LoginLiveData.realName = "" // as for a user without one
        main.findViewById<View>(R.id.my_suggest_text_view).performClick()
        val verify = shadowOf(main).nextStartedActivity
        assertEquals(VerifiedActivity::class.java.name, verify.component?.className)
        // The verification screen is started with user_verified_key set to true.
        assertTrue(verify.getBooleanExtra("user_verified_key", false))
    }
}
