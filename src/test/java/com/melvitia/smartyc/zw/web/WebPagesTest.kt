/*
 * Robolectric tests open the app's web-page activities against the StubServer from
 * AppTest.signedIn, with the real name set to 林晓. The private web helpers dig the WebView out of
 * each page so that its shadow can report the last loaded URL, the web client and the JavaScript
 * bridge. The tests cover the URL and title a page is given, the login link posting to RxBus, and
 * the finance bridge routing to a complaint form or to verification. They also cover the privacy
 * page and the consult button logging governmentId "1" on the server.
 */
package com.melvitia.smartyc.zw.web

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.privacy.PrivacyUrlActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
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
 * The in-app web pages, the finance pages, the privacy page, the AI consult.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        server = AppTest.signedIn()
        // The expected complaint URL checks for username=林晓, so the name set here is the one it
        // must carry.
        LoginLiveData.realName = "林晓"
    }

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Searches depth first in child order and returns the first WebView found. A tree with none
     * gives null.
     */
    private fun web(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { web(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * The !! makes a page without any WebView fail here with a NullPointerException.
     */
    private fun web(a: Activity) = web(a.window.decorView)!!

    @Test
    fun `an in-app page opens the address and title it is given, and its login link asks for login and closes it`() {
        val url = server.baseUrl() + "h5/index.html#/tipForPetition?username=林晓&token=" + LoginLiveData.accessToken
        val page = Robolectric.buildActivity(ZwWebViewActivity::class.java, Intent().putExtra("url_key", url).putExtra("TITLE", "信访服务")).also { screens.add(it) }.setup().get()
        assertEquals(url, shadowOf(web(page)).lastLoadedUrl)
        assertEquals("信访服务", page.title.toString())
        val asked = mutableListOf<Any>()
        // Events posted on RxBus code -1 are collected until dispose. Disposing before the size
        // check keeps later posts out of the count, so exactly one event must come from the
        // gotologin link.
        val bus = RxBus.toObservable<Any>(-1).subscribe { asked += it }
        assertTrue(shadowOf(web(page)).webViewClient.shouldOverrideUrlLoading(web(page), server.baseUrl() + "h5/index.html#/gotologin"))
        bus.dispose()
        assertEquals(1, asked.size)
        assertTrue(page.isFinishing)
    }

    @Test
    fun `a finance page loads with the user's token and its complaint link opens the complaint form, or verification without a real name`() {
        val url = server.baseUrl() + "h5/index.html#/jinrong?device=android"
        val page = Robolectric.buildActivity(WebJinrongActivity::class.java, Intent().putExtra("url_key", url)).also { screens.add(it) }.setup().get()
        // The given URL already has "?device=android", so the token is expected to be joined with
        // "&": url + "&token=" + accessToken.
        assertEquals(url + "&token=" + LoginLiveData.accessToken, shadowOf(web(page)).lastLoadedUrl)
        // The page must register a WebJinrongActivity.AndroidObject under the name
        // applicationReflect; the cast fails otherwise.
        val bridge = shadowOf(web(page)).getJavascriptInterface("applicationReflect") as WebJinrongActivity.AndroidObject
        bridge.goTousuActivity("")
        val form = Ui.next(page)
        assertEquals(ZwWebViewActivity::class.java.name, form.component?.className)
        assertTrue(form.getStringExtra("url_key")!!.let { "complaintForm" in it && "username=林晓" in it && "token=" + LoginLiveData.accessToken in it })
        // This sets the page's own realName field, not LoginLiveData.realName. An empty value must
        // send the same bridge call to VerifiedActivity instead of the complaint form.
        page.realName = ""
        bridge.goTousuActivity("")
        assertEquals(VerifiedActivity::class.java.name, Ui.next(page).component?.className)
        bridge.closeActivity("")
        // Polled rather than asserted at once, so closeActivity may finish the page after it
        // returns.
        AppTest.waitUntil("the page closes") { page.isFinishing }
    }

    @Test
    fun `the privacy page shows the privacy policy`() {
        val page = Robolectric.buildActivity(PrivacyUrlActivity::class.java, Intent()).also { screens.add(it) }.setup().get()
        Ui.shows(page, "隐私协议")
        // Only the /privacy.html ending is compared; the rest of the address is not fixed here.
        assertTrue(shadowOf(web(page)).lastLoadedUrl.endsWith("/privacy.html"))
    }

    @Test
    fun `consulting on a matter opens the AI consult page and logs the consultation for the bureau`() {
        val guide = Robolectric.buildActivity(HandleNoticeActivity::class.java,
            Intent().putExtra("id_key", 101).putExtra("name_key", "居民身份证换领").putExtra("gov_id_key", "1")).also { screens.add(it) }.setup().get()
        guide.findViewById<View>(R.id.consultation_button).performClick()
        assertEquals(ZwWebViewActivity::class.java.name, Ui.next(guide).component?.className)
        // The server must log the gov_id_key "1" given to HandleNoticeActivity; waitUntil allows
        // the request to land after the click.
        AppTest.waitUntil("the consult log on the server") { server.dump("govLogs").contains("\"governmentId\":\"1\"") }
    }
}
