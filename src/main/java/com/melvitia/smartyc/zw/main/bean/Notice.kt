/*
 * Holds one notice record that may contain nested child notices, and lets it be written to and
 * rebuilt from an Android Parcel. The Parcel constructor and writeToParcel must handle the twelve
 * fields in the same order, or the values land in the wrong fields. CREATOR is the entry point the
 * platform uses to rebuild instances, and the child lists are rebuilt through it as well.
 */
package com.melvitia.smartyc.zw.main.bean

import android.os.Parcel
import android.os.Parcelable

data class Notice(
        var noticeId: Int? = null,
        var matterId: Int? = null,
        var name: String? = null,
        var code: String? = null,
        var createdTime: String? = null,
        var contentUrl: String? = null,
        var pic: String? = null,
        var file: String? = null,
        var putAway: String? = null,
        var parentId: Int? = null,
        var sort: Int? = null,
        var childs: MutableList<Notice>? = null) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. The Int fields go through
     * readValue, so a null that was written comes back as null rather than zero.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.createTypedArrayList(Notice)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(noticeId)
        parcel.writeValue(matterId)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(createdTime)
        parcel.writeString(contentUrl)
        parcel.writeString(pic)
        parcel.writeString(file)
        parcel.writeString(putAway)
        parcel.writeValue(parentId)
        parcel.writeValue(sort)
        // writeTypedList flattens each child with this same writeToParcel, so the whole tree is
        // written recursively. createTypedArrayList on the read side returns null when childs was
        // null.
        parcel.writeTypedList(childs)
    }

    /**
     * Zero means no special objects, such as file descriptors, are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notice> {
        override fun createFromParcel(parcel: Parcel): Notice {
            return Notice(parcel)
        }

        override fun newArray(size: Int): Array<Notice?> {
            return arrayOfNulls(size)
        }
    }
}
