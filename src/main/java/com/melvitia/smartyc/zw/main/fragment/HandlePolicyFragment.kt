/*
 * Lists the child entries of one Notice as tappable rows that open HandleNoticeWebActivity with
 * just the tapped child. The parent notice arrives through newFragment's arguments. onViewCreated
 * registers a Notice row binder on policy_recycler_view and then sets the parent's childs as the
 * items, with a null list becoming empty. Without the argument, the list is left unconfigured.
 */
package com.melvitia.smartyc.zw.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.activity.HandleNoticeWebActivity
import com.melvitia.smartyc.zw.main.bean.Notice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class HandlePolicyFragment : BaseFragment() {
    companion object {
        const val NOTICE_KEY = "notice_key"
        fun newFragment(notice: Notice): HandlePolicyFragment {
            val fragment = HandlePolicyFragment()
            fragment.arguments = bundleOf(NOTICE_KEY to notice)
            return fragment
        }
    }

    override val layoutRes: Int = R.layout.fragment_handle_policy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<Notice>(NOTICE_KEY)?.let {
            requireView().findViewById<WrapRecyclerView>(R.id.policy_recycler_view)
                .register(Notice::class.java, object : ItemViewBinder<Notice, ViewHolder>() {
                    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
                        val view = inflater.inflate(R.layout.layout_arrow_text_item, parent, false)
                        return ViewHolder(view)
                    }

                    override fun onBindViewHolder(holder: ViewHolder, item: Notice) {
                        val itemView = holder.itemView
                        itemView.findViewById<TextView>(R.id.text_view).text = item.name
                        // Each bind subscribes to clicks on the row view. throttleFirst drops taps
                        // within one second of the first one, so repeated taps do not stack up
                        // activities, and the handler runs on the main thread.
                        RxView.clicks(itemView)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer {
                                val intent = Intent(context, HandleNoticeWebActivity::class.java)
                                // Only the tapped child is sent, under "notice_key"; no name or
                                // download extra is added.
                                intent.putExtras(bundleOf("notice_key" to item))
                                startActivity(intent)
                            })
                    }
                })
            // The children are copied into a new mutable list for the adapter.
            requireView().findViewById<WrapRecyclerView>(R.id.policy_recycler_view)
                .setItems(it.childs.orEmpty().toMutableList())
        }
    }
}
