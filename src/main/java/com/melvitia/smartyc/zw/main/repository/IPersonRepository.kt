/*
 * Contract with one method that fills a plain MutableLiveData with OtherService entries and
 * returns nothing.
 */
package com.melvitia.smartyc.zw.main.repository

import androidx.lifecycle.MutableLiveData
import com.lijieandroid.corelib.base.IRepository
import com.melvitia.smartyc.zw.main.bean.OtherService

interface IPersonRepository : IRepository {

    fun getOtherService(otherServiceData: MutableLiveData<List<OtherService>>)
}
