/*
 * Data holder whose five fields all default to null, so any subset can be set.
 */
package com.melvitia.smartyc.zw.main.bean

data class HotSearchSkipRequest(var hotSearchType: Int? = null, var governmentId: String? = null, var matterId: String? = null, var serviceTypeId: String? = null,
                               var servicesId: String? = null)
