/*
 * Request body carrying only a nullable phone, null unless set.
 */
package com.melvitia.smartyc.gz.qianbao.data

data class QianbaoRequest(
    var phone:String?= null)
