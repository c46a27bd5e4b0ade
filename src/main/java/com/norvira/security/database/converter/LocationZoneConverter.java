/*
 * Room converters that store a LocationZone as Gson JSON text and parse the text back into a
 * LocationZone; a null value or a null column yields null.
 */
package com.norvira.security.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.norvira.security.api.model.LocationZone;

/**
 * Stores a LocationZone as JSON.
 */
public class LocationZoneConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static LocationZone stringToLocationZone(String value) {
        return value == null ? null : GSON.fromJson(value, LocationZone.class);
    }

    @TypeConverter
    public static String locationZoneToString(LocationZone locationZone) {
        return locationZone == null ? null : GSON.toJson(locationZone);
    }

}
