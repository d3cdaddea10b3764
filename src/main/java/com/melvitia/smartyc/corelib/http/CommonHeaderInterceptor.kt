/*
 * Rewrites each outgoing request before passing it down the OkHttp chain, adding client
 * identification headers, a JSON content type and, when one is stored, the access token.
 */
package com.melvitia.smartyc.corelib.http

import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.melvitia.smartyc.corelib.SystemUtil
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class CommonHeaderInterceptor : Interceptor {
    /**
     * Backed by PropertyBySharedPref with an empty-string default; an empty value means no token
     * header is sent.
     */
    private val accessToken by PropertyBySharedPref(default = "")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().newBuilder().apply {
            // Removing first leaves a single User-Agent, because addHeader appends rather than
            // replaces.
            removeHeader("User-Agent")
            addHeader("User-Agent", "Android-${SystemUtil.getDeviceBrand()}-${SystemUtil.getSystemModel()}-${SystemUtil.getSystemVersion()}-${SystemUtil.getVersionCode()}")
            addHeader("Content-Type", "application/json;charset=UTF-8")
            addHeader("ptyh-code", "5oOz55+l6YGT6L+Z5piv5LuA5LmI5ZCX")
            addHeader("X-Client", "ard")

            //token存在时添加
            if (accessToken.isNotEmpty()) {
                addHeader("token", accessToken)
            }
        }.build().let { request ->
            return chain.proceed(request)
        }
    }
}
