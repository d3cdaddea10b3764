/*
 * Checks licence plate management against a StubServer with a signed-in user whose "cars" table
 * holds two plates. The first test opens the plate list and follows its add button to the entry
 * screen. It types a plate on the plate keyboard, confirms, and checks that the plate is bound to
 * the user on the server. The second test adds a third plate to the table and opens the replace
 * screen with a new plate. It picks one of the bound plates, confirms, and checks the user's
 * plates on the server afterwards.
 */
package com.melvitia.smartyc.gz.parking

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.activity.DeleteCarActivity
import com.melvitia.smartyc.gz.parking.activity.LicensePlateActivity
import com.melvitia.smartyc.gz.parking.activity.LicensePlateEntryActivity
import com.melvitia.smartyc.gz.widget.XKeyboardView
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Managing licence plates, reached from the parking home's menu, and replacing one of three
 * bound plates with the plate of a paid stay.
 */
@RunWith(RobolectricTestRunner::class)
class LicencePlatesTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // The entry and replace screens finish themselves, so a controller whose activity is
        // already destroyed is skipped rather than driven through pause again.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `the plate list shows my plates and a plate typed on the plate keyboard is bound to me`() {
        server = AppTest.signedIn()
        val listing = Robolectric.buildActivity(LicensePlateActivity::class.java, Intent(App.context, LicensePlateActivity::class.java))
            .also { screens.add(it) }.setup()
        val list = listing.get()
        // The texts are joined into one string, so a plate is found even when it is split across
        // several views.
        val shown = { AppTest.shownTexts(list.window.decorView).joinToString(" ") }
        AppTest.waitUntil("my plates") { "浙A12345" in shown() && "浙A6B789" in shown() }

        list.findViewById<View>(R.id.add_car_button).performClick()
        AppTest.waitUntil("the plate entry screen") { shadowOf(list).peekNextStartedActivity() != null }
        val toEntry = shadowOf(list).nextStartedActivity
        assertEquals(LicensePlateEntryActivity::class.java.name, toEntry.component?.className)
        // Pausing the list before creating the entry screen follows the order a real launch of a
        // screen on top would take.
        listing.pause()
        val entry = Robolectric.buildActivity(LicensePlateEntryActivity::class.java, toEntry).also { screens.add(it) }.setup().get()
        // Tapping the entry field brings up the plate keyboard.
        entry.findViewById<View>(R.id.entry_view).performClick()
        val keyboard = entry.findViewById<XKeyboardView>(R.id.view_keyboard)
        // The province character goes in through onText, and each later letter and digit is sent
        // as a key code with a null codes array.
        keyboard.onText("浙")
        "B88888".forEach { keyboard.onKey(it.code, null) }
        // Runs the toolbar's confirm action as if it had been tapped, which sends the plate to the
        // server.
        entry.toolBar!!.menu.performIdentifierAction(R.id.confirm_add, 0)
        AppTest.waitUntil("the entry screen to close") { entry.isFinishing }
        // The new plate must be stored under the signed-in user's id, 10001.
        assertTrue(JsonParser().parse(server.dump("cars")).asJsonArray.map { it.asJsonObject }
            .any { it["userId"].asString == "10001" && it["carNum"].asString == "浙B88888" })
    }

    @Test
    fun `with three plates bound, the chosen plate is replaced by the new one`() {
        server = AppTest.signedIn()
        // dropLast(1) removes the array's closing bracket, and the text appended after it adds a
        // third car for the same user and closes the array again; the leading comma relies on the
        // array not being empty.
        server.put("cars", server.dump("cars").dropLast(1) + """,{"id":"3","userId":"10001","carNum":"浙C33333","monthCard":false}]""")
        val replace = Robolectric.buildActivity(DeleteCarActivity::class.java, Intent(App.context, DeleteCarActivity::class.java)
            .putExtra(DeleteCarActivity.CAR_NUM, "浙B88888")).also { screens.add(it) }.setup().get()
        // The tap chooses which bound plate is to be replaced.
        Ui.tap(replace.findViewById<View>(R.id.recyclelayout), "浙A6B789")
        replace.findViewById<View>(R.id.btn_sure).performClick()
        AppTest.waitUntil("the screen to close") { replace.isFinishing }
        // The removed plate is gone and the new one comes last, after the two plates that were
        // kept, in the order the server stores them.
        assertEquals(listOf("浙A12345", "浙C33333", "浙B88888"), JsonParser().parse(server.dump("cars")).asJsonArray.map { it.asJsonObject }
            .filter { it["userId"].asString == "10001" }.map { it["carNum"].asString })
    }
}
