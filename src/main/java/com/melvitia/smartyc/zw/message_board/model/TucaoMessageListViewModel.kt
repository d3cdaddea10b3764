/*
 * Passes each TucaoMessageRequest to the repository together with a single StatusLiveData of
 * TucaoMessageList, created lazily, so the screen observes one object for the results of every
 * list request.
 */
package com.melvitia.smartyc.zw.message_board.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.message_board.data.TucaoMessageList
import com.melvitia.smartyc.zw.message_board.data.TucaoMessageRequest
import com.melvitia.smartyc.zw.message_board.repository.TucaoMessageRepository

/**
 *
 * 请求问政列表
 * **/
class TucaoMessageListViewModel(var repository: TucaoMessageRepository): RepositoryViewModel<TucaoMessageRepository>(repository) {
    val data by lazy { StatusLiveData<TucaoMessageList>() }

    fun getTucaoMessageList(request: TucaoMessageRequest) {
        repository.getTucaoMessageList(request, data)
    }
}
