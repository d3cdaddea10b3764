/*
 * Room queries over the StationLine table; the unique index on name and type makes a REPLACE
 * insert overwrite the earlier row of that pair.
 */
package com.melvitia.smartyc.corelib.sql

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StationLineDao {
    /**
     * Newest first, by time.
     */
    @Query("select * from StationLine order by time desc")
    fun sortbyTime(): MutableList<StationLine>

    @Query("select * from StationLine where name = :name and type = :type")
    fun getStationLinesByNameAndType(name: String?, type: String?): List<StationLine>

    /**
     * An existing name and type pair makes REPLACE delete the old row and insert this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stationLine: StationLine)

    /**
     * Replaces the row of the same name and type.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(stationLine: StationLine)

    @Delete
    fun delete(stationLine: StationLine)

    /**
     * Empties the whole history.
     */
    @Query("delete from StationLine")
    fun deleteALL()
}
