package com.melvitia.smartyc.gz.login.repository

/**
 * Lets the login screen ask whether the agreement has been accepted.
 */
interface OnLoginPrivacyListener {

    fun isCheckAgreement():Boolean

}
