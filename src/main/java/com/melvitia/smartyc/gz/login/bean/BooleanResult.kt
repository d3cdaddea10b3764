/*
 * Wraps a single boolean result that defaults to false when not set.
 */
package com.melvitia.smartyc.gz.login.bean

data class BooleanResult(
        var result: Boolean = false
)
