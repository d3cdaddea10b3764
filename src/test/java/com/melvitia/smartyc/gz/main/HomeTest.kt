/*
 * Drives the home tab of MainActivity under Robolectric against a StubServer that AppTest.signedIn
 * starts with a signed-in user. Each test opens the home through openHome, which records the
 * activity controller in screens so that stop can tear down every screen and then the server.
 * Tests poll with AppTest.waitUntil until the server's data is shown on screen. They then tap a
 * tile or a view and check the next started activity's class and extras, or the dialog that
 * appears instead.
 */
package com.melvitia.smartyc.gz.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.BusQueryActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.parking.activity.SaoPayActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.main.activity.AllGovernmentAffairsActivity
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import com.yzq.zxinglibrary.android.CaptureActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The home tab of the main screen, for a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // tall enough that every section of the page is laid out
class HomeTest {
    /**
     * Assigned only in openHome, so a test that never calls it would fail in stop when the server
     * is read.
     */
    private lateinit var server: StubServer
    /**
     * Every activity controller a test builds, kept so stop can take each one through pause, stop
     * and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // The screens are torn down before the server stops, so no screen is still live when the
        // server goes away.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Signing in comes first, so MainActivity is created with the user's session already in place;
     * setup() runs the activity through create, start and resume.
     */
    private fun openHome(): MainActivity {
        server = AppTest.signedIn()
        return Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
    }

    /**
     * The texts currently visible anywhere in the main window, re-read on each call so polling
     * sees fresh content.
     */
    private fun shown(main: MainActivity) = AppTest.shownTexts(main.window.decorView)

    private fun tap(main: MainActivity, text: String) = Ui.tap(main.window.decorView, text)

    /**
     * The class name of the activity the main screen asked to start next; the !! fails the test if
     * that intent names no component.
     */
    private fun nextScreen(main: MainActivity): String = Ui.next(main).component!!.className

    @Test
    fun `the home grid shows the services the server puts on the home page, and the refresh ends`() {
        val main = openHome()
        // Waiting for the bus tile first shows that the server's home services have arrived before
        // the loading text is checked.
        AppTest.waitUntil("the home services") { shown(main).contains("公交查询") }
        AppTest.waitUntil("the refresh to end") { !shown(main).contains("加载中…") }
        assertTrue(shown(main).containsAll(listOf("预约取号", "网上办事", "停车缴费", "水费缴纳")))
        // This tile is on the server's list but not on the home page, so its absence shows that
        // the grid keeps only the home-page services.
        assertFalse(shown(main).contains("智能问答"))
    }

    @Test
    fun `switching hot matters to companies shows the companies' hot categories`() {
        val main = openHome()
        AppTest.waitUntil("the home services") { shown(main).contains("公交查询") }
        println("home: " + shown(main))
        // The individuals' categories must be loaded first, so the later absence of this one is
        // caused by the switch and not by a slow load.
        AppTest.waitUntil("the individuals' hot categories") { shown(main).contains("证件办理") }
        main.window.decorView.findViewById<View>(R.id.tv_qiye_business).performClick()
        AppTest.waitUntil("the companies' hot categories") { shown(main).contains("企业开办") }
        assertFalse(shown(main).contains("证件办理"))
    }

    @Test
    fun `tapping a home service tile opens that service`() {
        val main = openHome()
        tap(main, "公交查询")
        assertEquals(BusQueryActivity::class.java.name, nextScreen(main))
    }

    @Test
    fun `scanning a parking ticket from the home bar opens the payment of its unpaid parking`() {
        val main = openHome()
        main.window.decorView.findViewById<View>(R.id.QR_image_button).performClick()
        // The scanner is started asynchronously, so the test polls the queue without taking the
        // intent off it.
        AppTest.waitUntil("the scanner") { shadowOf(main).peekNextStartedActivity() != null }
        val scan = shadowOf(main).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, scan.component!!.className)
        // resolveActivity returns null unless the manifest declares the scanner activity.
        assertNotNull("the scanner is declared", main.packageManager.resolveActivity(scan, 0))
        // Hands back the scanner's result as the scanner would, with the scanned text in the
        // "codedContent" extra; this parking ticket text must lead to the payment screen.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("codedContent", "pt-parking/ticket?nu=1001"))
        assertEquals(SaoPayActivity::class.java.name, nextScreen(main))
    }

    @Test
    fun `searching from the home search bar lists the matching matters`() {
        val main = openHome()
        main.window.decorView.findViewById<View>(R.id.search_home).performClick()
        AppTest.waitUntil("the search screen") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        // The search screen is built from the intent the home screen sent, so it gets exactly the
        // extras a real launch would give it.
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).also { screens.add(it) }.setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("身份证")
        AppTest.waitUntil("the matching matter") { AppTest.shownTexts(search.window.decorView).any { "居民身份证换领" in it } }
    }

    @Test
    fun `a bureau of the home strip shows its figures and opens its windows`() {
        val main = openHome()
        // This count comes from the server's bureau data, so seeing it shows the strip has loaded
        // before the bureau is tapped.
        AppTest.waitUntil("the bureau's figures") { shown(main).contains("1280次办理") }
        tap(main, "市公安局")
        AppTest.waitUntil("the bureau windows") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AllGovernmentAffairsActivity::class.java.name, intent.component!!.className)
        // The bureau's id reaches the windows screen as a string extra.
        assertEquals("1", intent.getStringExtra("id_key"))
    }

    @Test
    fun `the public toilets tile says WeChat is not installed`() {
        val main = openHome()
        tap(main, "公共厕所")
        // The dialog may be shown after the tap returns, so the test polls for the latest dialog
        // to be showing.
        AppTest.waitUntil("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("检测到您未安装微信" in AppTest.shownTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        // Null here means no activity was started, so the tile gives only the dialog.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun `the petition entry opens the petition page in the user's real name, or verification without one`() {
        val main = openHome()
        // The petition URL is built from the real name, so the test waits until the server's
        // profile has filled it in.
        AppTest.waitUntil("the user's real name from the server") { LoginLiveData.realName == "林晓" }
        val home = main.findViewById<RecyclerLayout>(R.id.home_recycler_layout).recycleView
        // Each poll scrolls to the last adapter item again, because the interaction block is only
        // found once the RecyclerView has laid out that row.
        AppTest.waitUntil("the interaction block at the page's end") {
            home.scrollToPosition(home.adapter!!.itemCount - 1)
            AppTest.find(main.window.decorView, "信访服务") != null
        }
        tap(main, "信访服务")
        val page = shadowOf(main).nextStartedActivity
        assertEquals(ZwWebViewActivity::class.java.name, page.component!!.className)
        // The page URL joins the server base, the H5 route, the user's real name and the current
        // access token.
        assertEquals(server.baseUrl() + "h5/index.html#/tipForPetition?username=林晓&token=" + LoginLiveData.accessToken, page.getStringExtra("url_key"))
        assertEquals("信访服务", page.getStringExtra("TITLE"))
        LoginLiveData.realName = "" // as for a user without one
        tap(main, "信访服务")
        val verify = shadowOf(main).nextStartedActivity
        assertEquals(VerifiedActivity::class.java.name, verify.component!!.className)
        // Without a real name the same entry opens verification instead, with the verified flag
        // extra set to true.
        assertTrue(verify.getBooleanExtra("user_verified_key", false))
    }
}
