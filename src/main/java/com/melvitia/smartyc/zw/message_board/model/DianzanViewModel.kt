/*
 * Forwards each DianzanRequest to the repository along with one shared StatusLiveData, created on
 * first use, so observers see every request's outcome through the same object.
 */
package com.melvitia.smartyc.zw.message_board.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.message_board.data.DianzanRequest
import com.melvitia.smartyc.zw.message_board.repository.DianzanRepository

class DianzanViewModel(var repository: DianzanRepository): RepositoryViewModel<DianzanRepository>(repository) {
    val data by lazy { StatusLiveData<Any>() }

    fun dianzan(request: DianzanRequest) {
        repository.dianzan(request, data)
    }
}
