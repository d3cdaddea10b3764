/*
 * A comment record that can travel in an Android Parcel. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them. The nullable number and boolean fields go
 * through writeValue and readValue, so a null in any of them survives the round trip.
 */
package com.melvitia.smartyc.zw.message_board.data

import android.os.Parcel
import android.os.Parcelable

data class Comment(
        var id: Long? = null,
        var name: String? =null,
        var userId: String? =null,
        var header: String? =null,
        var content: String? =null,
        var datetime: Long? =null,
        var thumbsNum: Int? =null,
        var thumbsUp: Boolean? =null
):Parcelable{
    /**
     * The read order must match writeToParcel field for field; a mismatch would shift every later
     * value.
     */
    constructor(source: Parcel) : this(
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?) {
    }

    /**
     * writeValue records a type tag with each value, which is how a null id, datetime, thumbsNum
     * or thumbsUp is restored as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(name)
        dest.writeString(userId)
        dest.writeString(header)
        dest.writeString(content)
        dest.writeValue(datetime)
        dest.writeValue(thumbsNum)
        dest.writeValue(thumbsUp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(source: Parcel): Comment {
                return Comment(source)
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
