/*
 * Room converters that keep a whole LocationEventState as Gson JSON in one column and read it back
 * into a new object; null stays null in both directions.
 */
package com.norvira.security.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.norvira.security.api.model.LocationEventState;

/**
 * Stores a LocationEventState as JSON.
 */
public class LocationEventStateConverter {

    /**
     * One static Gson instance serves every call in both directions.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static LocationEventState stringToLocationEventState(String value) {
        return value == null ? null : GSON.fromJson(value, LocationEventState.class);
    }

    @TypeConverter
    public static String locationEventStateToString(LocationEventState locationEventState) {
        return locationEventState == null ? null : GSON.toJson(locationEventState);
    }

}
