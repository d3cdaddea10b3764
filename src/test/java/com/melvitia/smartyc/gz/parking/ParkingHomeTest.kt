/*
 * Checks the parking home and its car park map against a StubServer. The first test signs a user
 * in and seeds two unpaid stays, one still in the park and one that has left. It checks both stays
 * and the combined pay button, then sends the notice for the stay in the park and finds it marked
 * on the server. The second test grants the location permission and sets a GPS fix, waits for the
 * map page to load, then calls the web view client with a park URL. It checks the park's name,
 * address, free spaces and total spaces.
 */
package com.melvitia.smartyc.gz.parking

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.webkit.WebView
import android.widget.TextView
import com.google.gson.JsonParser
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.activity.MapWebView
import com.melvitia.smartyc.gz.parking.activity.ParkMapViewActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The parking home with my unpaid stays and the notice to leave, reached from the parking
 * service tile, and the nearby car parks on its menu's map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough that the list below the ad and buttons is laid out
class ParkingHomeTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // The screens are destroyed before the server is stopped.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `the parking home lists the unpaid stays of my plates and notifying the attendant reaches the server`() {
        server = AppTest.signedIn()   // 浙A12345 still in the park with nothing charged yet, 浙A6B789 gone with its fee due
        // A stay with no out-park time and realTimeOrder true is still in progress; the other has
        // left with 6.0 due and nothing paid.
        server.put("noPay", """[{"notifyId":"1001","carNum":"浙A12345","parkName":"市民中心地下停车场","inParkTime":"2026-12-16 08:05:00","money":0.0,"paidMoney":0.0,"realTimeOrder":true,"monthCard":false},
            {"notifyId":"1002","carNum":"浙A6B789","parkName":"人民广场停车场","inParkTime":"2026-12-15 19:40:00","outParkTime":"2026-12-15 21:10:00","money":6.0,"paidMoney":0.0,"realTimeOrder":false,"monthCard":false}]""")
        val home = Robolectric.buildActivity(ParkMapViewActivity::class.java, Intent(App.context, ParkMapViewActivity::class.java))
            .also { screens.add(it) }.setup().get()
        Ui.shows(home, "人民广场停车场")
        assertTrue(Ui.find(home.window.decorView, "市民中心地下停车场") != null)
        // The combined pay button has to be visible while stays are unpaid.
        assertTrue(home.findViewById<TextView>(R.id.pay_button_hebing).isShown)

        // Ui.inRow looks up the view in the row that shows the plate; the countdown button is
        // hidden for the stay that has already left.
        assertFalse(Ui.inRow(home.window.decorView, "浙A6B789", R.id.btn_daojishi).isShown)
        Ui.inRow(home.window.decorView, "浙A12345", R.id.btn_daojishi).performClick()
        // Exactly one hit shows that a single tap sends a single notice.
        AppTest.waitUntil("the notice on the server") { server.hits("api/free/carStop/notify") == 1 }
        val stay = JsonParser().parse(server.dump("noPay")).asJsonArray.map { it.asJsonObject }.first { it["notifyId"].asString == "1001" }
        // The server records the notice on the stay as a true notified flag.
        assertTrue(stay["notified"].asBoolean)
    }

    @Test
    fun `the car park map asks for the parks near the phone and a tapped park shows its spaces`() {
        server = AppTest.consented()
        // The location permission and a last known GPS fix have to be in place before the map
        // screen is built, so it can find the phone's position.
        shadowOf(App.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(App.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { longitude = 120.205; latitude = 30.248; time = System.currentTimeMillis() })
        val map = Robolectric.buildActivity(MapWebView::class.java, Intent(App.context, MapWebView::class.java)).also { screens.add(it) }.setup().get()
        val web = map.findViewById<WebView>(R.id.webView)
        // The map page is loaded from the server's showMap path, which shows that the screen got
        // as far as loading the map.
        AppTest.waitUntil("the map page") { shadowOf(web).lastLoadedUrl == server.baseUrl() + "api/free/map/showMap" }

        // Calls the web view client as the page would when it navigates to this URL; its id and
        // idleLot parameters choose the park and its free spaces.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, server.baseUrl() + "com.gaodemap?id=P02&idleLot=12")
        assertEquals("人民广场停车场", map.findViewById<TextView>(R.id.park_name_text_view).text.toString())
        assertEquals("人民路8号", map.findViewById<TextView>(R.id.park_address_text_view).text.toString())
        // The free spaces come straight from the URL's idleLot parameter.
        assertEquals("12", map.findViewById<TextView>(R.id.tv_shengyu).text.toString())
        // The total spaces are not in the URL, so they must come from the server's record for that
        // park.
        assertEquals("200", map.findViewById<TextView>(R.id.tv_zongde).text.toString())
    }
}
