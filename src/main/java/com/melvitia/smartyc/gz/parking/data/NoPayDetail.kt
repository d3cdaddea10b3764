/*
 * Carries one unpaid parking session between screens as a Parcelable: writeToParcel writes the six
 * strings, then the three amounts and the flag with writeValue, then notifyId, and the Parcel
 * constructor reads them back in the same order.
 */
package com.melvitia.smartyc.gz.parking.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 扫码缴费：一次停车的未缴费明细，金额单位为元
 */
data class NoPayDetail(
    var carNum: String? = null,
    var parkName: String? = null,
    var spaceCode: String? = null,
    var inParkTime: String? = null,
    var outParkTime: String? = null,
    var parkTime: String? = null,
    var totalMoney: Float? = null,
    var paidMoney: Float? = null,
    var money: Float? = null,
    var realTimeOrder: Boolean? = null,
    var notifyId: String? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; writeValue keeps the nulls of the number fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Float::class.java.classLoader) as Float?,
        source.readValue(Float::class.java.classLoader) as Float?,
        source.readValue(Float::class.java.classLoader) as Float?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readString()
    )

    /**
     * Any added or reordered field must change here and in the Parcel constructor at the same
     * place, or each later field reads the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(carNum)
        writeString(parkName)
        writeString(spaceCode)
        writeString(inParkTime)
        writeString(outParkTime)
        writeString(parkTime)
        writeValue(totalMoney)
        writeValue(paidMoney)
        writeValue(money)
        writeValue(realTimeOrder)
        writeString(notifyId)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name to
         * rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NoPayDetail> = object : Parcelable.Creator<NoPayDetail> {
            override fun createFromParcel(source: Parcel): NoPayDetail = NoPayDetail(source)
            override fun newArray(size: Int): Array<NoPayDetail?> = arrayOfNulls(size)
        }
    }
}
