/*
 * Implements the message contract by fetching the Api from ApiService on each call and running the
 * request as an RxJava stream scheduled with toMain(Schedulers.io()). The two queries pass through
 * HttpResultHandle.handle() before an RxObserver feeds the outcome into the given StatusLiveData.
 * Only readMessage keeps its Disposable, which it hands to addToCompositeDisposable.
 */
package com.melvitia.smartyc.gz.message.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.bean.PageResult
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.message.bean.Message
import com.melvitia.smartyc.gz.message.bean.ReadMessageRequest
import com.melvitia.smartyc.gz.parking.data.PayAndCarStopResult

import io.reactivex.schedulers.Schedulers

class MessageRepository : Repository(), IMessageRepository {

    override fun getMessageList(
        pageNo: Int,
        readState: String,
        messageData: StatusLiveData<PageResult<Message>>
    ) {

        // pageNo and readState go to the endpoint unchanged, so the page numbering and state
        // values are whatever the server expects.
        ApiService.api<Api>().getMessageList(pageNo,readState)
            .toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe(RxObserver(messageData))

    }

    override fun readMessage(readMessageRequest: ReadMessageRequest) {
        // Both the success and the error callbacks are empty and no HttpResultHandle step is
        // applied, so a failed read-mark leaves no trace and the caller is never told.
        ApiService.api<Api>().readMessage(
            readMessageRequest
        )
            .toMain(Schedulers.io()).subscribe({
                //do nothing
            },
                {
                    //do nothing
                }).let {
                addToCompositeDisposable(it)
            }
    }

    override fun queryPayDetailOrStopCarDetail(
        jumpParam: String,
        payAndCarStopData: StatusLiveData<PayAndCarStopResult>
    ) {
        // jumpParam is sent as given, and the handled result is routed into payAndCarStopData by
        // RxObserver.
        ApiService.api<Api>().queryPayDetailOrStopCarDetail(jumpParam)
            .toMain(Schedulers.io()).compose(HttpResultHandle.handle())
            .subscribe(RxObserver(payAndCarStopData))
    }

}
