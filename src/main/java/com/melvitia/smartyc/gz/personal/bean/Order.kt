/*
 * Holds one order record as nullable strings plus two nullable Long timestamps, and implements
 * Parcelable so an Order can be passed between Android components. The secondary constructor
 * rebuilds an Order from a Parcel, writeToParcel flattens one, and CREATOR links the two for the
 * framework. Both sides depend on the same fixed field order, so they must always be changed
 * together.
 */
package com.melvitia.smartyc.gz.personal.bean

import android.os.Parcel
import android.os.Parcelable

data class Order(
        //支付状态
        var payStatus: String? = null,
        //运营类型
        var type: String? = null,
        //订单数量
        var num: String? = null,
        //订单原价
        var totalFee: String? = null,
        //订单号
        var orderNum: String? = null,
        //支付时间
        var time: String? = null,
        //支付时间2
        var payTime: String? = null,
        //支付方式
        var payfs: String? = null,
        //订单状态
        var status: String? = null,
        //具体运营类型
        var body: String? = null,
        var userId: String? = null,
        var endTime: Long? = null,
        //业务流水号
        var matterNo: String? = null,
        //业务名称
        var matterName: String? = null,
        //匹配的事项类型
        var matterType: String? = null,
        //办税点
        var serviceName: String? = null,
        //发布部门
        var publishServiceName: String? = null,
        //所属税务所
        var belongServiceName: String? = null,
        //服务器时间
        var curTime: Long? = null) : Parcelable {

    /**
     * Reads all 19 values in exactly the order writeToParcel writes them. The two Long fields use
     * readValue, so a null written by writeValue comes back as null rather than 0.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?
    )

    /**
     * Any field added or moved here must be mirrored in the Parcel constructor. Otherwise every
     * later value is read into the wrong property, or the cast to Long? fails.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(payStatus)
        writeString(type)
        writeString(num)
        writeString(totalFee)
        writeString(orderNum)
        writeString(time)
        writeString(payTime)
        writeString(payfs)
        writeString(status)
        writeString(body)
        writeString(userId)
        // writeValue is used for the nullable Long because writeLong cannot carry null; curTime
        // below is handled the same way.
        writeValue(endTime)
        writeString(matterNo)
        writeString(matterName)
        writeString(matterType)
        writeString(serviceName)
        writeString(publishServiceName)
        writeString(belongServiceName)
        writeValue(curTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(source: Parcel): Order = Order(source)
            // The new array starts filled with nulls, hence the Order? element type.
            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
