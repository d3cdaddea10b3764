/*
 * Drives the bus screens under Robolectric against a StubServer and checks what each screen shows
 * or which intent it starts. Each test builds its activities through ActivityController and
 * records each controller in screens. openBus grants the location permission and plants a last
 * known GPS position before BusQueryActivity is built, so the screen can read that position during
 * setup. openSearch passes its position as extras instead. After each test, stop() tears down
 * every recorded screen, the server and any RxJava scheduler hooks, so a handler set in one test
 * cannot reach the next.
 */
package com.melvitia.smartyc.gz.buslines

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
 * Nearby lines and stations by the phone's position, reached from the bus service tile; the lines of
 * a station; a line's coming buses; searching with history; the stations found for a searched station.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // tall enough that every row of a list is laid out
class BusTest {
    /**
     * Assigned by openBus or at the start of each test. stop() reads it, and reading an unassigned
     * lateinit property throws.
     */
    private lateinit var server: StubServer
    /**
     * Every controller built in a test is kept here so stop() can take each activity through the
     * end of its lifecycle.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Runs in lifecycle order, pause then stop then destroy, for every screen the test opened,
        // including ones it launched from others.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
        // Undoes the IO scheduler handler that the search test installs. Without this, later tests
        // would keep running IO work on the single shared thread.
        RxJavaPlugins.reset()
    }

    private fun shown(a: android.app.Activity) = AppTest.shownTexts(a.window.decorView)

    /** The bus screen, with the phone at 市民中心 (located, as the app converts it, by 政务服务中心). */
    private fun openBus(): BusQueryActivity {
        server = AppTest.consented()
        // The position is longitude 120.21, latitude 30.245, stamped with the current time. The
        // station and search coordinates used elsewhere in this class lie close to it.
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            longitude = 120.21; latitude = 30.245; time = System.currentTimeMillis()
        }
        // Granted before the position is planted and before the activity is built, so the screen's
        // first location read is permitted.
        shadowOf(App.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(App.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        // setup() carries the activity through create, start and resume, so the screen begins
        // loading inside this call.
        return Robolectric.buildActivity(BusQueryActivity::class.java, Intent(App.context, BusQueryActivity::class.java))
            .also { screens.add(it) }.setup().get()
    }

    /** The search screen as the bus screen opens it, at the phone's position. */
    private fun openSearch() = Robolectric.buildActivity(SearchBusActivity::class.java, Intent(App.context, SearchBusActivity::class.java)
        .putExtra(SearchBusActivity.LAT, 30.245).putExtra(SearchBusActivity.LNG, 120.2)).also { screens.add(it) }.setup().get()

    @Test
    fun `the bus screen lists the lines and stations near the phone`() {
        val bus = openBus()
        // Nearby lines arrive asynchronously, so the test waits for 1路 before checking any other
        // text.
        AppTest.waitUntil("the nearby lines") { "1路" in shown(bus) }
        assertTrue("火车东站" in shown(bus))

        // Before the click, the station tab header shows only its label.
        assertEquals(listOf("附近站点"), AppTest.shownTexts(bus.findViewById(R.id.rl_fujinzhandian)))
        // Switching to the station tab is what brings 市民中心 into the shown texts.
        bus.findViewById<View>(R.id.rl_fujinzhandian).performClick()
        AppTest.waitUntil("the nearby stations") { "市民中心" in shown(bus) }
        // Prints the shown texts to the test output and asserts nothing.
        println("bus: " + shown(bus))
    }

    @Test
    fun `a nearby line's detail shows the next two buses coming to the station nearest the phone`() {
        val bus = openBus()   // line 1's buses are at its stations 2 and 3.5, the phone by its station 4
        Ui.tap(bus.window.decorView, "1路")
        // Ui.next gives the intent the bus screen started when the line was tapped. The detail
        // activity is built from that intent, as the app would launch it.
        val detail = Robolectric.buildActivity(BusLineDetailsActivity::class.java, Ui.next(bus)).also { screens.add(it) }.setup().get()
        // The second bus's text ending in 分钟 shows that both arrival estimates have been filled
        // in.
        AppTest.waitUntil("the coming buses") { detail.findViewById<TextView>(R.id.tv_bus_state2).text.endsWith("分钟") }
        assertTrue(detail.findViewById<TextView>(R.id.tv_bus_state1).text.endsWith("分钟"))
        // With the phone by station 4, the bus at 3.5 is expected to count as 1 station away and
        // the bus at 2 as 2 stations away, which gives the prefixes 1站/ and 2站/.
        assertTrue(detail.findViewById<TextView>(R.id.tv_site_num1).text.startsWith("1站/"))
        assertTrue(detail.findViewById<TextView>(R.id.tv_site_num2).text.startsWith("2站/"))
    }

    @Test
    fun `a nearby station opens the lines that stop there`() {
        val bus = openBus()
        bus.findViewById<View>(R.id.rl_fujinzhandian).performClick()
        Ui.tap(bus.window.decorView, "市民中心")
        val intent = Ui.next(bus)
        // The class name confirms which screen a station row opens before that screen is built.
        assertEquals(BusLinesListActivity::class.java.name, intent.component?.className)
        val lines = Robolectric.buildActivity(BusLinesListActivity::class.java, intent).also { screens.add(it) }.setup().get()
        // 28路 and 1路 both stop at 市民中心, while K5路 must not appear on this station's list.
        Ui.shows(lines, "28路")
        assertTrue(shown(lines).containsAll(listOf("市民中心", "1路")))
        assertFalse("K5路" in shown(lines))
    }

    @Test
    fun `a search lists the matching station, which opens its result and is kept as history`() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.single() } // background work in order: a save before a later load
        server = AppTest.consented()
        // The screen receives latitude 30.245 and longitude 120.2, and these come back as strings
        // in the result intent.
        val search = openSearch()
        search.findViewById<EditText>(R.id.et_query_lines).apply {
            setText("市民")
            // An ENTER key-up on the query field starts the search. The text 市民 matches 市民中心.
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
        // Results carry a kind prefix, here 站点:, in front of the name.
        Ui.tap(search.window.decorView, "站点:市民中心")
        val result = Ui.next(search)
        assertEquals(SearchBusResultActivity::class.java.name, result.component?.className)
        // All three extras are read as strings: the station name, then longitude, then latitude.
        assertEquals(listOf("市民中心", "120.2", "30.245"), listOf("STATION_NAME", "STATION_LNG", "STATION_LAT").map { result.getStringExtra(it) })
        // A fresh search screen with no query typed shows the station, so it must have come from
        // the saved history.
        Ui.shows(openSearch(), "站点:市民中心")
    }

    @Test
    fun `a searched station shows its distance and the lines that stop there`() {
        server = AppTest.consented()
        // Built directly with the same three string extras that the search screen puts in its
        // result intent.
        val result = Robolectric.buildActivity(SearchBusResultActivity::class.java, Intent(App.context, SearchBusResultActivity::class.java)
            .putExtra("STATION_NAME", "市民中心").putExtra("STATION_LNG", "120.2").putExtra("STATION_LAT", "30.245"))
            .also { screens.add(it) }.setup().get()
        Ui.shows(result, "1路")
        // 959M is the distance the screen shows from the given position to this station.
        assertTrue(shown(result).containsAll(listOf("市民中心", "959M")))
        // Position 1 is scrolled into view so that its line, 28路, is laid out and can be found.
        result.findViewById<RecyclerView>(R.id.recycleview_site).scrollToPosition(1) // the station's lines scroll sideways
        Ui.shows(result, "28路")
    }
}
