/*
 * tucaoPinglin passes each TucaoPinglunRequest to the repository's tucaoPinglun, together with one
 * lazily created StatusLiveData of Comment that receives the outcome of every call.
 */
package com.melvitia.smartyc.zw.message_board.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.message_board.data.Comment
import com.melvitia.smartyc.zw.message_board.data.TucaoPinglunRequest
import com.melvitia.smartyc.zw.message_board.repository.TucaoPinglunRepository

class TucaoPinglunViewModel(var repository: TucaoPinglunRepository): RepositoryViewModel<TucaoPinglunRepository>(repository) {
    val data by lazy { StatusLiveData<Comment>() }

    fun tucaoPinglin(request: TucaoPinglunRequest) {
        repository.tucaoPinglun(request, data)
    }
}
