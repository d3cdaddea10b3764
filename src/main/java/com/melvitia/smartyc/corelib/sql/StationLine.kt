package com.melvitia.smartyc.corelib.sql

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Index
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * A bus line or station that was searched for; one row a name and type.
 */
@Entity(indices = [Index(value = ["name", "type"], unique = true)])
class StationLine {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var name: String? = null
    var type: String? = null
    var lineNo: String? = null
    var lat: String? = null
    var lng: String? = null
    var record: Boolean = false
    var time: Long = 0
}

@Dao
interface StationLineDao {
    @Query("select * from StationLine order by time desc")
    fun sortbyTime(): MutableList<StationLine>

    @Query("select * from StationLine where name = :name and type = :type")
    fun getStationLinesByNameAndType(name: String?, type: String?): List<StationLine>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stationLine: StationLine)

    /**
     * Replaces the row of the same name and type.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(stationLine: StationLine)

    @Delete
    fun delete(stationLine: StationLine)

    @Query("delete from StationLine")
    fun deleteALL()
}
