/*
 * Shows a vertical list of StationList entries through NearthesiteAdapter, and the host fills it
 * through updateBusStation. The host must set itemClick before the view is created, because
 * onViewCreated hands the callback to the adapter only once.
 */
package com.melvitia.smartyc.gz.buslines

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.base.BaseFragment
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.adapter.NearthesiteAdapter
import com.melvitia.smartyc.gz.buslines.data.StationList

class SiteFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_site
    var nearthesiteList: List<StationList> = ArrayList()
    /**
     * Built on first access with context!!, so reading it, including through updateBusStation,
     * before the fragment is attached throws. It starts from whatever nearthesiteList holds at
     * that moment.
     */
    val adater: NearthesiteAdapter by lazy {
        NearthesiteAdapter(
            context!!,
            nearthesiteList
        )
    }
    var itemClick: () -> Unit = {};

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter = adater
        // This copies the current lambda. If itemClick is reassigned after this point, the adapter
        // keeps the old one.
        adater.itemClick = itemClick

    }

    fun updateBusStation(busStation: List<StationList>) {
        nearthesiteList = busStation;
        adater.update(nearthesiteList);
    }


}
