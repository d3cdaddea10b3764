/*
 * Holds third-party key, type, message and regisId, all nullable strings defaulting to null.
 */
package com.melvitia.smartyc.gz.login.bean.threepartylogin

data class ThreePartyLoginRequest(var thirdKey: String? = null, var thirdType: String? = null, var thirdMessage: String? = null, var regisId: String? = null)
