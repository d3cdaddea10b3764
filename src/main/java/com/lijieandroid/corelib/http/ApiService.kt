package com.lijieandroid.corelib.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's Retrofit client: init sets it up on a base URL, api() gives each service interface,
 * created once and cached by class name.
 */
object ApiService {
    lateinit var baseUrl: String
    lateinit var retrofit: Retrofit
    lateinit var okHttpClient: OkHttpClient
    val retrofitServiceCache: HashMap<String, Any> = HashMap()

    fun init(baseUrl: String, okhttpBuilder: OkHttpClient.Builder? = null, retrofitBuilder: Retrofit.Builder? = null): ApiService {
        this.baseUrl = baseUrl
        okHttpClient = (okhttpBuilder ?: OkHttpClient.Builder()).build()
        retrofit = (retrofitBuilder ?: Retrofit.Builder())
            .baseUrl(baseUrl)
            .callFactory(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Services made on another base URL must not be reused.
        synchronized(retrofitServiceCache) { retrofitServiceCache.clear() }
        return this
    }

    inline fun <reified T> api(): T = synchronized(retrofitServiceCache) {
        retrofitServiceCache.getOrPut(T::class.java.name) { retrofit.create(T::class.java) as Any } as T
    }

    inline fun <reified T> getService(): T = api()
}
