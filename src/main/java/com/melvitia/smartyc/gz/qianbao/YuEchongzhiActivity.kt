/*
 * Offers wallet top-up amounts in a three-column grid. When the item binder reports a choice, it
 * opens the payment screen with an order request built from that amount. The list holds six fixed
 * entries, and the last one is 0.0. The keyboard helper is built once and given to the item
 * binder, while the window's own soft input is kept hidden.
 */
package com.melvitia.smartyc.gz.qianbao

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.payment.activity.PayCenterActivity
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.gz.qianbao.data.Yu_e_ChongzhiData
import com.melvitia.smartyc.gz.qianbao.itembinder.Yu_e_itemBinder
import com.melvitia.smartyc.gz.qianbao.keyboard.KeyboardUtil

class YuEchongzhiActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yu_echongzhi)
        // Keeps the system soft keyboard hidden whenever this window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val keyboardUtil = KeyboardUtil(this, true)


        findViewById<TextView>(R.id.tv_activity_title).text = "余额充值"
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }

        // Three columns with six items lay the amounts out in two rows.
        val gridLayoutManager = GridLayoutManager(this, 3)
        findViewById<WrapRecyclerView>(R.id.recycleview_yu_e).layoutManager = gridLayoutManager

        val yu_e_Item = Yu_e_itemBinder(keyboardUtil)
        findViewById<WrapRecyclerView>(R.id.recycleview_yu_e).register(Yu_e_ChongzhiData::class.java, yu_e_Item)

        val itemsList = ArrayList<Yu_e_ChongzhiData>()
        itemsList.add(Yu_e_ChongzhiData(200.00))
        itemsList.add(Yu_e_ChongzhiData(400.00))
        itemsList.add(Yu_e_ChongzhiData(600.00))
        itemsList.add(Yu_e_ChongzhiData(800.00))
        itemsList.add(Yu_e_ChongzhiData(1000.00))
        itemsList.add(Yu_e_ChongzhiData(00.00))

        findViewById<WrapRecyclerView>(R.id.recycleview_yu_e).setItems(itemsList.toMutableList())

    // The value the binder passes in becomes totalFee of the request; the account comes from the
    // login state, and the body text and type "15" are fixed.
    yu_e_Item.itemClick = {

        val intent = Intent(this, PayCenterActivity::class.java)
        val paymentOrderRequest = PaymentOrderRequest(
            totalFee = it,
            body = "钱包充值",
            type = "15",
            num = LoginLiveData.account,
            null,
            null,
            null,
            "1"
        )
        val bundle = bundleOf(
            "order_request_key" to paymentOrderRequest,
            "WALLET_TAG" to "tag"
        )
        if (bundle != null) {
            // Both extras go into one bundle; putExtras is skipped when bundleOf gives null.
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }


    }
}
