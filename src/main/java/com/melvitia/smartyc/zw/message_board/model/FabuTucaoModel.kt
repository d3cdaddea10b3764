/*
 * Passes each FabuTucaoRequest to the repository along with one StatusLiveData, created lazily and
 * reused on every call, so observers of data receive the result of each request.
 */
package com.melvitia.smartyc.zw.message_board.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.message_board.data.FabuTucaoRequest
import com.melvitia.smartyc.zw.message_board.repository.FabuTucaoRepository

/**
 *
 * 发布吐槽
 * **/
class FabuTucaoModel(var repository: FabuTucaoRepository): RepositoryViewModel<FabuTucaoRepository>(repository) {
    val data by lazy { StatusLiveData<Any>() }
    fun fabuTucao(request: FabuTucaoRequest) {
        repository.fabuTucao(request, data)
    }
}
