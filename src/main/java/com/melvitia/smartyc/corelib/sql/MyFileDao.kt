/*
 * Room access to the MyFile table: list every row, insert or replace one, delete one.
 */
package com.melvitia.smartyc.corelib.sql

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MyFileDao{

    @Query("select * from MyFile")
    fun getMyFileList():List<MyFile>

    /**
     * Inserting a MyFile whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(myFile: MyFile)


    @Delete
    fun delete(myFile: MyFile)

}
