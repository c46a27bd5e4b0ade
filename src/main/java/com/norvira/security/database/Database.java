/*
 * Declares the app's Room database: four entity classes stored as tables at schema version 3, plus
 * converters for field types that cannot be stored directly. Callers reach the data through the
 * three abstract DAO getters, which the concrete subclass implements and caches.
 */
package com.norvira.security.database;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.LocationEventState;
import com.norvira.security.api.model.LocationEventType;
import com.norvira.security.api.model.QuickResult;
import com.norvira.security.database.converter.DateConverter;
import com.norvira.security.database.converter.ListConverter;
import com.norvira.security.database.converter.LocationConverter;
import com.norvira.security.database.converter.LocationEventStateConverter;
import com.norvira.security.database.converter.LocationEventTypeConverter;
import com.norvira.security.database.converter.LocationZoneConverter;
import com.norvira.security.database.dao.LocationEventDao;
import com.norvira.security.database.dao.LocationEventStateDao;
import com.norvira.security.database.dao.QuickResultDao;

/**
 * Version 3 here must agree with the version passed to the open helper delegate in Database_Impl;
 * with exportSchema false, Room writes no schema file at build time.
 */
@android.arch.persistence.room.Database(
        entities = {
                LocationEvent.class,
                LocationEventState.class,
                LocationEventType.class,
                QuickResult.class
        },
        version = 3,
        exportSchema = false
)
@TypeConverters(
        {
                // Converters registered on the database class apply to every entity and DAO in it,
                // so no entity needs its own converter annotation.
                DateConverter.class,
                ListConverter.class,
                LocationConverter.class,
                LocationEventStateConverter.class,
                LocationEventTypeConverter.class,
                LocationZoneConverter.class
        }
)
public abstract class Database extends RoomDatabase {

    private static volatile Database INSTANCE;

    // data access objects
    public abstract LocationEventDao locationEventDao();
    public abstract LocationEventStateDao locationEventStateDao();
    public abstract QuickResultDao quickResultDao();

}
