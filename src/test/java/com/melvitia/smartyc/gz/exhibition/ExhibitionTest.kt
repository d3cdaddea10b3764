/*
 * Runs the exhibition screens under Robolectric against a StubServer, building each activity
 * through ActivityController and tracking it in screens for teardown. The list test finds a
 * venue's row among the RecyclerView's direct children, opens the call dialog from that row,
 * confirms it and checks the dial intent. The details test checks the opening hours and the HTML
 * loaded into the WebView, then the call path. It then runs the navigation path twice: with no map
 * package installed, which gives a toast, and after one is installed, which gives a chooser dialog
 * and a map intent. Finally, an unknown venue id must bring up a dialog.
 */
package com.melvitia.smartyc.gz.exhibition

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.exhibition.activity.ExhibitionActivity
import com.melvitia.smartyc.gz.exhibition.activity.ExhibitionDetailsActivity
import com.melvitia.smartyc.server.StubServer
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
import org.robolectric.shadows.ShadowToast

/**
 * The exhibition venues list, reached from the museum service tile, and calling a venue; a venue's
 * page with its call and navigation.
 */
@RunWith(RobolectricTestRunner::class)
class ExhibitionTest {
    /**
     * Assigned at the start of each test and read by stop().
     */
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Each screen is paused, stopped and destroyed in lifecycle order.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `the venues list shows the venues and calling one asks and then dials its number`() {
        server = AppTest.consented()
        val list = Robolectric.buildActivity(ExhibitionActivity::class.java, Intent(App.context, ExhibitionActivity::class.java))
            .also { screens.add(it) }.setup().get()
        // A lambda, so each call re-reads the window's texts as the list fills in.
        val shown = { AppTest.shownTexts(list.window.decorView) }
        AppTest.waitUntil("the venues") { "市博物馆" in shown() && "城市规划展览馆" in shown() }

        // The row is the RecyclerView child whose texts include 市博物馆, so that row's own call
        // button is pressed and not another venue's.
        val row = rows(list.window.decorView).first { "市博物馆" in AppTest.shownTexts(it) }
        row.findViewById<View>(R.id.call_image_button).performClick()
        // ShadowDialog.getLatestDialog returns null until a dialog has been shown, hence the safe
        // call.
        AppTest.waitUntil("the call dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's content is the venue's number, the same number the dial intent must carry.
        assertEquals("0571-80000001", dialog.findViewById<TextView>(R.id.content_text_view).text.toString())
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity can take it
        // on the next line.
        AppTest.waitUntil("the dialer") { shadowOf(list).peekNextStartedActivity() != null }
        val dial = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0571-80000001", dial.data.toString())
    }

    @Test
    fun `a venue's page shows its hours, calls it and routes there in a map app, and an unknown venue is reported`() {
        server = AppTest.consented()
        val app = App.context as Application
        // Location permission is granted before the venue page is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val venue = details(1)
        AppTest.waitUntil("the venue") { venue.findViewById<TextView>(R.id.exhibition_title).text.toString() == "市博物馆" }
        assertEquals("09:00-17:00（周一闭馆）免费", venue.findViewById<TextView>(R.id.open_time_text_view).text.toString())
        // The about text is loaded through loadDataWithBaseURL, so the link is searched for in the
        // data the shadow last recorded, not in any view's text.
        val about = shadowOf(venue.findViewById<WebView>(R.id.details_info_text_view)).lastLoadDataWithBaseURL.data
        // The loaded HTML doubles as the failure message, so a mismatch shows what was actually
        // loaded.
        assertTrue(about, "<a href=\"https://museum.example.org/tour\">线上展厅</a>" in about)

        venue.findViewById<View>(R.id.call_phone_text_view).performClick()
        AppTest.waitUntil("the call dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Confirming the dialog is what starts the dial intent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        AppTest.waitUntil("the dialer") { shadowOf(venue).peekNextStartedActivity() != null }
        assertEquals("tel:0571-80000001", shadowOf(venue).nextStartedActivity.data.toString())

        venue.findViewById<View>(R.id.daohang_text_view).performClick()
        // With no map package installed, the navigation button only shows this toast.
        assertEquals("啊哦~没有找到任何可用的导航软件", ShadowToast.getTextOfLatestToast())
        // Installing a package under this name lets the page offer that map app in a chooser
        // dialog.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.baidu.BaiduMap" })
        venue.findViewById<View>(R.id.daohang_text_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_baidu).performClick()
        AppTest.waitUntil("the map app") { shadowOf(venue).peekNextStartedActivity() != null }
        // Uri.decode restores the encoded data string, so the whole route is compared at once:
        // destination latitude 30.27, longitude 120.16, driving mode.
        assertEquals("baidumap://map/direction?destination=latlng:30.27,120.16|name:我的目的地&mode=driving",
            Uri.decode(shadowOf(venue).nextStartedActivity.dataString))

        // Id 99 matches no venue, so the page must report 展馆不存在.
        details(99)
        AppTest.waitUntil("the unknown venue reported") {
            // The message is read from the dialog's window texts, because it sits in the dialog's
            // content view.
            ShadowDialog.getLatestDialog()?.let { "展馆不存在" in AppTest.shownTexts(it.window!!.decorView) } == true
        }
    }

    /** A venue's page as the venues list opens it. */
    private fun details(id: Int) = Robolectric.buildActivity(ExhibitionDetailsActivity::class.java,
        Intent(App.context, ExhibitionDetailsActivity::class.java).putExtra("id_key", id)).also { screens.add(it) }.setup().get()

    /**
     * Collects the RecyclerView rows under view. A view whose parent is a RecyclerView counts as
     * one row and is not searched further; any other group is searched child by child in order;
     * leaf views add nothing.
     */
    private fun rows(view: View): List<View> = when {
        view.parent is RecyclerView -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
