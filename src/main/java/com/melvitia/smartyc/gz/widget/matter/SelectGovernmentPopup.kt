/*
 * Shows a full-screen popup that lists government entries to pick from. A close button dismisses
 * it, and an about button opens an explanatory dialog. The init block wires these views and
 * registers GovernmentItemBinder on a MultiTypeAdapter. Callers then supply data through
 * setAdapter, which always puts a built-in entry at the top.
 */
package com.melvitia.smartyc.gz.widget.matter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.bean.Government
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.layout_select_matter.view.*
import me.drakeet.multitype.MultiTypeAdapter
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SelectGovernmentPopup (context: Context) : PopupWindow(context) {

    private val adapter = MultiTypeAdapter()
    private val items = ArrayList<Government>()

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        setBackgroundDrawable(
            ResourcesCompat.getDrawable(context.resources, R.drawable.transparent, null)
        )
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.layout_select_matter, null, false)
        contentView = popupView
        RxView.clicks(contentView.close_button)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dismiss() }

        RxView.clicks(contentView.about_button)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val dialog = CommonDialog(CommonDialog.Type.ERROR, context)
                    .setTitle("关于人工客服")
                    .setContent("1、请选择事项所在窗口，将为您接通视频客服坐席，提供咨询或在线办理服务。\n" +
                            "2、本通话为单向视频通话，客服仅能与您语音通话，无法获取您的视频信息，无需担心隐私泄漏，请知悉。")
                    .setCancel("我知道了"){}
                // The dialog text has two numbered lines, so CommonDialog's content_text_view is
                // left-aligned before the dialog is shown.
                dialog.dialog.findViewById<TextView>(R.id.content_text_view).gravity = Gravity.LEFT
                dialog.show()
            }


        contentView.module_recycler_view.layoutManager =
            LinearLayoutManager(context)
        // Rows are drawn and handle clicks through GovernmentItemBinder, which styles adapter
        // position 0 differently.
        adapter.register(Government::class.java, GovernmentItemBinder())
        contentView.module_recycler_view.adapter = adapter
    }

    fun setAdapter(moduleList: List<Government>) {
        items.clear()
        // The built-in entry is added first so it lands at position 0, and an empty moduleList
        // still yields a one-row list. The same ArrayList is reused, and reassigning the adapter
        // makes the RecyclerView rebind every row.
        items.add(getFirstItem())
        items.addAll(moduleList)
        adapter.items = items
        contentView.module_recycler_view.adapter = adapter
    }

    private fun getFirstItem(): Government {
        return Government().apply {
            governmentName = "总台咨询"
        }
    }

}
