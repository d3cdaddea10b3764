/*
 * Robolectric tests drive the department Q&A screen and the video-call help screens against the
 * StubServer that AppTest.signedIn returns. Every activity a test builds is added to screens, and
 * stop() tears each one down before stopping the server. help() builds VideoFirstActivity for
 * bureau "1" and returns the intent Ui.next gives for it. The two video tests then build
 * ArtificialServerWebActivity from that intent: once signed in, and once after clearing
 * LoginLiveData.isLogin.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.content.Intent
import android.webkit.WebView
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.ASKActivity
import com.melvitia.smartyc.gz.main.ArtificialServerWebActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The smart Q&A by department and human help by video call.
 */
@RunWith(RobolectricTestRunner::class)
class VideoHelpTest {
    /**
     * Assigned in logIn before each test; stop() reads it, so every test relies on logIn having
     * run first.
     */
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        server = AppTest.signedIn()
    }

    @After
    fun stop() {
        // Each screen is taken through pause, stop and destroy, the rest of the lifecycle that
        // setup() began, before the server it talks to is stopped.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** The video help as a matter's guide opens it for bureau 1. */
    private fun help(): Intent {
        val first = Robolectric.buildActivity(VideoFirstActivity::class.java,
            Intent().putExtra(VideoFirstActivity.GOVERNMENTID, "1")).also { screens.add(it) }.setup().get()
        // VideoFirstActivity must finish during its own setup, and the intent checked below must
        // name ArtificialServerWebActivity before any test builds a screen from it.
        assertTrue(first.isFinishing)
        return Ui.next(first).also { assertEquals(ArtificialServerWebActivity::class.java.name, it.component?.className) }
    }

    @Test
    fun `asking a department lists the bureaus, opens the consult page and logs the consultation`() {
        val ask = Robolectric.buildActivity(ASKActivity::class.java, Intent()).also { screens.add(it) }.setup().get()
        Ui.shows(ask, "总台咨询")
        Ui.tap(ask.window.decorView, "市公安局")
        assertEquals(ZwWebViewActivity::class.java.name, Ui.next(ask).component?.className)
        // Checked through waitUntil rather than once, so the log entry may reach the server after
        // the tap returns; it passes when the govLogs dump holds governmentId "1".
        AppTest.waitUntil("the consult log on the server") { server.dump("govLogs").contains("\"governmentId\":\"1\"") }
    }

    @Test
    fun `human help opens the video call page for the user`() {
        val call = Robolectric.buildActivity(ArtificialServerWebActivity::class.java, help()).also { screens.add(it) }.setup().get()
        val web = call.findViewById<WebView>(R.id.webView)
        // Only the end of the loaded URL is compared, so the host and path before the #/videocall
        // route are not fixed by this test.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("#/videocall?phone=13800000001"))
    }

    @Test
    fun `human help sends a logged-out user to the login screen`() {
        // Set after logIn has signed in, so only this test sees a logged-out user. help() still
        // requires VideoFirstActivity to forward to the call screen, so the call screen is where
        // the login check has to happen.
        LoginLiveData.isLogin = false
        val call = Robolectric.buildActivity(ArtificialServerWebActivity::class.java, help()).also { screens.add(it) }.setup().get()
        assertEquals(LoginActivity::class.java.name, Ui.next(call).component?.className)
        assertTrue(call.isFinishing)
    }
}
