/*
 * Room builds one database file, "my_database", on the first getInstance call, and every later
 * call returns that instance.
 */
package com.melvitia.smartyc.corelib.sql;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's own database: downloaded files and the bus search history.
 */
@Database(entities = {MyFile.class, StationLine.class}, version = 1, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
    private static MyDatabase instance;

    // Synchronized so that two threads' first calls cannot build two instances.
    public static synchronized MyDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so no activity is held for the life of the
            // database.
            instance = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, "my_database").build();
        }
        return instance;
    }

    public abstract MyFileDao getMyFileDao();

    public abstract StationLineDao getStationLineDao();
}
