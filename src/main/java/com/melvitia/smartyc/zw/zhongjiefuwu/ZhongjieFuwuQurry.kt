/*
 * Carries one order's summary (number, amount, departments, creation time and service name) as a
 * Parcelable for passing between Android components. The Parcel constructor reads the six fields
 * back in exactly the order writeToParcel writes them. Reordering only one side would shift every
 * later field.
 */
package com.melvitia.smartyc.zw.zhongjiefuwu

import android.os.Parcel
import android.os.Parcelable

data class ZhongjieFuwuQurry(
    var orderNum:String?= null,//		订单号
    var money: Double? = 0.0,//		金额
    var publishServiceName: String? = null,//		服务包发布部门
    var belongServiceName:String? = null, //  创建人所在单位
    var createTime:String? = null,//		创建时间
    var serviceName:String? = null//服务名
) : Parcelable{
    /**
     * money is read with readValue to match writeValue, so a null amount stays null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNum)
        dest.writeValue(money)
        dest.writeString(publishServiceName)
        dest.writeString(belongServiceName)
        dest.writeString(createTime)
        dest.writeString(serviceName)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * CREATOR delegates to the Parcel constructor; newArray returns an array of nulls of the
         * requested size.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ZhongjieFuwuQurry> = object : Parcelable.Creator<ZhongjieFuwuQurry> {
            override fun createFromParcel(source: Parcel): ZhongjieFuwuQurry {
                return ZhongjieFuwuQurry(source)
            }

            override fun newArray(size: Int): Array<ZhongjieFuwuQurry?> {
                return arrayOfNulls(size)
            }
        }
    }


}
