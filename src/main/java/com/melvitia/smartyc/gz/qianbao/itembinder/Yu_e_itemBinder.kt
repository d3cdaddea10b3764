/*
 * Binds each Yu_e_ChongzhiData row of a grid of amounts: every row shows its formatted money in
 * tv_money and reports that value through itemClick when tapped. The row at the adapter's last
 * position instead shows the et_money field with the selected background and wires it to the
 * shared KeyboardUtil. That keyboard's OK button checks the typed whole number and forwards it
 * through the same itemClick. Because one KeyboardUtil serves every row, each bind hides it, and
 * each bind of the last row replaces its OK handler.
 */
package com.melvitia.smartyc.gz.qianbao.itembinder

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.qianbao.data.Yu_e_ChongzhiData
import com.melvitia.smartyc.gz.qianbao.keyboard.KeyboardUtil

class Yu_e_itemBinder(
    var keyboardUtil: KeyboardUtil
) :
    BaseItemBinder<Yu_e_ChongzhiData>() {
    /**
     * Receives the chosen amount as a string, and does nothing until the owner assigns a handler.
     */
    var itemClick: (item: String) -> Unit = {}
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_yu_e_chongzhi, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Yu_e_ChongzhiData) {
        val itemView = holder.itemView
        val pos = holder.adapterPosition
        // The last item is the custom amount entry
        if (pos == adapter.itemCount - 1) {
            val etMoney = itemView.findViewById<EditText>(R.id.et_money)
            (etMoney.getTag(R.id.et_money) as? TextWatcher)?.let { etMoney.removeTextChangedListener(it) }
            val moneyWatcher = object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Clears the field whenever its text begins with 0, so input such as "0" or "05"
                // is wiped; the setText call runs this method again with empty text, which ends
                // the cycle.
                override fun afterTextChanged(s: Editable?) {
                    val editText = itemView.findViewById<EditText>(R.id.et_money)
                    if (editText.text.toString().startsWith("0")) {
                        itemView.findViewById<EditText>(R.id.et_money).setText("")
                    }
                }
            }
            etMoney.addTextChangedListener(moneyWatcher)
            etMoney.setTag(R.id.et_money, moneyWatcher)
            itemView.findViewById<TextView>(R.id.tv_money).gone()
            itemView.findViewById<EditText>(R.id.et_money).visible()
            itemView.findViewById<RelativeLayout>(R.id.rl)
                .setBackgroundResource(R.drawable.shape_chongzhi_select)
            keyboardUtil.attachTo(itemView.findViewById(R.id.et_money))
            // Parses the field as an Int: 50 is passed on as "50", 1500 shows the over-1000 toast,
            // and 0 or a negative number shows the other toast. Empty or non-numeric text throws
            // NumberFormatException, which is caught and only printed.
            keyboardUtil.setOnOkClick(object : KeyboardUtil.OnOkClick {
                override fun onOkClick() {
                    try {
                        val editText = itemView.findViewById<EditText>(R.id.et_money)
                        val yuan = editText.text.toString().toInt()
                        if (1 > yuan || 1000 < yuan) {
                            var toast: Toast? = null
                            if (yuan > 1000) {
                                toast = Toast.makeText(
                                    itemView.context,
                                    "充值金额不能大于1000",
                                    Toast.LENGTH_SHORT
                                )
                            }
                            if (yuan <= 0) {
                                toast =
                                    Toast.makeText(itemView.context, "值金额不能小于0", Toast.LENGTH_SHORT)
                            }
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            toast?.show()
                        } else {
                            itemClick(yuan.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // Starts hidden on every bind, and the field's click listener below is the only place
            // that opens it and shows the cursor.
            keyboardUtil.hideKeyboard()
            itemView.findViewById<EditText>(R.id.et_money)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        itemView.findViewById<EditText>(R.id.et_money).isCursorVisible = true
                        keyboardUtil.showKeyboard()
                    }
                })
            itemView.findViewById<EditText>(R.id.et_money).isCursorVisible = false
        } else {
            itemView.findViewById<TextView>(R.id.tv_money).visible()
            itemView.findViewById<EditText>(R.id.et_money).gone()
            // The keyboard is shared with the last row, so it is hidden on every bind of the other
            // rows too.
            keyboardUtil.hideKeyboard()

            itemView.findViewById<RelativeLayout>(R.id.rl)
                .setBackgroundResource(R.drawable.shape_chongzhi_nor)
        }
        // The !! throws if money is null; tv_money is filled for every row, even on the last row
        // where it is hidden.
        itemView.findViewById<TextView>(R.id.tv_money).text = item.money!!.toString().toPrice()
        // Every row, including the custom-entry row, reports item.money as its value when tapped
        // as a whole.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemClick(item.money.toString())
            }
        })
    }
}
