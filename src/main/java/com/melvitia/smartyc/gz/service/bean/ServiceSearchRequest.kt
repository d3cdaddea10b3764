/*
 * Carries an optional name, which stays null when the caller omits it.
 */
package com.melvitia.smartyc.gz.service.bean

data class ServiceSearchRequest(
    var name: String? = null
) {
}
