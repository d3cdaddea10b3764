/*
 * Performs a queue lookup: a LineupRequest goes to the repository along with paiduiData, the one
 * holder through which results come back, and repeated calls reuse that holder.
 */
package com.melvitia.smartyc.zw.main.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.main.bean.LineupRequest
import com.melvitia.smartyc.zw.main.bean.PaiduiData
import com.melvitia.smartyc.zw.main.repository.PaiDuiRepository

class PaiDuiViewModel(var repository: PaiDuiRepository) :
    RepositoryViewModel<PaiDuiRepository>(repository) {

    /**
     * 获取排队信息
     */
    fun getPaiduiInfo(request: LineupRequest) {
        repository.getPaiduiInfo(request, paiduiData)
    }


    /**
     * Lazy, so only one instance exists per view model.
     */
    val paiduiData: StatusLiveData<PaiduiData> by lazy { StatusLiveData<PaiduiData>() }

}
