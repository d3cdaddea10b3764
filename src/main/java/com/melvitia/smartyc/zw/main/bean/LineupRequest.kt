/*
 * Carries a nullable type and governmentId through an Android Parcel. writeToParcel writes type
 * then governmentId, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.melvitia.smartyc.zw.main.bean

import android.os.Parcel
import android.os.Parcelable

class LineupRequest(var type: String?) : Parcelable {

    /**
     * Written to the parcel after type, so it survives unparceling.
     */
    var governmentId: String? = null

    constructor(source: Parcel) : this(
            source.readString()
    ) {
        governmentId = source.readString()
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(governmentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineupRequest> = object : Parcelable.Creator<LineupRequest> {
            override fun createFromParcel(source: Parcel): LineupRequest = LineupRequest(source)
            override fun newArray(size: Int): Array<LineupRequest?> = arrayOfNulls(size)
        }
    }
}
