/*
 * Robolectric tests walk the queue-number flows against a stub server. A business is picked, the
 * dialog's take-now or book option is chosen, and the form is filled. The test then reads the
 * ticket dialog, or picks a date and hour. form() and book() chain these steps, each returning the
 * last screen built, so tests can begin at the step they check. Results are checked in dialogs
 * found through ShadowDialog and in the stub's "queue" store, read back as JSON text; the
 * my-numbers test seeds that store with put first.
 */
package com.melvitia.smartyc.zw.reservation

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.reservation.activity.ActivityReservationBusiness
import com.melvitia.smartyc.zw.reservation.activity.ChoseDateActivity
import com.melvitia.smartyc.zw.reservation.activity.InputInfoActivity
import com.melvitia.smartyc.zw.reservation.activity.MyNumberActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Taking or booking a queue number, and my numbers.
 */
@RunWith(RobolectricTestRunner::class)
class ZwReservationTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        server = AppTest.signedIn()
    }

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** Picks [business] on the business list and one of the dialog's two ways; returns the form screen it opens. */
    private fun form(business: String, way: Int): InputInfoActivity {
        val list = Robolectric.buildActivity(ActivityReservationBusiness::class.java, Intent()).also { screens.add(it) }.setup().get()
        Ui.tap(list.window.decorView, business)
        // way is a view id in the dialog that the tap opened: tv_lijiquhao takes a number now, and
        // tv_yuyuepaidui books one.
        ShadowDialog.getLatestDialog().findViewById<View>(way).performClick()
        val intent = Ui.next(list)
        assertEquals(InputInfoActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(InputInfoActivity::class.java, intent).also { screens.add(it) }.setup().get()
        // All three fields are filled before tv_sure is clicked.
        form.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        form.findViewById<EditText>(R.id.et_name).setText("林晓")
        form.findViewById<EditText>(R.id.et_card).setText("330102199001011234")
        // The submit click is the last step; callers then wait for its dialog or read the intent
        // it starts.
        form.findViewById<View>(R.id.tv_sure).performClick()
        return form
    }

    @Test
    fun `taking a queue number now shows the ticket the server issued`() {
        form("身份证办理", R.id.tv_lijiquhao)
        // Waits for a dialog holding tv_dangqianhaoma; the ?. covers the moment before any dialog
        // exists.
        AppTest.waitUntil("the ticket dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_dangqianhaoma) != null }
        val ticket = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dangqianhaoma).text.toString()
        assertEquals("A001", ticket)
        // A001 must be both shown in the dialog and stored on the server as ticketNo.
        assertTrue(server.dump("queue").contains("\"ticketNo\":\"A001\""))
    }

    /** Books 户口迁移 through the form and the first date's 10:00 hour; returns the date screen. */
    private fun book(): ChoseDateActivity {
        val form = form("户口迁移", R.id.tv_yuyuepaidui)
        val intent = Ui.next(form)
        // The form passes B102 as the business id for 户口迁移.
        assertEquals("B102", intent.getStringExtra(ChoseDateActivity.businessIdTag))
        val dates = Robolectric.buildActivity(ChoseDateActivity::class.java, intent).also { screens.add(it) }.setup().get()
        // Picks the 10:00-11:00 slot on the first date shown.
        Ui.tap(dates.window.decorView, "10:00-11:00")
        dates.findViewById<View>(R.id.tv_yuyue).performClick()
        return dates
    }

    @Test
    fun `booking a queue number for a date and hour shows the booking number the server issued`() {
        val dates = book()
        // The booking dialog is recognised by its iv_erweima view.
        AppTest.waitUntil("the booking dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.iv_erweima) != null }
        val number = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dangqianhaoma).text.toString()
        // The shown number must be non-empty and must also be stored as resnumber.
        assertTrue(number.isNotEmpty() && server.dump("queue").contains("\"resnumber\":\"$number\""))
        // The first weekday from today: Saturday and Sunday are skipped one day at a time, so a
        // Saturday moves two steps to Monday and a weekday stays as today.
        val first = Calendar.getInstance().apply { while (get(Calendar.DAY_OF_WEEK) in listOf(Calendar.SATURDAY, Calendar.SUNDAY)) add(Calendar.DAY_OF_MONTH, 1) }.time
        // The date tab's label is month, 月, day, a newline, and the Chinese weekday name.
        Ui.shows(dates, SimpleDateFormat("M月d\nEEEE", Locale.CHINA).format(first))
        // The stored booking carries that date as yyyy-MM-dd together with start time 10:00:00.
        assertTrue(server.dump("queue").contains("\"date\":\"${SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(first)}\",\"startTime\":\"10:00:00\""))
    }

    @Test
    fun `a booking the server refuses shows its reason and books nothing`() {
        // The next call to the reserved-number endpoint fails with this code and message.
        server.failNext("api/user/gov/reserve/getReservedNo", "PARAMETER_FAIL", "该时段已约满")
        // A snapshot of the store, compared after the refused booking.
        val before = server.dump("queue")
        book()
        // Waits for a showing dialog that contains the server's message.
        AppTest.waitUntil("the error dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && Ui.find(it.window!!.decorView, "该时段已约满") != null } == true }
        assertEquals(before, server.dump("queue"))
    }

    @Test
    fun `a business with no open dates opens its date screen without asking for hours`() {
        // Builds the date screen with an empty date list under listTatg and business B102.
        Robolectric.buildActivity(ChoseDateActivity::class.java, Intent().putStringArrayListExtra(ChoseDateActivity.listTatg, arrayListOf())
            .putExtra(ChoseDateActivity.businessIdTag, "B102")).also { screens.add(it) }.setup()
        // No request for hours was made.
        assertEquals(0, server.hits("api/user/gov/reserve/time"))
    }

    @Test
    fun `my numbers lists a current booking and cancelling it moves it to the expired tab`() {
        // One current booking, id 7, with reserveStatus 01 and a date far ahead.
        server.put("queue", """[{"id":7,"userId":"10001","businessId":"B101","businessName":"身份证办理","date":"2099-01-05",
            "startTime":"09:00:00","endTime":"10:00:00","resnumber":"100777","tokenoType":"02","reserveStatus":"01"}]""")
        val mine = Robolectric.buildActivity(MyNumberActivity::class.java, Intent()).also { screens.add(it) }.setup().get()
        Ui.shows(mine, "100777")
        Ui.tap(mine.window.decorView, "取消预约")
        // Confirms the cancel in the dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // Exactly one cancel request for id 7.
        AppTest.waitUntil("the cancel request") { server.hits("api/user/gov/reserve/cancel/7") == 1 }
        // Gone from the current tab once the list has reloaded.
        AppTest.waitUntil("the list reloaded without it") { Ui.find(mine.window.decorView, "100777") == null }
        // rl_shixiao switches to the expired tab, where the cancelled booking shows again.
        mine.findViewById<View>(R.id.rl_shixiao).performClick()
        Ui.shows(mine, "100777")
    }
}
