/*
 * Room converters for a Location column: Gson writes the object's fields as JSON text and reads
 * them back into a new Location, with null kept as null in both directions.
 */
package com.norvira.security.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.norvira.security.api.model.Location;

/**
 * Stores a Location as JSON.
 */
public class LocationConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static Location stringToLocation(String value) {
        return value == null ? null : GSON.fromJson(value, Location.class);
    }

    @TypeConverter
    public static String locationToString(Location location) {
        return location == null ? null : GSON.toJson(location);
    }

}
