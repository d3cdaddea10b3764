package com.melvitia.smartyc.gz.message.bean

import android.os.Parcel
import android.os.Parcelable

data class Message(
    var messageId: Int? = null,
    var title: String? = null,
    var content: String? = null,
    var readState: String? = null,
    var createdTime: String? = null,
    var jumpType: String? = null,
    var jumpParam: String? = null
) : Parcelable {
    /**
     * Fields must be read in the order writeToParcel writes them. writeValue and readValue keep a
     * null messageId, which writeInt could not.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeValue(messageId)
            writeString(title)
            writeString(content)
            writeString(readState)
            writeString(createdTime)
            writeString(jumpType)
            writeString(jumpParam)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
            override fun createFromParcel(source: Parcel): Message = Message(source)
            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }
    }
}
