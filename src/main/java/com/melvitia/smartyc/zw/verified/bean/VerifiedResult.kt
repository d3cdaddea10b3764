/*
 * Wraps a code, message and payload response as an HttpResult so the shared HTTP layer can read
 * it.
 */
package com.melvitia.smartyc.zw.verified.bean

import com.lijieandroid.corelib.http.HttpResult

data class VerifiedResult<T> (
    var code:Int,
    var msg:String,
    var data:T?
):HttpResult<T> {
    override fun obtainData(): T? {
        return data
    }

    override fun obtainIsSuccess(): Boolean {
        // A 200 code with null data still counts as a failure.
        return (code == 200&&data!=null)
    }

    override fun obtainMessage(): String {
        return msg
    }
}
