/*
 * Holds the fields of a payment order request so Android can pass it between components as a
 * Parcelable. The secondary constructor reads eleven strings in the same order that writeToParcel
 * writes them, and CREATOR builds each instance through that constructor.
 */
package com.melvitia.smartyc.gz.payment.bean

import android.os.Parcel
import android.os.Parcelable

data class PaymentOrderRequest(
    var totalFee:String?="",
    var body:String?="",
    var type:String?="",
    var num: String?="",
    var ipAddress: String?="",
    var productCode: String?="",
    var amount: String?="",
    var payfs: String?="",
    var sourceTerminal: String?="",
    var city:String? ="",
    var userId: String?="") : Parcelable {
    /**
     * Fields are read by position, so this order must match writeToParcel exactly; adding,
     * removing or reordering a property needs the same change in both places.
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
        source.readString()
    )

    /**
     * A null property is written as a null string and read back as null, not as the empty default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(totalFee)
        writeString(body)
        writeString(type)
        writeString(num)
        writeString(ipAddress)
        writeString(productCode)
        writeString(amount)
        writeString(payfs)
        writeString(sourceTerminal)
        writeString(city)
        writeString(userId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOrderRequest> = object : Parcelable.Creator<PaymentOrderRequest> {
            override fun createFromParcel(source: Parcel): PaymentOrderRequest = PaymentOrderRequest(source)
            override fun newArray(size: Int): Array<PaymentOrderRequest?> = arrayOfNulls(size)
        }
    }
}
