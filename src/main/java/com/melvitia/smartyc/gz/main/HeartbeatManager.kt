/*
 * Sends a heartbeat request every five seconds while started, through one subscription held in
 * heartbeatDisposable. start() and stop() check isStart, so repeated start() calls keep a single
 * timer. The error handler either hands a TOKEN_INVALID message to HttpErrorHandle or rebuilds the
 * chain by calling stop() and then start().
 */
package com.melvitia.smartyc.gz.main

import android.util.Log
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.http.Api
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object HeartbeatManager {

    /**
     * Stays true after a TOKEN_INVALID error ends the chain, so start() returns early until stop()
     * is called.
     */
    private var isStart = false
    private var heartbeatDisposable:Disposable? = null

    fun start() {
        if (isStart) {
            return
        }
        heartbeatDisposable = Observable.interval(5, TimeUnit.SECONDS)
            .flatMap {
                // Reuse the cached Retrofit service or create and cache it
                val api = synchronized(ApiService.retrofitServiceCache) {
                    if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                        val created = ApiService.retrofit.create(Api::class.java)
                        ApiService.retrofitServiceCache[Api::class.java.name] = created
                        created
                    } else {
                        ApiService.retrofitServiceCache[Api::class.java.name] as Api
                    }
                }
                api.heartbeat()
            }
            .toMain(Schedulers.computation())
            .compose(HttpResultHandle.handle())
            .subscribe ({
                Log.d("HeartbeatManager", "Heartbeat...")
            },{
                it.message?.let {message->
                    if (message.contains("TOKEN_INVALID")) {
                        HttpErrorHandle.errorHandle(message)
                    } else {
                        // An error ends the interval chain, so it is rebuilt here. stop() must
                        // come first, or start() would see isStart still true and return early.
                        stop()
                        start()
                    }
                }?: run {
                    stop()
                    start()
                }

            }){}

        isStart = true
    }

    fun stop() {
        if (isStart) {
            heartbeatDisposable?.dispose()
            isStart = false
        }
    }
}
