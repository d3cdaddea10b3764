/*
 * Seeds one order into the StubServer, signs the account in by setting LoginLiveData by hand, and
 * checks that my orders list the order and open its details. The listed text is found first, and
 * the click goes to its nearest ancestor that has a click listener. The details screen is then
 * built from the intent the list started and read once the order number is filled in.
 */
package com.melvitia.smartyc.gz.personal

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.activity.OrderActivity
import com.melvitia.smartyc.gz.personal.activity.OrderDetailsActivity
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * My orders, as the "My" tab opens them, and one order's details.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Every opened screen is torn down before the server stops.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }


    @Test
    fun `my orders list the user's order and tapping it shows its details`() {
        server = AppTest.consented()
        // The one order of account 13800000001 the list should show, stored as JSON under orders.
        server.put(
            "orders", """[{"orderNum":"DD1001","type":"1","num":"13800000001","totalFee":"50.00","body":"话费充值50元","payStatus":"1",
            "status":"1","payfs":"1","time":"2026-12-01 10:00:00","userId":"10001","account":"13800000001","curTime":1796000000000}]"""
        )
        // Signs in with a token the server issued for the same account.
        LoginLiveData.accessToken = server.tokenFor("13800000001")
        LoginLiveData.isLogin = true
        val orders = Robolectric.buildActivity(OrderActivity::class.java, Intent(App.context, OrderActivity::class.java))
            .also { screens.add(it) }.setup().get()
        AppTest.waitUntil("the order") { AppTest.find(orders.window.decorView, "话费充值50元") != null }
        var v: View = AppTest.find(orders.window.decorView, "话费充值50元")!!
        // The text view itself takes no click, so the walk climbs to the first ancestor view that
        // has a click listener.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        AppTest.waitUntil("the details screen") { shadowOf(orders).peekNextStartedActivity() != null }
        val intent = shadowOf(orders).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, intent.component!!.className)
        // The details screen is built from the very intent the list started, so it gets the same
        // extras.
        val details: Activity = Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).also { screens.add(it) }.setup().get()
        // The number is filled in after the screen opens, so it is waited for.
        AppTest.waitUntil("the order number") { details.findViewById<TextView>(R.id.order_num_text_view).text.toString() == "DD1001" }
        println("order details: " + AppTest.shownTexts(details.window.decorView))
    }
}
