/*
 * Contract implemented by AllGovernmentRepository. Both methods take a BusinessRequest and a
 * StatusLiveData of Government lists to fill, and return nothing, so results arrive only through
 * the live data.
 */
package com.melvitia.smartyc.zw.main.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.main.bean.BusinessRequest
import com.melvitia.smartyc.zw.main.bean.Government

interface IAllGovernmentRepository : IRepository {

    fun getBusinessList(
        businessRequest: BusinessRequest,
        businessData: StatusLiveData<List<Government>>,
    )

    fun getGovernment(
        businessRequest: BusinessRequest,
        businessData: StatusLiveData<List<Government>>,
    )
}
