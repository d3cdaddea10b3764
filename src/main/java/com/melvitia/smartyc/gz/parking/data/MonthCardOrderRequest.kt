/*
 * Carries the input for buying a month card and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the eleven fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both must change
 * together. userId and userAccount default to LoginLiveData values taken when the object is built.
 */
package com.melvitia.smartyc.gz.parking.data

import android.os.Parcel
import android.os.Parcelable
import com.melvitia.smartyc.gz.login.data.LoginLiveData

/**
 *  购买月卡订单请求数据类
 * 首先userId 和 userAccount 默认已经赋值了，不需要手动赋值
 * sourceTerminal 默认为 "0"
 * payfs 默认为 "1"
 * 其他的都是输入
 */
data class MonthCardOrderRequest(
    var userName: String? = null,
    var userMobile: String? = null,
    var carNum: String? = null,
    var driveLicense: String? = null,
    var identity: String? = null,
    var cardID: String? = null,
    var buyNum: Int? = null,
    var userId: String? = LoginLiveData.gzid,
    var userAccount: String? = LoginLiveData.account,
    var sourceTerminal: String? = "0",
    var payfs: String? = "1"
): Parcelable {
    /**
     * buyNum is read with readValue so a null count survives; userId and userAccount take the
     * parcelled values, not the LoginLiveData defaults.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userName)
        writeString(userMobile)
        writeString(carNum)
        writeString(driveLicense)
        writeString(identity)
        writeString(cardID)
        // writeValue keeps null apart from zero, unlike writeInt.
        writeValue(buyNum)
        writeString(userId)
        writeString(userAccount)
        writeString(sourceTerminal)
        writeString(payfs)
        // Makes the with block return Unit, matching writeToParcel's return type.
        Unit
    }

    companion object {
        /**
         * Android finds this static CREATOR field by name when it recreates the object from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MonthCardOrderRequest> = object : Parcelable.Creator<MonthCardOrderRequest> {
            override fun createFromParcel(source: Parcel): MonthCardOrderRequest = MonthCardOrderRequest(source)
            override fun newArray(size: Int): Array<MonthCardOrderRequest?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "MonthCardOrderRequest(userName=$userName, userMobile=$userMobile, carNum=$carNum, driveLicense=$driveLicense, identity=$identity, cardID=$cardID, buyNum=$buyNum, userId=$userId, userAccount=$userAccount, sourceTerminal=$sourceTerminal, payfs=$payfs)"
    }
}
