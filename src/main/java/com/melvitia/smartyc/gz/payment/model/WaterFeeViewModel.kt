/*
 * Fetches water-fee data for a user id, handing the repository the lazily created StatusLiveData
 * that views observe for the result.
 */
package com.melvitia.smartyc.gz.payment.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.payment.bean.WaterFeeData
import com.melvitia.smartyc.gz.payment.repository.IWaterFeeRepository

class WaterFeeViewModel(val repository: IWaterFeeRepository) :
    RepositoryViewModel<IWaterFeeRepository>(repository) {

    val waterFeeData by lazy { StatusLiveData<WaterFeeData>() }

    fun getWaterFeeData(userId : String){
        repository.getWaterFeeData(userId,waterFeeData)
    }
}
