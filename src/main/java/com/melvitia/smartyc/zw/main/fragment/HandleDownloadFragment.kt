/*
 * Lists the child entries of one Notice as tappable rows, each opening HandleNoticeWebActivity
 * with a download flag set. newFragment stores the parent notice in the arguments. onViewCreated
 * registers a row binder for Notice on the recycler view and then hands it the parent's childs, so
 * registration has to come before setItems. With no argument nothing is registered or shown, and a
 * null childs list becomes an empty one.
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

class HandleDownloadFragment : BaseFragment() {
    companion object {
        const val NOTICE_KEY = "notice_key"
        fun newFragment(notice: Notice): HandleDownloadFragment {
            val fragment = HandleDownloadFragment()
            fragment.arguments = bundleOf(NOTICE_KEY to notice)
            return fragment
        }
    }

    override val layoutRes: Int = R.layout.fragment_handle_download

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<Notice>(NOTICE_KEY)?.let {
            requireView().findViewById<WrapRecyclerView>(R.id.download_recycler_view)
                .register(Notice::class.java, object : ItemViewBinder<Notice, ViewHolder>() {
                    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
                        val view = inflater.inflate(R.layout.layout_arrow_text_item, parent, false)
                        return ViewHolder(view)
                    }

                    // Runs for each row shown and attaches a click stream to that row's view.
                    // throttleFirst keeps only the first tap in any one-second window, so a quick
                    // double tap opens one screen, not two.
                    override fun onBindViewHolder(holder: ViewHolder, item: Notice) {
                        val itemView = holder.itemView
                        itemView.findViewById<TextView>(R.id.text_view).text = item.name
                        RxView.clicks(itemView)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer {
                                val intent = Intent(context, HandleNoticeWebActivity::class.java)
                                // The keys are written as literals. The name is the hosting
                                // activity's title, which is null if the fragment has no activity.
                                // download_key is true here, while the policy list sends only the
                                // notice.
                                intent.putExtras(
                                    bundleOf(
                                        "notice_key" to item,
                                        "name_key" to activity?.title,
                                        "download_key" to true
                                    )
                                )
                                startActivity(intent)
                            })
                    }
                })
            // toMutableList copies the children into a new list for the adapter.
            requireView().findViewById<WrapRecyclerView>(R.id.download_recycler_view)
                .setItems(it.childs.orEmpty().toMutableList())
        }
    }
}
