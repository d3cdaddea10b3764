/*
 * Describes an order-creation request that can be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the eight fields in the same
 * order, each with matching read and write methods. CREATOR rebuilds instances through that
 * constructor.
 */
package com.melvitia.smartyc.zw.zhongjiefuwu

import android.os.Parcel
import android.os.Parcelable

data class ZhongjieCreatOrderRequest(
    var serviceName:String? = null,//	显示的服务名
    var userId: String? = null,//	公民Id
    var publishServiceName: String? = null,//		服务包发布部门
    var money: Double? = 0.0,//		价格
    var belongServiceName:String ?= null,//	创建订单人所属单位名称
    var orderSource: Int = 0,//		订单来源
    var payType: Int? = 0,//		支付方式
    var sourceTerminal: String = "0"//		订单来源登录ID
) : Parcelable {
    /**
     * Reads fields in declaration order; the nullable money and payType use readValue, so a
     * written null comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readString(),
        source.readInt(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serviceName)
        dest.writeString(userId)
        dest.writeString(publishServiceName)
        // writeValue records the value's type along with the value, so a null money survives the
        // round trip.
        dest.writeValue(money)
        dest.writeString(belongServiceName)
        // orderSource is non-null, so a plain int is written here and read back with readInt at
        // this same position.
        dest.writeInt(orderSource)
        dest.writeValue(payType)
        dest.writeString(sourceTerminal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ZhongjieCreatOrderRequest> = object : Parcelable.Creator<ZhongjieCreatOrderRequest> {
            override fun createFromParcel(source: Parcel): ZhongjieCreatOrderRequest {
                return ZhongjieCreatOrderRequest(source)
            }

            override fun newArray(size: Int): Array<ZhongjieCreatOrderRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
