/*
 * Gives the UI its message-list, read-mark and payment/parking-detail requests. Each call is
 * forwarded to the injected repository along with the view model's own StatusLiveData, so results
 * arrive by observing messageData or payAndCarStopData rather than as return values. readMessage
 * has no LiveData and reports nothing back.
 */
package com.melvitia.smartyc.gz.message.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.bean.PageResult
import com.melvitia.smartyc.gz.message.bean.Message
import com.melvitia.smartyc.gz.message.bean.ReadMessageRequest
import com.melvitia.smartyc.gz.message.repository.IMessageRepository
import com.melvitia.smartyc.gz.parking.data.PayAndCarStopResult

class MessageViewModel(private val repository: IMessageRepository) :
    RepositoryViewModel<IMessageRepository>(repository) {

    fun getMessageRepository() = repository
    /**
     * Created on first access; the same instance is handed over on every getMessageList call, so
     * each requested page is delivered into this one holder.
     */
    val messageData by lazy { StatusLiveData<PageResult<Message>>() }
    val payAndCarStopData by lazy { StatusLiveData<PayAndCarStopResult>() }
    fun getMessageList(page: Int, status: String) {
        getMessageRepository().getMessageList(page, status, messageData)
    }

    /**
     * @description 描述 消息已读请求
     */
    fun readMessage(messageId: Int? = null, jumpParam: String? = null, jumpType: String? = null) {
        // All three arguments default to null, so a call with none still sends a
        // ReadMessageRequest with all null fields.
        getMessageRepository().readMessage(ReadMessageRequest(messageId, jumpParam, jumpType))
    }

    fun queryPayDetailOrStopCarDetail(jumpParam: String) {
        getMessageRepository().queryPayDetailOrStopCarDetail(jumpParam, payAndCarStopData)
    }
}
