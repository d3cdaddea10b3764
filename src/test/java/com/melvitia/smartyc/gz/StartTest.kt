/*
 * Robolectric tests of the app's start against a stub server. They cover the privacy dialog on the
 * splash screen, the launch ad or its 3 s fallback, the main screen's tabs and their data, a
 * server error, a login elsewhere and the session heartbeat, and tapped pushes. Each test picks a
 * start state from AppTest: fresh, consented or signed in. Screens are opened through open so stop
 * can destroy them. AppTest.waitUntil lets background requests reach the main thread. Robolectric
 * only records started intents, so startedOverMain delivers main-screen starts itself.
 */
package com.melvitia.smartyc.gz

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.lijieandroid.corelib.http.ApiService
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager
import com.melvitia.smartyc.gz.login.activity.ForgetPasswordActivity
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.message.activity.MessageActivity
import com.melvitia.smartyc.gz.privacy.PrivacyFragmentDialog
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start, from the privacy terms through the splash to the main screen's tabs, the
 * session's heartbeat, and a tapped push.
 * Run alone, it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: StubServer
    /**
     * Every screen opened by open or by startedOverMain is kept here so stop can pause, stop and
     * destroy each one.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /**
     * The screens started since the last look, latest first. A start of the main screen is delivered as the
     * platform does by its declared launch mode: to the open one if it is singleTask, else to a new one.
     */
    private fun startedOverMain(): List<String?> {
        // generateSequence ends at the first null, so this drains every recorded start, each taken
        // once.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        for (intent in started.filter { it.component?.className == MainActivity::class.java.name }) {
            // The launch mode comes from the manifest through the package manager, so the test
            // follows whatever mode the app declares.
            if (RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                // Needs a main screen opened earlier in the test; first throws when there is none.
                screens.first { it.get() is MainActivity }.newIntent(intent)
            } else open(MainActivity::class.java, intent)
        }
        return started.map { it.component?.className }
    }

    /**
     * lastOrNull picks the newest dialog that is still showing and whose content text matches.
     */
    private fun elsewhereDialog() = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.content_text_view)?.text?.contains("此客户端已经退出") == true }

    private fun privacyDialog(splash: SplashActivity) =
        (splash.supportFragmentManager.findFragmentByTag("privacyDialog") as DialogFragment).requireDialog()

    @Test
    fun `accepting the privacy terms sets the app up on its server, the launch ad shows and a tap on it opens the main screen, which opens the ad`() {
        // Only the fresh server state, without consent, so the splash must show the privacy dialog
        // first.
        server = AppTest.server()
        val splash = open(SplashActivity::class.java)
        privacyDialog(splash).findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(PrivacyFragmentDialog.isPrivacy())
        // After consent the HTTP client's base URL must equal the stub server's, showing setup
        // used the setting AppTest pointed there.
        assertEquals(server.baseUrl(), ApiService.baseUrl)

        // Waits until the ad pager holds exactly one page, loaded from the stub server.
        AppTest.waitUntil("the launch ad") { splash.findViewById<IndicatorsViewPager>(R.id.ad_view_pager).adapter?.count == 1 }
        println("splash: " + AppTest.shownTexts(splash.window.decorView))
        splash.findViewById<View>(R.id.ad_image_view).performClick()
        AppTest.waitUntil("the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The main screen gets the splash's intent itself, so it sees what the ad carried and
        // starts the web screen on the server's launch page.
        val target = shadowOf(open(MainActivity::class.java, intent)).nextStartedActivity
        assertEquals(ZwWebViewActivity::class.java.name, target.component?.className)
        assertEquals(server.baseUrl() + "h5/index.html#/launch", target.getStringExtra("url_key"))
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
        // Stores the seeded user's login JSON as the saved session that the splash should restore.
        LoginLiveData.loginResultJson = server.user("13800000001")
        // Only the next ad list request fails, so the splash has no ad and falls back on its
        // timer.
        server.failNext("api/free/gz/advertisement/new/list", "SYSTEM_ERROR", "数据库忙")
        val splash = open(SplashActivity::class.java)
        // The timer runs on real time, so waitUntil keeps idling the main looper until the start
        // appears, within its 10 s default.
        AppTest.waitUntil("the 3 s timer") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertEquals("13800000001", LoginLiveData.account)
    }

    @Test
    fun `the main screen shows its five tabs filled from the server`() {
        server = AppTest.signedIn()
        val main = open(MainActivity::class.java)
        // Each tab id maps to a text that must appear somewhere once that tab's content has
        // loaded.
        val tabs = mapOf(
            R.id.main_tab_home to "预约取号", R.id.main_tab_zhengwu to "个委办局",
            R.id.main_tab_government_affairs to "便民", R.id.main_tab_convenient to "要闻", R.id.main_tab_my to "小林"
        )
        for ((tab, shown) in tabs) {
            // Checking the radio button switches the tab as a tap would.
            main.findViewById<RadioButton>(tab).isChecked = true
            val name = main.findViewById<RadioButton>(tab).text
            // The in check matches a substring, so the expected text may be part of a longer
            // label.
            AppTest.waitUntil("$shown on tab $name") { AppTest.shownTexts(main.window.decorView).any { shown in it } }
            println("tab $name: " + AppTest.shownTexts(main.window.decorView))
        }
    }

    @Test
    fun `a server error on the government tab shows the error and the app goes on`() {
        server = AppTest.signedIn()
        // Only the next matter list call fails; later requests in the test succeed.
        server.failNext("fwgs/api/app/free/matter/getMatterList", "SYSTEM_ERROR", "数据库忙")
        val main = open(MainActivity::class.java)
        main.findViewById<RadioButton>(R.id.main_tab_zhengwu).isChecked = true
        AppTest.waitUntil("the error dialog") {
            // A missing title view gives the text "null" after toString, so such a dialog never
            // matches.
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.title_text_view)?.text.toString() == "服务器异常" }
        }
        // A later tab switch that still loads shows the app goes on after the error.
        main.findViewById<RadioButton>(R.id.main_tab_convenient).isChecked = true
        AppTest.waitUntil("the news tab") { AppTest.shownTexts(main.window.decorView).any { "要闻" in it } }
    }

    @Test
    fun `a login elsewhere ends this session and offers to change the password`() {
        server = AppTest.signedIn()
        // A second token is issued for the same phone, so the token the app holds from signedIn is
        // no longer the latest.
        server.tokenFor("13800000001")
        val main = open(MainActivity::class.java)
        for (tab in listOf(R.id.main_tab_my, R.id.main_tab_home, R.id.main_tab_my)) {
            main.findViewById<RadioButton>(tab).isChecked = true
            // A condition that is always true makes waitUntil idle the main looper once, letting
            // each tab switch's work run before the next.
            AppTest.waitUntil("tab") { true }
        }
        AppTest.waitUntil("the signed-in-elsewhere dialog") { elsewhereDialog() != null }
        elsewhereDialog()!!.findViewById<View>(R.id.confirm_button).performClick()
        AppTest.waitUntil("the password screen") { shadowOf(main).peekNextStartedActivity() != null }
        // take(2) keeps only the newest two starts: the password screen first, then the main
        // screen.
        assertEquals(listOf(ForgetPasswordActivity::class.java.name, MainActivity::class.java.name), startedOverMain().take(2))
        assertFalse(LoginLiveData.isLogin)
    }

    @Test
    fun `a signed-in session keeps a heartbeat, which ends it when the account signs in elsewhere, and resumes on the next sign-in`() {
        server = AppTest.signedIn()
        // The user is parsed from the server's stored JSON, so posting it gives the same login
        // result that the server holds.
        val user = Gson().fromJson(server.user("13800000001"), LoginResult::class.java)
        LoginLiveData.postValue(user)
        open(MainActivity::class.java)
        // At least one heartbeat must reach the server before the token is replaced.
        AppTest.waitUntil("a heartbeat") { server.hits("api/user/heartbeat") > 0 }
        server.tokenFor("13800000001")
        AppTest.waitUntil("the signed-in-elsewhere dialog") { elsewhereDialog() != null }
        assertFalse(LoginLiveData.isLogin)
        // The count at the end of the session; the next sign-in must push it higher.
        val beats = server.hits("api/user/heartbeat")
        // A fresh token and a new post of the user stand for the next sign-in.
        LoginLiveData.accessToken = server.tokenFor("13800000001")
        LoginLiveData.postValue(user)
        AppTest.waitUntil("the heartbeat again") { server.hits("api/user/heartbeat") > beats }
    }

    @Test
    fun `a push about parking tapped while the app runs brings the main screen forward and opens the messages`() {
        server = AppTest.signedIn()
        open(MainActivity::class.java)
        val app = RuntimeEnvironment.getApplication()
        // Sent as the notification-opened broadcast, limited to this package, with a parking
        // message type in its JSON extra.
        app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.packageName).setPackage(app.packageName)
            .putExtra("cn.jpush.android.EXTRA", """{"msgType":"car_stop_message"}"""))
        AppTest.waitUntil("the push opened") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(listOf(MessageActivity::class.java.name, MainActivity::class.java.name), startedOverMain().take(2))
    }

    @Test
    fun `a tapped push without extras brings only the main screen forward`() {
        server = AppTest.signedIn()
        open(MainActivity::class.java)
        val app = RuntimeEnvironment.getApplication()
        // Only an alert text and no JSON extra, so there is no message type to route by.
        app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.packageName).setPackage(app.packageName)
            .putExtra("cn.jpush.android.ALERT", "停车缴费提醒"))
        AppTest.waitUntil("the push opened") { shadowOf(app).peekNextStartedActivity() != null }
        // The whole list, not take(2), so no screen other than the main one may start.
        assertEquals(listOf(MainActivity::class.java.name), startedOverMain())
    }
}
