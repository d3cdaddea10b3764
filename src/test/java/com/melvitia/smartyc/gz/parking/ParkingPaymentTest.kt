/*
 * Drives the parking screens under Robolectric against a StubServer each test gets from AppTest,
 * and checks both what the screens show and what the server recorded. Screens are opened through
 * open, which records their controllers in screens so stop() can tear them down. Each test follows
 * the app from screen to screen by passing the intent Ui.next returns back to open. alipay is the
 * shared last step of every Alipay payment here: it picks Alipay in the pay centre, pays, and
 * waits for the create-order call. Whether that payment succeeds is set through PayTask.setPaid,
 * which stop() resets to false after each test.
 */
package com.melvitia.smartyc.gz.parking

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonParser
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.number.toTimeString
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.message.activity.MessageActivity
import com.melvitia.smartyc.gz.parking.activity.ComfirmOrdersActivity
import com.melvitia.smartyc.gz.parking.activity.ParkMapViewActivity
import com.melvitia.smartyc.gz.parking.activity.PaySuccessActivity
import com.melvitia.smartyc.gz.parking.activity.PaymentRecordsActivity
import com.melvitia.smartyc.gz.payment.activity.PayFail2ParkActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Paying for parking from the parking home, several stays at once and a scanned
 * ticket; the payment records; a parking message's action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // tall enough that every listed stay is laid out
class ParkingPaymentTest {
    /**
     * Assigned first thing in each test from AppTest.signedIn(); stop() stops it after the test.
     */
    private lateinit var server: StubServer
    /**
     * Controllers of every screen opened through open, kept so stop() can close them.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Put back to false so a test that does not set it gets the unpaid outcome, which the
        // scanned-ticket test relies on to reach the failure screen.
        PayTask.setPaid(false)
        // Only screens not yet destroyed are paused, stopped and destroyed.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Passing screens lets AppTest record the controller for stop().
     */
    private fun open(intent: Intent) = AppTest.open<Activity>(intent, screens)

    /**
     * Reads a TextView's text as a plain String for assertEquals.
     */
    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** Opens the pay centre an intent names and pays there by Alipay; returns the pay centre once the server answered. */
    private fun alipay(toPay: Intent): Activity {
        val pay = open(toPay)
        // Alipay is selected as the way to pay before the pay button is pressed.
        pay.findViewById<View>(R.id.rl_chose_zhifubao).performClick()
        pay.findViewById<View>(R.id.tv_pay_lijipay).performClick()
        // Done once exactly one create-order call reached the server and the pay button is enabled
        // again; a second call would keep the count from ever matching.
        AppTest.waitUntil("the pay order") { server.hits("api/free/carStop/pay/createOrder") == 1 && pay.findViewById<View>(R.id.tv_pay_lijipay).isEnabled }
        return pay
    }

    /**
     * Parses the server's recorded parking pay orders, a JSON array, into one JsonObject per
     * order.
     */
    private fun payOrders() = JsonParser().parse(server.dump("parkPayOrders")).asJsonArray.map { it.asJsonObject }

    @Test
    fun `a stay paid by Alipay from the parking home reaches the success screen and leaves the unpaid list`() {
        server = AppTest.signedIn()
        val home = open(Intent(App.context, ParkMapViewActivity::class.java))
        // Presses the pay button in the row showing plate 浙A12345 on the parking home.
        Ui.inRow(home.window.decorView, "浙A12345", R.id.pay_button).performClick()
        val confirm = open(Ui.next(home))
        // The stay owes 10 yuan, shown with two decimals.
        assertEquals("¥10.00", text(confirm, R.id.parking_fee_shiji_text_view))
        // Makes the coming Alipay payment succeed; without it the flow ends on the failure screen,
        // as in the scanned-ticket test.
        PayTask.setPaid(true)
        confirm.findViewById<View>(R.id.pay_button).performClick()
        alipay(Ui.next(confirm))
        // After a paid Alipay payment the confirm screen goes on to the success screen, which
        // carries the plate.
        val success = Ui.next(confirm)
        assertEquals(PaySuccessActivity::class.java.name, success.component?.className)
        assertEquals("浙A12345", success.getStringExtra(PaySuccessActivity.SAO_OARK_CARNUM))
        // single() fails unless exactly one order was created, here for the stay's 10 yuan.
        val order = payOrders().single()
        assertEquals(10.0, order["totalMoney"].asDouble, 0.001)
        server.markPaid(order["orderNum"].asString, "alipay")   // Alipay's notice of the payment
        // Once the order is marked paid, stay 1001 is gone from the server's unpaid list.
        assertFalse(server.dump("noPay").contains("\"1001\""))
    }

