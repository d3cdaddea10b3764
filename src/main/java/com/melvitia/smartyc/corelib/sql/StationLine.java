package com.melvitia.smartyc.corelib.sql;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A bus line or station that was searched for; one row a name and type. Callers set the flag as
 * record and read it as isRecord.
 */
@Entity(indices = {@Index(value = {"name", "type"}, unique = true)})
public class StationLine {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String name;
    public String type;
    public String lineNo;
    public String lat;
    public String lng;
    public boolean record;
    public long time;

    public boolean isRecord() {
        return record;
    }
}
