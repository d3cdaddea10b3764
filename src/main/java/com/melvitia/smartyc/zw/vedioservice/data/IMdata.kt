/*
 * Holds one chat message as a kind code from the companion constants plus text; callers then fill
 * the mutable fields for input, images, signing, identity checks and payment.
 */
package com.melvitia.smartyc.zw.vedioservice.data

class IMdata(var msgComeFrom:Int,var msgContent:String?) {

    /**
     * The no-arg form gives code 0, the same value as KEFU, and null content.
     */
    constructor( ) : this(0, null)

    constructor( msgComeFrom1:Int,msgContent1:String?,id1:String?) : this(msgComeFrom1, msgContent1) {
        // The !! throws NullPointerException when id1 is null, so id never holds null.
        id=id1!!
    }

    companion object {
        val KEFU: Int = 0
        val YONGHU: Int = 1
        val TITLE: Int = 2
        val TIME: Int = 3
        val IMG: Int = 4
        val HTML: Int = 5
        val ZIDINGYI_INPUT: Int = 6
        val PINGJIA: Int = 7
        val IMGKEFU: Int = 8
        val IMGSHANGCHUAN: Int = 9
        val END: Int = 101
        val DIANZIQIANMING: Int = 10
        val SHIMINGRENZHENG: Int = 11
        val YULAN: Int = 12
        val GET_PHONE_INFO: Int = 13
        val ZHONGJIEFUWU_ZHIFU: Int = 112
    }



    var isSubmit: Boolean = false        // 是否提交
    var input: String = ""
    var imeName: String = ""
    var isSign: Boolean = false
    var isShimingRenzheng: Boolean = false //是否完成实名认证
    var impPath: String = ""//图片的路径
    var id: String = ""
    var url: String = ""
    var busiName: String = ""//业务名称
    var userEventId: String = ""
    var idCardKey: String = ""
    var idCardName: String = ""
    var governmentId: String = ""
    var chatRoomType: String = ""
    /**
     * These payment fields are nullable, so readers must handle null.
     */
    var isPay: Boolean? = false
    var payName: String? = ""
    var money: Double? = 0.0
    var belongServiceName: String? = ""
    var serviceName: String? = ""
    var orderNum: String? = ""

}
