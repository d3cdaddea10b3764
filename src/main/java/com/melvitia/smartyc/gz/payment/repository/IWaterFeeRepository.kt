/*
 * Declares one lookup that fetches water-fee data for a user id and reports it through the
 * supplied StatusLiveData.
 */
package com.melvitia.smartyc.gz.payment.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.payment.bean.WaterFeeData

interface IWaterFeeRepository : IRepository {
    fun getWaterFeeData(
            userId: String,
            waterFeeData: StatusLiveData<WaterFeeData>
    )
}
