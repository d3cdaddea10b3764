/*
 * Data holder wrapping a single required, non-null integer thirdAccountId.
 */
package com.melvitia.smartyc.gz.personal.bean

data class RemoveThirdAccountRequest(
    var thirdAccountId: Int
)
