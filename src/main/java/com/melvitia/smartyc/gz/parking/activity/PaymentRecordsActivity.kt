/*
 * Shows the logged-in account's parking payment records in a pull-to-refresh list, and opens a
 * detail screen when a row is tapped. On refresh, getRecordList empties the shared recordList and
 * queries the order list for LoginLiveData.account. It then flattens each year group into
 * recordList, writes the group's year onto the group's first entry, and gives the list to the
 * adapter. The adapter shows a year header on entries with a non-empty year and a "no more" footer
 * on the last row. Tapping a row serializes its OrderData to JSON and passes it to
 * PaymentRecordsDetialActivity.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.parking.data.OrderData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_payment_records.*
import kotlinx.android.synthetic.main.layout_park_payment_records_item.view.*
import java.text.SimpleDateFormat

open class PaymentRecordsActivity : BaseActivity() {
    /**
     * The adapter receives this same list instance, so clearing it here also empties what the
     * adapter displays until new data arrives.
     */
    var recordList = mutableListOf<OrderData>()
    var adapter: PayMentRecordsAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment_records)
        setTitle("缴费记录")

        refresh_layout.autoRefresh()
        refresh_layout.setOnRefreshListener{
            getRecordList(it)
            it.finishRefresh()
        }
        refresh_layout.setOnLoadMoreListener {
            //不分页，直接结束加载
            it.finishLoadMore()
        }

        records_recycler_view.run {
            this.layoutManager = LinearLayoutManager(this@PaymentRecordsActivity)
            this@PaymentRecordsActivity.adapter = PayMentRecordsAdapter(this@PaymentRecordsActivity,recordList)
            this.adapter = this@PaymentRecordsActivity.adapter
        }
    }



    private fun getRecordList(refreshLayout: RefreshLayout){
        // Old rows disappear before the request starts, so a failed request leaves the list empty
        // rather than stale.
        recordList.clear()
        adapter?.notifyDataSetChanged()
        ApiService.api<Api>().querryOrderList(LoginLiveData.account)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                // If the response or its orderList is null, recordList stays empty and only the
                // refresh indicator is stopped.
                it?.orderList?.let { orderList ->
                    recordList.clear()
                    orderList.forEach {data->
                        var list = data.list
                        // Only the first record of each group gets the year, so the header row
                        // appears once at the start of each group. Example: groups X:[a, b] and
                        // Y:[c] become [a(year X), b, c(year Y)].
                        list?.get(0)?.apply {
                            this.year = data.year
                        }
                        list?.let { recordList.addAll(it) }
                    }
                    // This passes recordList itself, so the adapter keeps sharing the activity's
                    // list.
                    adapter?.update(recordList)
                }
                refreshLayout?.finishRefresh()
            },{
                // On error the refresh indicator is stopped, and nothing else is changed.
                refreshLayout?.finishRefresh()
            })
            .run { addToCompositeDisposable(this) }
    }



    /**
     * Holds no view fields; onBindViewHolder looks up child views through itemView's synthetic
     * properties on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    }

    class PayMentRecordsAdapter(var context: Context, var list: List<OrderData>) : RecyclerView.Adapter<ViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_park_payment_records_item,
                    parent,
                    false
                ))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            var itemView = holder.itemView
            // The year header is shown only for entries whose year is non-empty, which after
            // getRecordList means the first entry of each group.
            if (TextUtils.isEmpty(list.get(position).year)) {
                itemView.ll_year.gone()
            } else {
                itemView.ll_year.visible()
                itemView.tv_date_year.text = list.get(position).year
            }
            // The footer appears only under the final row, because loading more is never done.
            if (position == list.size -1){
                itemView.ll_no_more.visible()
            }else{
                itemView.ll_no_more.gone()
            }
            if (list[position].monthCard == true) {
                itemView.tv_month_card.visible()
            } else {
                itemView.tv_month_card.gone()
            }
            val data = list[position]
            data?.let {
                try{
                    // inParkTime must match "yyyy-MM-dd HH:mm:ss". If it is null or unparseable,
                    // tv_date is cleared.
                    var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // A value such as "yyyy-MM-dd HH:mm:ss" is parsed to epoch milliseconds, and
                    // only the month and day are shown, as "MM月dd日".
                    var date = simpleDateFormat.parse(it.inParkTime)
                    itemView.tv_date.text = date.time.toTimeString("MM月dd日")
                }catch (e:Exception){
                    itemView.tv_date.text = ""
                    e.printStackTrace()
                }
                itemView.tv_carno.text = it.carNum
                itemView.tv_park_name.text = it.parkName
                try{
                    // If toPrice throws, tv_park_money keeps whatever text the recycled view
                    // already had.
                    itemView.tv_park_money.text = it.money.toPrice()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                try{
                    itemView.tv_park_time.text = it.parkTime
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            // The listener captures the OrderData bound at this position, and it is serialized
            // because the detail screen rebuilds the record from the ORDER_GSON string extra.
            holder.itemView.setOnClickListener {
                val json = Gson().toJson(data)
                val context = itemView.context
                val extras = bundleOf(PaymentRecordsDetialActivity.ORDER_GSON to json)
                val intent = Intent(context, PaymentRecordsDetialActivity::class.java)
                extras?.let {
                    intent.putExtras(it)
                }
                context.startActivity(intent)
            }

        }

        /**
         * Swaps the list reference and redraws every row; there is no per-item diffing.
         */
        fun update(list0: List<OrderData>){
            list = list0
            notifyDataSetChanged()
        }

    }

}
