package com.melvitia.smartyc.gz.buslines

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job 49: nearby lines and stations by the phone's position, reached from the bus service tile.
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

    @Test
    fun `the bus screen lists the lines and stations near the phone`() {
        server = AppTest.consented()
        shadowOf(App.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            longitude = 120.21; latitude = 30.245; time = System.currentTimeMillis()
        }
        shadowOf(App.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, here)

        val bus = Robolectric.buildActivity(BusQueryActivity::class.java, Intent(App.context, BusQueryActivity::class.java))
            .also { screens.add(it) }.setup().get()
        val shown = { AppTest.shownTexts(bus.window.decorView) }
        AppTest.waitUntil("the nearby lines") { "1路" in shown() }
        assertTrue("火车东站" in shown())

        bus.findViewById<View>(R.id.rl_fujinzhandian).performClick()
        AppTest.waitUntil("the nearby stations") { "市民中心" in shown() }
        println("bus: " + shown())
    }
}
