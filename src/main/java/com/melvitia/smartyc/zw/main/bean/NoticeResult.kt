/*
 * Pairs a submission type string with a list of notices, and makes the pair Parcelable so it can
 * be passed between Android components. The Parcel constructor reads submissionType and then the
 * notice list, in the order writeToParcel writes them. Each notice, with its children, is rebuilt
 * through the CREATOR of Notice.
 */
package com.melvitia.smartyc.zw.main.bean

import android.os.Parcel
import android.os.Parcelable

data class NoticeResult(
        var submissionType: String?=null,
        var notices: MutableList<Notice>?=null) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(Notice)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(submissionType)
        parcel.writeTypedList(notices)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoticeResult> {
        override fun createFromParcel(parcel: Parcel): NoticeResult {
            return NoticeResult(parcel)
        }

        override fun newArray(size: Int): Array<NoticeResult?> {
            return arrayOfNulls(size)
        }
    }
}
