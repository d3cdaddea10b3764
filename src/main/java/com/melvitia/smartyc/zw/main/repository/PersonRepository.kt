/*
 * Builds the list of extra service entries from three string array resources and a fixed icon
 * list, then publishes it through LiveData. The arrays are read once, when the repository is
 * constructed, and getOtherService matches them up by index.
 */
package com.melvitia.smartyc.zw.main.repository

import androidx.lifecycle.MutableLiveData
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.base.Repository
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.bean.OtherService

/**
 * @des  ${其他特色服务}
 */
class PersonRepository : Repository(), IPersonRepository {

    private val nameList = App.context.resources.getStringArray(R.array.other_service_name)
    private val descList = App.context.resources.getStringArray(R.array.other_service_desc)
    private val urlList = App.context.resources.getStringArray(R.array.other_service_desc_url)
    /**
     * Six icons, taken in order. The description, URL and icon arrays must each have at least as
     * many entries as nameList, or the lookup inside the loop throws an index error.
     */
    private val iconList = arrayListOf(
        R.drawable.zx_wsfy,
        R.drawable.zx_fycx,
        R.drawable.zx_bjzx,
        R.drawable.zx_bjgz,
        R.drawable.zx_tsjy,
        R.drawable.zx_wdxf
    )

    override fun getOtherService(otherServiceData: MutableLiveData<List<OtherService>>) {
        val list =
            mutableListOf<OtherService>().apply {
                // nameList alone sets the entry count. Entries in the other arrays beyond its
                // length are ignored.
                nameList.forEachIndexed { index, s ->
                    add(OtherService().apply { this.name = s;this.desc = descList[index];this.icon = iconList[index];this.url = urlList[index] })
                }
            }
        // postValue may be called from any thread. If several values are posted before delivery,
        // observers see only the latest one.
        otherServiceData.postValue(list)
    }
}
