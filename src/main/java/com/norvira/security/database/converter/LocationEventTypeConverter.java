/*
 * Room converters that keep a LocationEventType as Gson JSON in one text column and turn that text
 * back into an object, passing null through unchanged either way.
 */
package com.norvira.security.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.norvira.security.api.model.LocationEventType;

/**
 * Stores a LocationEventType as JSON.
 */
public class LocationEventTypeConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static LocationEventType stringToLocationEventType(String value) {
        return value == null ? null : GSON.fromJson(value, LocationEventType.class);
    }

    @TypeConverter
    public static String locationEventTypeToString(LocationEventType locationEventType) {
        return locationEventType == null ? null : GSON.toJson(locationEventType);
    }

}
