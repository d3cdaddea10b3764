/*
 * Checks the parking month card screens against a StubServer with a signed-in user, seeding the
 * server tables that a test needs with put. The buying test accepts the agreement dialog, chooses
 * a bound plate, and fetches an SMS code. A wrong code must be refused with no order made, and the
 * right code must create one order and open the verify screen. Other tests check the chosen card's
 * price, the card records and their notes screen. The last one opens the payment result page for a
 * paid month-card order, which has the server register the card and flag the plate.
 */
package com.melvitia.smartyc.gz.parking

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.activity.MonthRecordShuomingActivity
import com.melvitia.smartyc.gz.parking.activity.MonthlyCardrecordActivity
import com.melvitia.smartyc.gz.parking.activity.ParkingMonthlyCardActivity
import com.melvitia.smartyc.gz.parking.activity.ParkingMonthlyCardBuyActivity
import com.melvitia.smartyc.gz.parking.activity.ParkingVerifyActivity
import com.melvitia.smartyc.gz.payment.activity.PayResultActivity
import com.melvitia.smartyc.gz.personal.activity.OrderDetailsActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The month card's options, my card records and their notes; buying a card for a bound plate;
 * the payment result page, which after a paid month-card order has the server register the card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // tall enough that the cards and the plates are laid out
class MonthCardTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Some screens close themselves, so a controller whose activity is already destroyed is
        // skipped.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `a plate within the arrears limit with its stored photos buys a card only with the right SMS code`() {
        server = AppTest.signedIn()
        val cards = Robolectric.buildActivity(ParkingMonthlyCardActivity::class.java, Intent(App.context, ParkingMonthlyCardActivity::class.java))
            .also { screens.add(it) }.setup().get()
        Ui.shows(cards, "包月卡")
        // Confirming on the card screen first brings up a dialog, and "同意" must be tapped in it
        // before the buy screen is started.
        cards.findViewById<View>(R.id.tv_sure).performClick()
        Ui.tap(ShadowDialog.getLatestDialog().window!!.decorView, "同意")
        // AppTest.open takes the started intent and the screens list, and the result is typed as
        // the buy screen.
        val buy: ParkingMonthlyCardBuyActivity = AppTest.open(Ui.next(cards), screens)
        Ui.tap(buy.window.decorView, "浙A12345")
        // The button to upload again appears only once the plate's stored photos have been loaded,
        // so the plate is ready for buying.
        AppTest.waitUntil("the plate's stored photos") { buy.findViewById<View>(R.id.tv_chongxinshangchuan_idcard).isShown }

        buy.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        buy.findViewById<View>(R.id.tv_get_code).performClick()
        // The code is sent by the stub server, so the test polls until it has a code for this
        // phone.
        AppTest.waitUntil("the SMS code") { server.lastSmsCode("13800000001") != null }
        val code = server.lastSmsCode("13800000001")!!
        // Picks a six-digit code that is sure to differ: "111111" when the real code is "000000",
        // otherwise "000000".
        buy.findViewById<EditText>(R.id.et_code).setText(if (code == "000000") "111111" else "000000")
        buy.findViewById<View>(R.id.tv_sure).performClick()
        // The refusal shows up in a dialog, so the test polls the latest dialog for the error
        // text.
        AppTest.waitUntil("the refusal") { ShadowDialog.getLatestDialog()?.let { Ui.find(it.window!!.decorView, "验证码错误") } != null }
        // Zero hits on the order endpoint shows that a wrong code never reaches order creation.
        assertEquals(0, server.hits("api/free/carStop/pay/generateStopOrder"))

        buy.findViewById<EditText>(R.id.et_code).setText(code)
        buy.findViewById<View>(R.id.tv_sure).performClick()
        val verify = Ui.next(buy)
        assertEquals(ParkingVerifyActivity::class.java.name, verify.component?.className)
        // single fails unless exactly one order exists after the right code.
        val order = JsonParser().parse(server.dump("orders")).asJsonArray.single().asJsonObject
        // The verify screen gets the order number under its ORDER_NUM key.
        assertEquals(order["orderNum"].asString, verify.getStringExtra(ParkingVerifyActivity.ORDER_NUM))
        assertEquals("浙A12345", order["carNum"].asString)
        // The fee is kept as a two-decimal string.
        assertEquals("300.00", order["totalFee"].asString)
    }

    @Test
    fun `the month card screen prices the chosen card and leads to my card records and their notes`() {
        server = AppTest.signedIn()
        // Seeds one record for the user's plate, so the records screen has a card to list.
        server.put("monthCardRecords", """[{"userId":"10001","carNum":"浙A12345","totalAmount":300.0,"startTime":"2026-12-01 00:00:00",
            "endTime":"2026-12-31 23:59:59","cardState":1,"dateStr":"2026-11-30 10:00:00","months":"1","tradeId":"YK1"}]""")
        val cards = Robolectric.buildActivity(ParkingMonthlyCardActivity::class.java, Intent(App.context, ParkingMonthlyCardActivity::class.java))
            .also { screens.add(it) }.setup().get()
        Ui.shows(cards, "月卡办理须知")
        Ui.tap(cards.findViewById<View>(R.id.recycle_view), "包季卡")
        // Choosing the quarter card sets the months to 3 and the price to ¥850.00, rather than a
        // month card's 300.00.
        assertEquals("3", cards.findViewById<TextView>(R.id.tv_month).text.toString())
        assertEquals("¥850.00", cards.findViewById<TextView>(R.id.tv_money).text.toString())

        cards.findViewById<View>(R.id.iv_right).performClick()
        val toRecords = Ui.next(cards)
        assertEquals(MonthlyCardrecordActivity::class.java.name, toRecords.component?.className)
        val records = Robolectric.buildActivity(MonthlyCardrecordActivity::class.java, toRecords).also { screens.add(it) }.setup().get()
        // The record's start and end times appear as dotted dates with no time, joined by a
        // hyphen.
        Ui.shows(records, "2026.12.01-2026.12.31")
        assertTrue(Ui.find(records.window.decorView, "浙A12345") != null)
        records.findViewById<View>(R.id.iv_right).performClick()
        assertEquals(MonthRecordShuomingActivity::class.java.name, Ui.next(records).component?.className)
    }

    @Test
    fun `the result page of a paid month card has the card registered and links to the order`() {
        server = AppTest.signedIn()
        // Seeds a paid month-card order that names the plate and card, which the result page uses
        // to register the card.
        server.put("orders", """[{"orderNum":"YK1","type":"monthCard","body":"包月卡 浙A12345","totalFee":"300.00","payStatus":"1","status":"1",
            "userId":"10001","account":"13800000001","time":"2026-12-16 09:00:00","carNum":"浙A12345","cardID":"1","buyNum":1}]""")
        val result = Robolectric.buildActivity(PayResultActivity::class.java, Intent(App.context, PayResultActivity::class.java)
            .putExtra(PayResultActivity.IS_SUCC, true).putExtra(PayResultActivity.ORDER_NUM, "YK1")).also { screens.add(it) }.setup().get()
        // Registration happens asynchronously after the page opens, so the test polls the card
        // records table.
        AppTest.waitUntil("the card on the server") { "浙A12345" in server.dump("monthCardRecords") }
        assertTrue(result.findViewById<View>(R.id.rl_succ).isShown)
        // Registration also sets the monthCard flag on the plate's car record.
        assertTrue(JsonParser().parse(server.dump("cars")).asJsonArray.map { it.asJsonObject }
            .first { it["carNum"].asString == "浙A12345" }["monthCard"].asBoolean)
        // The ad is loaded separately from the result, so it has to be waited for too.
        AppTest.waitUntil("the ad") { result.findViewById<View>(R.id.ad_layout).isShown }

        result.findViewById<View>(R.id.tv_look_detail).performClick()
        val detail = Ui.next(result)
        assertEquals(OrderDetailsActivity::class.java.name, detail.component?.className)
        // The order detail screen gets the same order number, under the key "order_num_key".
        assertEquals("YK1", detail.getStringExtra("order_num_key"))
    }
}
