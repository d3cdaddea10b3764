/*
 * Contract for the message data source: the list and detail queries push their results into a
 * StatusLiveData supplied by the caller instead of returning them. readMessage only takes a
 * request and gives no result.
 */
package com.melvitia.smartyc.gz.message.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.bean.PageResult
import com.melvitia.smartyc.gz.message.bean.Message
import com.melvitia.smartyc.gz.message.bean.ReadMessageRequest
import com.melvitia.smartyc.gz.parking.data.PayAndCarStopResult

interface IMessageRepository : IRepository {
    fun getMessageList(
        pageNo: Int,
        readState: String,
        messageData: StatusLiveData<PageResult<Message>>
    )

    fun readMessage(readMessageRequest: ReadMessageRequest)
    fun queryPayDetailOrStopCarDetail(jumpParam: String, payAndCarStopData: StatusLiveData<PayAndCarStopResult>)
}
