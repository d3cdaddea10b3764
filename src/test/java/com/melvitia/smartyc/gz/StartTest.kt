package com.melvitia.smartyc.gz

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lijieandroid.corelib.http.ApiService
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager
import com.melvitia.smartyc.gz.login.activity.ForgetPasswordActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.privacy.PrivacyFragmentDialog
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 1 to 5: the start, from the privacy terms through the splash to the main screen's tabs.
 * Run alone, it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).also { screens.add(it) }.setup().get()

    private fun privacyDialog(splash: SplashActivity) =
        (splash.supportFragmentManager.findFragmentByTag("privacyDialog") as DialogFragment).requireDialog()

    @Test
    fun `accepting the privacy terms sets the app up on its server, the launch ad shows and skip opens the main screen`() {
        server = AppTest.server()
        val splash = open(SplashActivity::class.java)
        privacyDialog(splash).findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(PrivacyFragmentDialog.isPrivacy())
        assertEquals(server.baseUrl(), ApiService.baseUrl)

        AppTest.waitUntil("the launch ad") { splash.findViewById<IndicatorsViewPager>(R.id.ad_view_pager).adapter?.count == 1 }
        println("splash: " + AppTest.shownTexts(splash.window.decorView))
        assertEquals(listOf("跳过"), AppTest.shownTexts(splash.findViewById(R.id.ll_skip)))
        splash.findViewById<View>(R.id.ll_skip).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun `refusing the privacy terms closes the app and sets nothing up`() {
        server = AppTest.server()
        val splash = open(SplashActivity::class.java)
        privacyDialog(splash).findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(PrivacyFragmentDialog.isPrivacy())
    }

    @Test
    fun `without a launch ad the splash moves on after 3 s, restoring the stored session`() {
        server = AppTest.consented()
        LoginLiveData.loginResultJson = server.user("13800000001")
        server.failNext("api/free/gz/advertisement/new/list", "SYSTEM_ERROR", "数据库忙")
        val splash = open(SplashActivity::class.java)
        AppTest.waitUntil("the 3 s timer") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertEquals("13800000001", LoginLiveData.account)
    }

    @Test
    fun `the main screen shows its five tabs filled from the server`() {
        server = AppTest.signedIn()
        val main = open(MainActivity::class.java)
        val tabs = mapOf(
            R.id.main_tab_home to "预约取号", R.id.main_tab_zhengwu to "个委办局",
            R.id.main_tab_government_affairs to "便民", R.id.main_tab_convenient to "要闻", R.id.main_tab_my to "小林"
        )
        for ((tab, shown) in tabs) {
            main.findViewById<RadioButton>(tab).isChecked = true
            val name = main.findViewById<RadioButton>(tab).text
            AppTest.waitUntil("$shown on tab $name") { AppTest.shownTexts(main.window.decorView).any { shown in it } }
            println("tab $name: " + AppTest.shownTexts(main.window.decorView))
        }
    }

    @Test
    fun `a server error on the government tab shows the error and the app goes on`() {
        server = AppTest.signedIn()
        server.failNext("fwgs/api/app/free/matter/getMatterList", "SYSTEM_ERROR", "数据库忙")
        val main = open(MainActivity::class.java)
        main.findViewById<RadioButton>(R.id.main_tab_zhengwu).isChecked = true
        AppTest.waitUntil("the error dialog") {
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.title_text_view)?.text.toString() == "服务器异常" }
        }
        main.findViewById<RadioButton>(R.id.main_tab_convenient).isChecked = true
        AppTest.waitUntil("the news tab") { AppTest.shownTexts(main.window.decorView).any { "要闻" in it } }
    }

    @Test
    fun `a login elsewhere ends this session and offers to change the password`() {
        server = AppTest.signedIn()
        server.tokenFor("13800000001")
        val main = open(MainActivity::class.java)
        for (tab in listOf(R.id.main_tab_my, R.id.main_tab_home, R.id.main_tab_my)) {
            main.findViewById<RadioButton>(tab).isChecked = true
            AppTest.waitUntil("tab") { true }
        }
        val elsewhere = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.content_text_view)?.text?.contains("此客户端已经退出") == true } }
        AppTest.waitUntil("the signed-in-elsewhere dialog") { elsewhere() != null }
        elsewhere()!!.findViewById<View>(R.id.confirm_button).performClick()
        AppTest.waitUntil("the password screen") {
            generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == ForgetPasswordActivity::class.java.name }
        }
        assertFalse(LoginLiveData.isLogin)
    }
}
