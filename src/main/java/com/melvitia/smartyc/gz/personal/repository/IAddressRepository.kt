/*
 * Contract for loading province data, with the result delivered through the passed status live
 * data.
 */
package com.melvitia.smartyc.gz.personal.repository

import cn.qqtheme.framework.entity.Province
import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData

interface IAddressRepository : IRepository {
    fun getAddressData(addressData: StatusLiveData<ArrayList<Province>> )
}
