/*
 * Checks the wallet screens against a stub server. Each test assigns the lateinit server with
 * AppTest.signedIn and, where needed, replaces a server collection with put before opening a
 * screen, so the screen loads those records. Screens are built with Robolectric and recorded in
 * screens for teardown, and later screens are built from the intent the previous one launched.
 * Results are read either from the texts shown or from the server's stored JSON, dumped and parsed
 * with Gson.
 */
package com.melvitia.smartyc.gz.qianbao

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.qianbao.openMianmiZhifu.OpenShuifeiActivity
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

/**
 * Opening the wallet with a pay password set by SMS code, the wallet's balance and its
 * records, reached from the "My" tab's wallet row, and the password-free pay overview.
 */
@RunWith(RobolectricTestRunner::class)
class WalletBalanceTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `the wallet screen shows my balance from the server and my top-up record`() {
        server = AppTest.signedIn()
        val wallet = Robolectric.buildActivity(MyQianbaoRecordActivity::class.java, Intent(App.context, MyQianbaoRecordActivity::class.java))
            .also { screens.add(it) }.setup().get()
        // A lambda, so each poll re-reads every text shown under the window.
        val shown = { AppTest.shownTexts(wallet.window.decorView) }
        // Waits for both the record row text and the total, so the assertions below run only after
        // both have loaded.
        AppTest.waitUntil("the balance and the record") { "余额充值" in shown() && wallet.findViewById<TextView>(R.id.tv_money_all).text.toString() == "200.00" }
        assertEquals("200.00", wallet.findViewById<TextView>(R.id.tv_money_all).text.toString())
        assertEquals("200.00", wallet.findViewById<TextView>(R.id.tv_money_can_use).text.toString())
        // The top-up record shows its amount with a plus sign and two decimals.
        assertEquals(true, "+200.00" in shown())
    }

    /**
     * The default intent targets the screen class itself, for screens opened without extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(App.context, type)): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    @Test
    fun `a user without a wallet goes from its agreement to a pay password set by SMS code, which opens the wallet`() {
        server = AppTest.signedIn()
        // An empty wallets array leaves the user without a wallet, so the agreement screen leads
        // to setting a pay password.
        server.put("wallets", "[]")
        val agreement = open(MyQianbaoActivity::class.java)
        agreement.findViewById<View>(R.id.tv_lijikaitong).performClick()
        val setPwd = open(QianbaoSetPwdActivity::class.java, Ui.next(agreement))
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0001", setPwd.findViewById<TextView>(R.id.tv_qianbao_phone).text.toString())
        AppTest.typeSmsCode(setPwd, server, "13800000001")
        setPwd.findViewById<EditText>(R.id.password_edit_view).setText("654321")
        // Both password fields hold the same value, which confirming requires.
        setPwd.findViewById<EditText>(R.id.password_edit_view_2).setText("654321")
        setPwd.findViewById<View>(R.id.confirm_button).performClick()
        // Confirming leads on to the wallet record screen.
        assertEquals(MyQianbaoRecordActivity::class.java.name, Ui.next(setPwd).component?.className)
        val wallet = JsonParser().parse(server.dump("wallets")).asJsonArray[0].asJsonObject
        // The new wallet record stores the account, openState 1 and the password as typed; each
        // field is read as a string.
        assertEquals(listOf("13800000001", "1", "654321"), listOf("account", "openState", "payPassword").map { wallet[it].asString })
    }

    @Test
    fun `the password-free overview marks the opened service and leads to closing it or opening another`() {
        server = AppTest.signedIn()
        // Seeds one open type-8 record for the user; the assertions below tie type 8 to the
        // parking row and type 2 to the water row.
        server.put("mianmi", """[{"id":"1","account":"13800000001","type":"8","num":"浙A12345","isOpen":1,"money":"50","time":"2026-12-01 10:00:00"}]""")
        val overview = open(MianmiZhifuActivity::class.java)
        // The closed-state label hides once the record has loaded, so waiting on it keeps the
        // checks from running before the reply.
        AppTest.waitUntil("the parking service opened") { !overview.findViewById<View>(R.id.tv_kaitong_state_close_zhihuitingche).isShown }
        assertTrue(overview.findViewById<View>(R.id.tv_kaitong_state_open_zhihuitingche).isShown)
        assertTrue(overview.findViewById<View>(R.id.tv_kaitong_state_close_shuifeijiaofei).isShown)
        overview.findViewById<View>(R.id.zhihuitingche_layout).performClick()
        val close = Ui.next(overview)
        assertEquals(CloseMianmizhifuActivity::class.java.name, close.component?.className)
        // Tapping an opened service starts the close screen with the type, account and time taken
        // from its record.
        assertEquals(listOf("8", "13800000001", "2026-12-01 10:00:00"), listOf(CloseMianmizhifuActivity.TYPE, CloseMianmizhifuActivity.ACCOUNT,
            CloseMianmizhifuActivity.TIME).map { close.getStringExtra(it) })
        overview.findViewById<View>(R.id.shuifeijiaofei_layout).performClick()
        val openWater = Ui.next(overview)
        assertEquals(OpenShuifeiActivity::class.java.name, openWater.component?.className)
        // The water row, not opened, starts the water opening screen with type 2, read under
        // OpenMianmizhifuActivity's TYPE key.
        assertEquals("2", openWater.getStringExtra(OpenMianmizhifuActivity.TYPE))
    }
}
