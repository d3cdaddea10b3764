/*
 * Opens each top-up screen directly, types the number to pay for, picks an amount and presses pay,
 * then checks where that led. pay waits until the wanted amount is listed and enabled before
 * tapping it, since the amounts offered depend on the typed number. order reads the
 * PaymentOrderRequest handed to the pay centre and fails if the next screen is anything else.
 * notice waits for a dialog that shows a given text. The data-plan test starts from a signed-in
 * server, the others from AppTest.consented().
 */
package com.melvitia.smartyc.gz.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.payment.activity.BasePaymentActivity
import com.melvitia.smartyc.gz.payment.activity.BroadbandPaymentActivity
import com.melvitia.smartyc.gz.payment.activity.FlowPaymentActivity
import com.melvitia.smartyc.gz.payment.activity.MobilePaymentActivity
import com.melvitia.smartyc.gz.payment.activity.PayCenterActivity
import com.melvitia.smartyc.gz.payment.activity.PhonePaymentActivity
import com.melvitia.smartyc.gz.payment.activity.QCoinPaymentActivity
import com.melvitia.smartyc.gz.payment.activity.WaterFeeActivity
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The top-ups reached from their service tiles - mobile recharge (paying answers "maintenance"),
 * data plan, Q-coins, broadband and landline (each opens the pay centre with its order) - and the water fee
 * lookup, which answers "maintenance".
 */
@RunWith(RobolectricTestRunner::class)
class FlowTopUpTest {
    /**
     * Assigned in each test from AppTest; stopped in stop().
     */
    private lateinit var server: StubServer
    /**
     * Controllers of the screens that open built, torn down in stop().
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Every opened screen is paused, stopped and destroyed before the server stops.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** Opens a top-up screen as its service tile does. */
    private fun <T : BasePaymentActivity> open(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(App.context, type)).also { screens.add(it) }.setup().get()

    /** Taps the amount [price] once the screen offers it for the typed number, then the pay button. */
    private fun pay(screen: Activity, price: String) {
        val prices = screen.findViewById<View>(R.id.price_recycler_view)
        // An amount is tapped only once it is listed and enabled, which depends on the number
        // typed before.
        AppTest.waitUntil("the amount $price") { Ui.find(prices, price)?.isEnabled == true }
        Ui.tap(prices, price)
        AppTest.waitUntil("the choice") { true }
        // With an amount chosen, pressing pay either starts the pay centre or shows a notice,
        // depending on the service.
        screen.findViewById<View>(R.id.payment_button).performClick()
    }

    /** The order of the pay centre that [screen] opened. */
    private fun order(screen: Activity): PaymentOrderRequest {
        val next = Ui.next(screen)
        // Fails the test when the screen started anything other than the pay centre.
        assertEquals(PayCenterActivity::class.java.name, next.component?.className)
        // !! fails when the pay centre was started without an order.
        return next.getParcelableExtra(PayCenterActivity.ORDER_REQUEST_KEY)!!
    }

    /** Waits for the notice dialog that says [text]. */
    private fun notice(text: String) = AppTest.waitUntil("the notice \"$text\"") {
        // True only while the newest dialog is showing and holds a view with the text; no dialog
        // yet counts as false.
        ShadowDialog.getLatestDialog()?.let { it.isShowing && Ui.find(it.window!!.decorView, text) != null } == true
    }

    @Test
    fun `a phone number brings its carrier's plans and paying one opens the pay centre with that plan's order`() {
        server = AppTest.signedIn()
        val flow = open(FlowPaymentActivity::class.java)
        // Typing the number is what brings up the carrier and its plans.
        flow.findViewById<EditText>(R.id.payment_number_edit_text).setText("13800000001")
        Ui.shows(flow, "中国移动")
        pay(flow, "全国流量1GB")
        val order = order(flow)
        assertEquals("流量充值", order.body)
        assertEquals("13800000001", order.num)
        // The order carries the plan's product code, F1G for the 1 GB plan picked.
        assertEquals("F1G", order.productCode)
    }

    @Test
    fun `a mobile recharge offers the carrier's amounts and paying answers that the service is under maintenance`() {
        server = AppTest.consented()
        val mobile = open(MobilePaymentActivity::class.java)
        mobile.findViewById<EditText>(R.id.payment_number_edit_text).setText("13800000001")
        Ui.shows(mobile, "中国移动")
        pay(mobile, "¥50.00元")
        // Paying shows the maintenance notice instead of going on.
        notice("系统升级维护中，该功能暂停使用!")
        // No screen was started, so the pay centre never opened.
        assertNull(shadowOf(mobile).nextStartedActivity)
    }

    @Test
    fun `a QQ number brings its Q-coin amounts and paying one opens the pay centre with its order`() {
        server = AppTest.consented()
        val qCoin = open(QCoinPaymentActivity::class.java)
        qCoin.findViewById<EditText>(R.id.payment_number_edit_text).setText("12345678")
        Ui.shows(qCoin, "QQ 12345678")
        pay(qCoin, "30Q币")
        val order = order(qCoin)
        // Body, type 5 for Q-coins, the QQ number and 30 as the fee, checked together.
        assertEquals(listOf("Q币充值", "5", "12345678", "30"), listOf(order.body, order.type, order.num, order.totalFee))
    }

    @Test
    fun `a broadband number gets the fixed amounts and paying one opens the pay centre with its order`() {
        server = AppTest.consented()
        val broadband = open(BroadbandPaymentActivity::class.java)
        broadband.findViewById<EditText>(R.id.payment_number_edit_text).setText("57112345678")
        // No carrier lookup here: broadband gets the same fixed amounts for any number.
        pay(broadband, "¥20.00元")
        val order = order(broadband)
        // Type 4, and the fee with two decimals, 20.00, unlike the Q-coin fee of 30.
        assertEquals(listOf("宽带缴费", "4", "57112345678", "20.00"), listOf(order.body, order.type, order.num, order.totalFee))
    }

    @Test
    fun `a landline with its area code gets the fixed amounts, pays the joined number and keeps it in the history`() {
        server = AppTest.consented()
        val phone = open(PhonePaymentActivity::class.java)
        phone.findViewById<EditText>(R.id.area_code_text_view).setText("010")
        phone.findViewById<EditText>(R.id.payment_number_edit_text).setText("12345678")
        pay(phone, "¥100.00元")
        val order = order(phone)
        // Area code and number are joined with nothing between: 010 and 12345678 give 01012345678,
        // with type 3.
        assertEquals(listOf("固话缴费", "3", "01012345678", "100.00"), listOf(order.body, order.type, order.num, order.totalFee))
        // The history keeps the same number with a hyphen, 010-12345678.
        assertEquals(listOf("010-12345678"), phone.getHistory())
    }

    @Test
    fun `the water fee lookup answers that the service is under maintenance`() {
        server = AppTest.consented()
        val water = open(WaterFeeActivity::class.java)
        water.findViewById<EditText>(R.id.user_id_edit_text).setText("0012345")
        water.findViewById<View>(R.id.action_button).performClick()
        notice("系统升级维护中，该功能暂停使用!")
        // No user query reached the server: the notice comes without a lookup.
        assertEquals(0, server.hits("api/free/query/user"))
    }
}
