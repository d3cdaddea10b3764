/*
 * Displays LineInfo rows in a vertical RecyclerView through a LineListAdapter, and the hosting
 * activity replaces the rows by calling update.
 */
package com.melvitia.smartyc.gz.buslines

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.base.BaseFragment
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.adapter.LineListAdapter
import com.melvitia.smartyc.gz.buslines.data.LineInfo

class LinesFragment : BaseFragment() {

    override val layoutRes = R.layout.fragment_lines

    /**
     * This list only seeds the adapter when the adapter is first created; update hands new lists
     * to the adapter and never changes this field.
     */
    var list: List<LineInfo> = arrayListOf()
    /**
     * The adapter is built on first access from the fragment's context, so the fragment needs to
     * be attached at that moment.
     */
    val adater by lazy { LineListAdapter(context!!, list) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL

        requireView().findViewById<RecyclerView>(R.id.recycleview_lines).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycleview_lines).adapter = adater

    }

    fun update(list0: List<LineInfo>) {

        adater.update(list0)

    }

}
