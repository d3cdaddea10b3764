/*
 * Landline top-up screen built on BasePaymentActivity. It adds an area code field next to the
 * shared number field. It supplies a fixed list of amounts and builds a type "3" order request
 * from the selected item. It stores history entries in "area-number" form and restores them by
 * splitting on the dash.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.os.Bundle
import android.widget.EditText
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.payment.adapter.PhoneItemView
import com.melvitia.smartyc.gz.payment.bean.DefaultItem
import com.melvitia.smartyc.gz.payment.bean.PaymentItem
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.gz.payment.bean.PhonePaymentItem

class PhonePaymentActivity : BasePaymentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("固话缴费")
        setNumberInputHint("请输入固话号码")
        setHintText("选择金额")
        multiTypeAdapter.register(PhonePaymentItem::class.java , PhoneItemView())
        findViewById<EditText>(R.id.area_code_text_view).visible()
    }

    /**
     * The parameter is ignored and both fields are read directly. For example, "020" with
     * "12345678" passes, while "01" or a seven-digit number fails.
     */
    override fun checkNumber(number: String): Boolean {
        return (findViewById<EditText>(R.id.area_code_text_view).text.toString().length > 2) and
                (findViewById<EditText>(R.id.payment_number_edit_text).text.toString().length == 8)
    }

    /**
     * Joined with no separator, so "020" and "12345678" give "02012345678".
     */
    override fun getNumber(): String {
        return findViewById<EditText>(R.id.area_code_text_view).text.toString() +
                findViewById<EditText>(R.id.payment_number_edit_text).text.toString()
    }

    override fun getType(): String {
        return "Phone"
    }

    override fun getPriceData() {
        super.getPriceData()
        // Six fixed amounts: 10, 20, 30, 100, 200 and 300.
        multiTypeAdapter.setItems(arrayListOf(
            PhonePaymentItem("10".toPrice(false)),
            PhonePaymentItem("20".toPrice(false)),
            PhonePaymentItem("30".toPrice(false)),
            PhonePaymentItem("100".toPrice(false)),
            PhonePaymentItem("200".toPrice(false)),
            PhonePaymentItem("300".toPrice(false))

        ))
        multiTypeAdapter.notifyDataSetChanged()
        // Clears any selection made against the previous item list.
        paymentItem = null
    }

    override fun generateOrderRequest(paymentItem: PaymentItem) : PaymentOrderRequest{
        // The cast needs a DefaultItem. Any other PaymentItem throws ClassCastException.
        paymentItem as DefaultItem

        return PaymentOrderRequest().apply {
            totalFee = paymentItem.price
            body = "固话缴费"
            type = "3"
            num = getNumber()
        }
    }

    override fun getHistoryNum(): String {
        // Gives, for example, "020-12345678", which setHistoryNum splits back apart.
        return "${findViewById<EditText>(R.id.area_code_text_view).text}-${findViewById<EditText>(R.id.payment_number_edit_text).text}"
    }

    override fun setHistoryNum(s: String) {
        // Only an entry with exactly one dash is restored. "020-1234-5678" splits into three parts
        // and is ignored.
        val list = s.split("-")
        if (list.size == 2){
            findViewById<EditText>(R.id.area_code_text_view).setText(list[0])
            findViewById<EditText>(R.id.payment_number_edit_text).setText(list[1])
        }
    }
}
