/*
 * Binds wallet record rows that show money, title and date, with the money coloured by its sign. A
 * click opens a detail screen for the record's order number. The record type chooses which screen
 * opens, and each screen receives the number under its own extra key.
 */
package com.melvitia.smartyc.gz.qianbao.itembinder

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.personal.activity.OrderDetailsActivity
import com.melvitia.smartyc.gz.qianbao.WithdrawMoneyDetailActivity
import com.melvitia.smartyc.gz.qianbao.data.WalletRecordResult
import kotlinx.android.synthetic.main.item_qianbao_record.view.*
import me.drakeet.multitype.ItemViewBinder

class QianbaoRecordItemBinder : ItemViewBinder<WalletRecordResult, ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    return ViewHolder(inflater.inflate(R.layout.item_qianbao_record, parent, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, item: WalletRecordResult) {
    holder.itemView.run {
      with(item) {
        // Only a money string that contains a plus sign gets the highlight colour, and any other
        // non-null value gets the dark default. A null value leaves whatever colour the recycled
        // view last had.
        if (money?.contains("+") == true) {
          tv_money.setTextColor(Color.parseColor("#4672F6"))
        } else if (money != null) {
          tv_money.setTextColor(Color.parseColor("#333333"))
        }
        tv_money.text = money
        tv_title.text = title
        tv_time.text = dateStr
      }

      setOnClickListener {
        // type 17 is a withdrawal record, everything else opens the order details
        if (item.type != 17) {
          // OrderDetailsActivity gets the number under the literal key order_num_key, while the
          // withdrawal branch uses that activity's own ORDER_NUM constant.
          val bundle = bundleOf("order_num_key" to item.orderNum)
          val intent = Intent(context, OrderDetailsActivity::class.java)
          if (bundle != null) {
            intent.putExtras(bundle)
          }
          context.startActivity(intent)
        } else {
          val bundle = bundleOf(WithdrawMoneyDetailActivity.ORDER_NUM to item.orderNum)
          val intent = Intent(context, WithdrawMoneyDetailActivity::class.java)
          if (bundle != null) {
            intent.putExtras(bundle)
          }
          context.startActivity(intent)
        }

      }
    }
  }
}
