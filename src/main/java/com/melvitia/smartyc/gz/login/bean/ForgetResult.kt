/*
 * Holds two separate boolean outcomes, verifyCodeResult and modifyResult, each defaulting to
 * false.
 */
package com.melvitia.smartyc.gz.login.bean

data class ForgetResult(var verifyCodeResult: Boolean = false,
                        var modifyResult: Boolean = false
)
