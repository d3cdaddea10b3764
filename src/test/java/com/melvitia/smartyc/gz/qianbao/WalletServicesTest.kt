/*
 * Drives withdrawal and password-free pay through the screens a user taps, against a stub server.
 * Every screen is opened through AppTest.open together with the shared screens list, so teardown
 * also covers screens started along the way. withdraw walks the withdrawal form from a wallet
 * screen and returns the newest stored withdrawal, and mianmi returns the single stored
 * password-free record of one type. The pay-password dialog is reached as the latest shown dialog,
 * so enterPayPassword must follow the tap that shows it.
 */
package com.melvitia.smartyc.gz.qianbao

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.qianbao.paypwd.PayPwdEditText
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Withdrawing from the wallet, reached from the wallet screen, and a withdrawal's detail;
 * opening and closing password-free pay, reached from its overview.
 */
@RunWith(RobolectricTestRunner::class)
class WalletServicesTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Skips screens already destroyed during the test, so each one is torn down at most once.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    private fun open(intent: Intent) = AppTest.open<Activity>(intent, screens)

    /**
     * single throws when the type has no record or more than one, so each lookup also checks that
     * the type is unique.
     */
    private fun mianmi(type: String) = JsonParser().parse(server.dump("mianmi")).asJsonArray.map { it.asJsonObject }.single { it["type"].asString == type }

    /** Types the pay password into the password dialog now shown. */
    private fun enterPayPassword() = ShadowDialog.getLatestDialog().findViewById<PayPwdEditText>(R.id.input_pwd).editText.setText("123456")

    /** Withdraws [yuan] from the wallet screen to my card at 农业银行, and returns the record the server stored. */
    private fun withdraw(wallet: Activity, yuan: String): JsonObject {
        // Each call starts from the same wallet screen, so withdraw can run twice in a row.
        wallet.findViewById<View>(R.id.tv_tixian).performClick()
        val withdraw = open(Ui.next(wallet))
        // The bank spinner starts on 工商银行; selecting position 1 switches it to 农业银行, which is
        // waited for before the form is filled.
        Ui.shows(withdraw, "工商银行")
        withdraw.findViewById<Spinner>(R.id.spinner).setSelection(1)
        Ui.shows(withdraw, "农业银行")
        withdraw.findViewById<EditText>(R.id.et_tixian_money).setText(yuan)
        withdraw.findViewById<EditText>(R.id.et_number).setText("6222020200112233445")
        withdraw.findViewById<EditText>(R.id.et_name).setText("林晓")
        withdraw.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        withdraw.findViewById<View>(R.id.pay_button).performClick()
        // The form closes itself once the request completes, and the server record is read only
        // after that.
        AppTest.waitUntil("the request done") { withdraw.isFinishing }
        // last() picks the newest withdrawal, since each call adds one.
        return JsonParser().parse(server.dump("withdrawals")).asJsonArray.last().asJsonObject
    }

    @Test
    fun `the month's first withdrawal is free and a second one keeps the announced 0,3% fee, as its detail shows`() {
        server = AppTest.signedIn()
        // Sets the cached real name to match the card holder typed into the form.
        LoginLiveData.realName = "林晓"
        val wallet = open(Intent(App.context, MyQianbaoRecordActivity::class.java))
        val first = withdraw(wallet, "100")
        // Amounts are stored in fen, so 100 yuan is 10000, and the first withdrawal of the month
        // carries no fee.
        assertEquals(listOf(10000, 0, 10000), listOf("withdrawalCash", "serviceCharge", "payableAmout").map { first[it].asInt })
        assertEquals("农业银行", first["bankName"].asString)
        val second = withdraw(wallet, "100")
        // The 0.3% fee on the second 100 is 0.30 and comes off the 99.70 paid to the card, not off
        // the balance, which therefore ends at 0.
        assertEquals(0.0, server.balance("13800000001"), 0.001)
        val detail = open(Intent(App.context, WithdrawMoneyDetailActivity::class.java)
            .putExtra(WithdrawMoneyDetailActivity.ORDER_NUM, second["orderNum"].asString))
        // The detail loads asynchronously; its status text is waited for before the amounts are
        // read.
        Ui.shows(detail, "提现处理中")
        // The card number keeps its first four and last four digits, and the phone keeps its first
        // three and last four.
        assertEquals(listOf("¥100.00", "¥0.30", "¥99.70", "6222***********3445", "138****0001"),
            listOf(R.id.tv_money, R.id.tv_fuwufei, R.id.tv_shijidaozhang, R.id.tv_bokuangkahao, R.id.tv_shoukuan_phone)
                .map { detail.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun `opening password-free parking pay for a plate opens it on the server`() {
        server = AppTest.signedIn()
        val overview = open(Intent(App.context, MianmiZhifuActivity::class.java))
        overview.findViewById<View>(R.id.zhihuitingche_layout).performClick()
        val opening = open(Ui.next(overview))
        // Chooses the plate as it is listed on the opening screen.
        Ui.tap(opening.window.decorView, "浙A12345")
        opening.findViewById<View>(R.id.btn_kaitong).performClick()
        // No button is tapped after typing; the test relies on six typed digits to submit the
        // password.
        enterPayPassword()
        val status = Ui.next(opening)
        assertEquals("开通成功", status.getStringExtra(MianmizhifuOpenStatusActivity.STATUS))
        // The server now holds exactly one type-8 record, with this plate and isOpen 1.
        assertEquals("浙A12345", mianmi("8")["num"].asString)
        assertEquals(1, mianmi("8")["isOpen"].asInt)
    }

    @Test
    fun `closing the open password-free water pay closes it on the server`() {
        server = AppTest.signedIn()
        val overview = open(Intent(App.context, MianmiZhifuActivity::class.java))
        // The test relies on the server's default data holding an open type-2 record, which hides
        // the closed label once loaded.
        AppTest.waitUntil("water pay shown open") { !overview.findViewById<View>(R.id.tv_kaitong_state_close_shuifeijiaofei).isShown }
        overview.findViewById<View>(R.id.shuifeijiaofei_layout).performClick()
        val closing = open(Ui.next(overview))
        Ui.shows(closing, "0012345")
        closing.findViewById<View>(R.id.btn_jieyue).performClick()
        // Closing asks in a dialog which account to close; tapping the account number chooses it.
        Ui.tap(ShadowDialog.getLatestDialog().window!!.decorView, "0012345")
        enterPayPassword()
        val status = Ui.next(closing)
        assertEquals("解约成功", status.getStringExtra(MianmizhifuOpenStatusActivity.STATUS))
        assertEquals(0, mianmi("2")["isOpen"].asInt)
    }
}
