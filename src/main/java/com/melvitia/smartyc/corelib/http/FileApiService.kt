/*
 * Holds one shared OkHttp client and Retrofit instance built from a base URL and hands out cached
 * API interfaces created from them. init must run before api(), because both read lateinit fields.
 * Calling init again rebuilds the client and Retrofit and empties the cache.
 */
package com.melvitia.smartyc.corelib.http

import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.CookieManager
import java.util.HashMap
import java.util.concurrent.TimeUnit

object FileApiService {
    lateinit var baseUrl: String
    lateinit var retrofit: Retrofit
    lateinit var okHttpClient: OkHttpClient
    /**
     * Keyed by interface class name; every access is synchronized on the map itself.
     */
    val retrofitServiceCache: HashMap<String, Any> = HashMap()

    fun init(baseUrl: String, okhttpBuilder: OkHttpClient.Builder? = null, retrofitBuilder: Retrofit.Builder? = null): FileApiService {
        this.baseUrl = baseUrl
        synchronized(retrofitServiceCache) { retrofitServiceCache.clear() }

        // A supplied builder is used as given; otherwise cookies are kept in an in-memory
        // CookieManager, with a 30 s connect timeout and one-minute read and write timeouts.
        okHttpClient = okhttpBuilder?.build() ?: OkHttpClient.Builder()
            .cookieJar(JavaNetCookieJar(CookieManager()))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .build()

        // A supplied Retrofit.Builder is built as it is, so this call's baseUrl and okHttpClient
        // are not applied to it.
        retrofit = retrofitBuilder?.build() ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return this
    }

    /**
     * Each interface is created once and cached by class name; init clears the cache, so that
     * later calls use the new base URL.
     */
    inline fun <reified T> api(): T {
        synchronized(retrofitServiceCache) {
            if (retrofitServiceCache[T::class.java.name] == null) {
                retrofit.create(T::class.java).let {
                    retrofitServiceCache[T::class.java.name] = it as Any
                    return it
                }
            } else {
                retrofitServiceCache[T::class.java.name].let {
                    return it as T
                }
            }
        }
    }
}
