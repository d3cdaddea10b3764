/*
 * Declares Retrofit endpoints for multipart uploads into a named bucket and for streaming
 * downloads, all returned as RxJava Observables.
 */
package com.melvitia.smartyc.corelib.http

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileApi {

    @POST("api/file/{bucket}")
    @Multipart
    fun upload(
        @Path("bucket") bucket: String,
        @Part partList: List<MultipartBody.Part>,
    ): Observable<YcResult<List<UploadResult>>>

    /**
     * Same multipart upload as upload, but under the fwgs/ path prefix relative to the base URL.
     */
    @POST("fwgs/api/file/{bucket}")
    @Multipart
    fun uploadfwgs(
        @Path("bucket") bucket: String,
        @Part partList: List<MultipartBody.Part>,
    ): Observable<YcResult<List<UploadResult>>>

    @GET
    @Streaming
    fun download(@Url url: String): Observable<ResponseBody>
}
