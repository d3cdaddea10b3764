/*
 * A mutable message record holding author details, content, a like count and flag, image paths,
 * comments and display state, made Parcelable so it can pass between Android components.
 * writeToParcel writes thirteen values in a fixed order, and the Parcel constructor reads them
 * back in that same order, so the two must change together. CREATOR hands the framework that
 * constructor for rebuilding instances.
 */
package com.melvitia.smartyc.zw.message_board.data

import android.os.Parcel
import android.os.Parcelable

/**
 * isDinazan and thumbsNumLocal default to whatever was passed for thumbsUp and thumbsNum, so they
 * start equal, but each is its own var and later changes to one leave the other alone.
 */
data class TucaoMessage constructor(
    var id:Long? = null,                          // Long
    var name:String? = null,                          // String
    var userId:String? = null,                        // String
    var header:String? = null,                        // String
    var status:Int? = null,                       // Integer
    var content:String? = null,                       // String 评论内容
    var datetime:Long? = null,
    var thumbsNum:Int? = null,                    // Integer 点赞次数
    var thumbsUp:Boolean? = null,                // 是否点过赞
    var images:MutableList<String>? = null,                   // Arraylist
    var commentList:MutableList<Comment>? = null,              // Arraylist
    var isOpen: Boolean? = false,
    var isDinazan: Boolean? = thumbsUp,
    var thumbsNumLocal: Int? = thumbsNum
) : Parcelable {
    // thumbsNumLocal is not parcelled; it falls back to thumbsNum
    constructor(source: Parcel) : this(
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.createStringArrayList(),
        ArrayList<Comment>().apply { source.readList(this as MutableList<Any?>, Comment::class.java.classLoader)},
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    /**
     * Nullable numbers and booleans go through writeValue, which records a type tag, so a null id
     * or status is read back as null rather than zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(name)
        writeString(userId)
        writeString(header)
        writeValue(status)
        writeString(content)
        writeValue(datetime)
        writeValue(thumbsNum)
        writeValue(thumbsUp)
        writeStringList(images)
        // A null commentList is written as a length of -1, and the reader then leaves its fresh
        // ArrayList empty, so null comes back as an empty list.
        writeList(commentList as List<Any?>?)
        writeValue(isOpen)
        writeValue(isDinazan)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TucaoMessage> = object : Parcelable.Creator<TucaoMessage> {
            override fun createFromParcel(source: Parcel): TucaoMessage = TucaoMessage(source)
            override fun newArray(size: Int): Array<TucaoMessage?> = arrayOfNulls(size)
        }
    }
}
