/*
 * Holds one record of verification data in a data class, whose equality, copy and toString derive
 * from its fields.
 */
package com.melvitia.smartyc.zw.web

/**
 * Every parameter has a default, so it can be built with no arguments; only result and fromType
 * are non-null.
 */
data class Verified(var id: Int? = null,
                    var createdTime: String? = null,
                    var idNo: String? = null,
                    var idCard: String? = null,
                    var name: String? = null,
                    var callback: String? = null,
                    var notifyId: String? = null,
                    var ocrId: String? = null,
                    var userId: String? = null,
                    var type: Int? = null,
                    var result: Boolean = false,
                    var ocrImg: String? = null,
                    var liveImgSecond: String? = null,
                    var liveImg: String? = null,
                    var fromType:Int=0)
