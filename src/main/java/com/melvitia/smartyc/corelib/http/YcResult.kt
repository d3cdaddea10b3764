/*
 * Wraps a server reply with error fields and a typed body, and adapts it to HttpResult for the
 * shared HTTP code.
 */
package com.melvitia.smartyc.corelib.http

import com.google.gson.Gson
import com.lijieandroid.corelib.http.HttpResult

open class YcResult<T> (var err_code:String?=null,
                        var err_code_des:String?="",
                        var err_body:ErrBody?=null,
                        var body:T?=null):HttpResult<T>{
    override fun obtainData(): T? {
        return body
    }

    /**
     * Success means err_code is exactly the string "0"; a null code counts as failure.
     */
    override fun obtainIsSuccess(): Boolean {
        return "0"==err_code
    }

    override fun obtainMessage(): String {
        if (err_body!=null){
            // A present err_body wins over err_code_des; e.g. code "12" with description "bad"
            // yields "12&&bad".
            return "$err_code&&${Gson().toJson(err_body)}"
        }
        return "$err_code&&$err_code_des"
    }

}
