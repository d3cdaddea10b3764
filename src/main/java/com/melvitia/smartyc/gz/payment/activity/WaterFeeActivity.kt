/*
 * Water-bill screen. A lazily created WaterFeeViewModel delivers WaterFeeData; on arrival the
 * user-id input is hidden, the bill list is shown and addHistory is called. setWaterFeeData
 * decorates that list with an account-info footer, then adds either a sum header or an empty-state
 * footer. The sum header's clicks expand or collapse the arrearage rows, and the action button is
 * enabled only for a positive sum. totalFee keeps that sum as text for building an order, and
 * clicks on the action button, throttled to one per second, show an error dialog.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.hideName
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.payment.PayDialog
import com.melvitia.smartyc.gz.payment.adapter.WaterFeeArrearageItemBinder
import com.melvitia.smartyc.gz.payment.bean.Arrearage
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.gz.payment.bean.WaterFeeData
import com.melvitia.smartyc.gz.payment.model.WaterFeeViewModel
import com.melvitia.smartyc.gz.payment.repository.IWaterFeeRepository
import com.melvitia.smartyc.gz.payment.repository.WaterFeeRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class WaterFeeActivity : BasePaymentActivity() {

    /**
     * The model is built on first access and bound to this activity's lifecycle. The factory
     * receives the repository interface type together with its implementation.
     */
    private val waterViewModel : WaterFeeViewModel by  lazy{
            ViewModelProviders.of(this, RepositoryModelFactory(IWaterFeeRepository::class.java, WaterFeeRepository())).get(WaterFeeViewModel::class.java)
    }

    /**
     * Assigned only when the arrearage sum parses to a number above zero.
     */
    private var totalFee: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_water_fee)
        title = "水费"
        // Arrearage rows are the items shown when the sum header is expanded.
        findViewById<WrapRecyclerView>(R.id.water_fee_layout).register(Arrearage::class.java, WaterFeeArrearageItemBinder())

        waterViewModel.waterFeeData.observe(this, object : ProgressStatusObserver<WaterFeeData?>(){
            override fun onChanged(t: WaterFeeData?) {
				// A null result leaves the input visible and adds no history entry.
				if (t == null) return
                gone( findViewById(R.id.user_id_layout))
                visible(findViewById(R.id.water_fee_layout))

                setWaterFeeData(t)

                findViewById<Button>(R.id.action_button).text="立即缴费"
                // Runs only after data arrives, so only numbers that returned a bill reach
                // addHistory.
                addHistory()
            }
        })

        // throttleFirst keeps the first click in each one-second window and drops the rest, which
        // guards against double taps.
        RxView.clicks(findViewById(R.id.action_button))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                "系统升级维护中，该功能暂停使用!".errorDialog(this)
            }

        findViewById<ImageButton>(R.id.history_button_water).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // With no history entries, no popup is shown.
                if (getHistory().isEmpty()) return
                historyPopup.showAsDropDown(findViewById(R.id.user_id_edit_text))
                historyPopup.contentView.findViewById<WrapRecyclerView>(R.id.history_recycler_view).apply {
                    // A mutable copy of the history becomes the popup list's items.
                    items  = getHistory().toMutableList()

                }
            }
        })
    }


    private fun setWaterFeeData(waterFeeData: WaterFeeData) {
        // The empty view is removed first so that the decorations added below take its place.
        findViewById<WrapRecyclerView>(R.id.water_fee_layout).setEmptyView(null)
        val inflater = LayoutInflater.from(this)
        // Passing the list as parent with attachToRoot false gives the view its layout params
        // without attaching it; addFooter attaches it below.
        val headerView = inflater.inflate(R.layout.layout_water_fee_info,findViewById(R.id.water_fee_layout), false)
        val waterFeeUserResult = waterFeeData.waterFeeUserResult
        headerView.findViewById<TextView>(R.id.payment_unit_text_view).text = waterFeeUserResult.waterCompany
        headerView.findViewById<TextView>(R.id.user_id_text_view).text = waterFeeUserResult.userId
        headerView.findViewById<TextView>(R.id.user_name_text_view).text = waterFeeUserResult.userName.hideName()
        headerView.findViewById<TextView>(R.id.address_info_text_view).text = waterFeeUserResult.userAddress.hideName()
        findViewById<WrapRecyclerView>(R.id.water_fee_layout).addFooter(headerView)

        val waterFeeArrearage = waterFeeData.waterFeeArrearage
        // toFloatOrNull yields null for a missing or non-numeric sum. For example, "abc" becomes
        // null and falls to the empty branch, while "12.5" becomes 12.5 and takes the sum branch.
        val sum = waterFeeArrearage.sum?.toFloatOrNull()

        if (sum != null && sum > 0) {
            // The original string is stored rather than the parsed float, so the order carries the
            // sum as received.
            totalFee = waterFeeArrearage.sum
            val sumLayout = inflater.inflate(R.layout.layout_water_fee_sum,findViewById(R.id.water_fee_layout),false)
            // The shown amount goes through Float.toString first, so "12.50" is passed to toPrice
            // as "12.5".
            sumLayout.findViewById<TextView>(R.id.water_fee_sum).text = sum.toString().toPrice()
            // Toggle the arrearage detail list
            RxView.clicks(sumLayout.findViewById<TextView>(R.id.water_fee_sum)).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    findViewById<WrapRecyclerView>(R.id.water_fee_layout).apply {
                        // Whether the list is empty serves as the toggle state. An empty list is
                        // filled and shows an up arrow; a filled list is cleared and shows a down
                        // arrow. A null arrearage list leaves it empty, so every click takes the
                        // fill branch.
                        if (this.items.isEmpty()) {
                            this.items = (waterFeeArrearage.list ?: emptyList()).toMutableList()
                            sumLayout.findViewById<TextView>(R.id.water_fee_sum).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)

                        } else {
                            this.items = mutableListOf<Any>()
                            sumLayout.findViewById<TextView>(R.id.water_fee_sum).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)

                        }
                    }
                }
            findViewById<WrapRecyclerView>(R.id.water_fee_layout).addHeader(sumLayout)
            findViewById<Button>(R.id.action_button).isEnabled = true
            findViewById<Button>(R.id.action_button).setBackgroundResource(R.drawable.button_common_selector)
        } else {
            // A zero, negative or unparseable sum gets an empty-state footer and a disabled action
            // button.
            val emptyView =inflater.inflate(R.layout.layout_empty_view,findViewById(R.id.water_fee_layout),false)
            emptyView.findViewById<TextView>(R.id.empty_tv).text = "暂无缴费金额"
            emptyView.setBackgroundResource(R.color.colorWhite)
            findViewById<WrapRecyclerView>(R.id.water_fee_layout).addFooter(emptyView)
            findViewById<Button>(R.id.action_button).isEnabled = false
            findViewById<Button>(R.id.action_button).setBackgroundResource(R.drawable.button_unenable)
        }
    }


    private fun pay(){
        val fee: String = totalFee?:return
        val orderVo = PaymentOrderRequest().apply {
            totalFee = fee
            body = "水费充值"
            type="2"
            val editText:EditText = findViewById(R.id.user_id_edit_text)
            num = editText.text.toString()
            sourceTerminal = "0"
            userId = LoginLiveData.account
        }

        PayDialog(this,80).let {dialog ->
            dialog.show()
            RxView.clicks(dialog.tv_dialog_cancle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DialogCancelConsumer(dialog))
            dialog.tv_dialog_money.text = fee
            dialog.tv_order_info.text = title
            //点击进行支付
            RxView.clicks(dialog.tv_dialog_pay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PayClickConsumer(orderVo,dialog,this))
        }
    }

    override fun setHistoryNum(s: String) {
        // The chosen history entry is written back into the user-id field.
        findViewById<EditText>(R.id.user_id_edit_text).setText(s)
    }

    override fun getHistoryNum(): String {
        val editText:EditText = findViewById(R.id.user_id_edit_text)
        return editText.text.toString()
    }

    override fun getType(): String {
        return "watter"
    }
}