    @Test
    fun `merge-paying both stays puts them in one order of their sum in the pay centre`() {
        server = AppTest.signedIn()
        val home = open(Intent(App.context, ParkMapViewActivity::class.java))
        AppTest.waitUntil("merge pay offered") { home.findViewById<View>(R.id.pay_button_hebing).isShown }
        home.findViewById<View>(R.id.pay_button_hebing).performClick()
        val merge = open(Ui.next(home))
        // Selects both of the user's stays in the merge list by their plates.
        Ui.tap(merge.window.decorView, "浙A12345")
        Ui.tap(merge.window.decorView, "浙A6B789")
        merge.findViewById<View>(R.id.btn_sure).performClick()
        val toConfirm = Ui.next(merge)
        // The sum is passed on as text: 10 for 浙A12345 plus 6 for 浙A6B789, the fee the message
        // test shows, gives "16.0".
        assertEquals("16.0", toConfirm.getStringExtra(ComfirmOrdersActivity.MONEY))
        val confirm = open(toConfirm)
        // The amount is read only once it has been filled in, hence the wait rather than an
        // immediate read.
        AppTest.waitUntil("the amount to pay") { text(confirm, R.id.parking_fee_shiji_text_view) == "¥16.00" }
        confirm.findViewById<View>(R.id.btn_sure).performClick()
        val pay = alipay(Ui.next(confirm))
        val order = payOrders().single()
        // The single order lists both stays, 1001 then 1002, as its items.
        assertEquals("[\"1001\",\"1002\"]", order["items"].toString())
        val charged = order["totalMoney"].asDouble.toString().toPrice()   // before any discount, paid and charged all agree
        // The confirm screen's total, its amount to pay and the pay centre's amount must all equal
        // the charge; since the confirm screen already showed "¥16.00", charged has to format to
        // exactly that.
        assertEquals(listOf(charged, charged, charged), listOf(text(confirm, R.id.tv_money), text(confirm, R.id.parking_fee_shiji_text_view), text(pay, R.id.tv_pay_money)))
    }

    @Test
    fun `a scanned ticket shows what the stay owes, and a cancelled Alipay payment ends on the failure screen`() {
        server = AppTest.signedIn()
        val main = open(Intent(App.context, MainActivity::class.java))
        // The scan button may not exist yet, so a missing view counts as not shown.
        AppTest.waitUntil("the scan button") { main.findViewById<View>(R.id.QR_image_button)?.isShown == true }
        main.findViewById<View>(R.id.QR_image_button).performClick()
        val scan = Ui.next(main)
        // Hands the scan back to the main screen as a successful result whose content names stay
        // 1001.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("codedContent", "pt-parking?nu=1001"))
        val ticket = open(Ui.next(main))
        // The ticket shows the stay's bay and owes its full 10 yuan: nothing is paid yet, so the
        // unpaid sum equals the order sum.
        assertEquals("B1-086", text(ticket, R.id.tv_car_park_num))
        assertEquals("¥10.00", text(ticket, R.id.tv_car_order_money))
        assertEquals("¥0.00", text(ticket, R.id.tv_car_had_pay))
        assertEquals("¥10.00", text(ticket, R.id.tv_car_no_pay))
        ticket.findViewById<View>(R.id.tv_pay).performClick()
        val confirm = open(Ui.next(ticket))
        confirm.findViewById<View>(R.id.pay_button).performClick()
        // PayTask is still unpaid here, so this payment counts as cancelled.
        alipay(Ui.next(confirm))
        assertEquals(PayFail2ParkActivity::class.java.name, Ui.next(confirm).component?.className)
    }

    @Test
    fun `a payment record opens its detail with the order's times and sums`() {
        server = AppTest.signedIn()
        val records = open(Intent(App.context, PaymentRecordsActivity::class.java))
        Ui.tap(records.window.decorView, "体育馆停车场")
        val detail = open(Ui.next(records))
        // The expected text comes from the same toTimeString formatter, so the check follows its
        // format and time zone rather than a fixed string.
        assertEquals(1796865840000L.toTimeString(), text(detail, R.id.tv_order_time))
        assertEquals("2026-12-10 07:50:00", text(detail, R.id.tv_park_in_time))
        // The detail shows this record's 5 yuan as the amount paid.
        assertEquals("¥5.00", text(detail, R.id.parking_fee_shiji_text_view))
    }

    @Test
    fun `a parking message's action opens the payment of its stay with what it owes`() {
        server = AppTest.signedIn()
        val list = open(Intent(App.context, MessageActivity::class.java))
        // the unread tab's list first: its reply would fill whichever tab was chosen last
        Ui.shows(list, "预约提醒")
        // Switches to the read tab, where the parking message is listed.
        Ui.tap(list.window.decorView, "已读")
        Ui.tap(list.window.decorView, "停车待缴费")
        val message = open(Ui.next(list))
        // Taps the message's action that leads to paying for the stay.
        Ui.tap(message.window.decorView, "缴费出场")
        val confirm = open(Ui.next(message))
        // The confirm screen gets the message's stay: plate 浙A6B789 owing 6 yuan.
        assertEquals("浙A6B789", text(confirm, R.id.license_plate_text_view))
        assertEquals("¥6.00", text(confirm, R.id.parking_fee_shiji_text_view))
    }
}
