package com.melvitia.smartyc.gz.buslines

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.corelib.utils.LocationUtil
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Jobs 49 and 51: nearby lines and stations by the phone's position, reached from the bus service tile; a line's
 * coming buses.
 */
@RunWith(RobolectricTestRunner::class)
class BusTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** Opens the bus screen with the phone at 市民中心 (located, as the app converts it, by 政务服务中心). */
    private fun busScreen(): BusQueryActivity {
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            longitude = 120.21; latitude = 30.245; time = System.currentTimeMillis()
        }
        // LocationUtil keeps the client of the app it first served, which may be an earlier test's: the phone is there too
        val client = LocationUtil::class.java.getDeclaredMethod("getLocationClient").apply { isAccessible = true }.invoke(LocationUtil)
        val itsApp = client.javaClass.getDeclaredField("context").apply { isAccessible = true }.get(client) as Application
        for (app in setOf(App.context as Application, itsApp)) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        }
        return Robolectric.buildActivity(BusQueryActivity::class.java, Intent(App.context, BusQueryActivity::class.java))
            .also { screens.add(it) }.setup().get()
    }

    @Test
    fun `the bus screen lists the lines and stations near the phone`() {
        server = AppTest.consented()
        val bus = busScreen()
        val shown = { AppTest.shownTexts(bus.window.decorView) }
        AppTest.waitUntil("the nearby lines") { "1路" in shown() }
        assertTrue("火车东站" in shown())

        bus.findViewById<View>(R.id.rl_fujinzhandian).performClick()
        AppTest.waitUntil("the nearby stations") { "市民中心" in shown() }
        println("bus: " + shown())
    }

    @Test
    fun `a nearby line's detail shows the next two buses coming to the station nearest the phone`() {
        server = AppTest.consented()
        val bus = busScreen()   // line 1's buses are at its stations 2 and 3.5, the phone by its station 4
        Ui.tap(bus.window.decorView, "1路")
        val detail = Robolectric.buildActivity(BusLineDetailsActivity::class.java, Ui.next(bus)).also { screens.add(it) }.setup().get()
        AppTest.waitUntil("the coming buses") { detail.findViewById<TextView>(R.id.tv_bus_state2).text.endsWith("分钟") }
        assertTrue(detail.findViewById<TextView>(R.id.tv_bus_state1).text.endsWith("分钟"))
        assertTrue(detail.findViewById<TextView>(R.id.tv_site_num1).text.startsWith("1站/"))
        assertTrue(detail.findViewById<TextView>(R.id.tv_site_num2).text.startsWith("2站/"))
    }
}
