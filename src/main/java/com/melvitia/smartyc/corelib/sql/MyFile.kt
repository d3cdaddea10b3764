/*
 * Room table of saved file records, each with name, path, preview URL, notice JSON, length and
 * time.
 */
package com.melvitia.smartyc.corelib.sql

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id left at 0 lets Room assign a new key on insert.
 */
@Entity
data class MyFile(
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0,
    var name:String?= null,
    var matterName:String? = null,
    var path:String? = null,
    var previewUrl:String? = null,
    var noticeJson:String? = null,
    var length:Double? = null,
    var time:Long?=null
)
