/*
 * Declares a Retrofit POST endpoint that fetches a token and delivers it as an RxJava Observable
 * of VerifiedResult wrapping a String.
 */
package com.melvitia.smartyc.zw.http

import com.melvitia.smartyc.zw.verified.bean.VerifiedResult

import io.reactivex.Observable

import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface VerifiedApi {
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    fun getToken(
        @Url url: String = "https://api.talrirel.com/veriface/getToken",
        @Query("id") id: Long,
        @Query("communicatePwd") communicatePwd: String
    ): Observable<VerifiedResult<String>>
}
