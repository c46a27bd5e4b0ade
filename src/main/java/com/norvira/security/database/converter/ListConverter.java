/*
 * Room converters in which null maps to null in both directions, so an absent list stays absent
 * rather than becoming an empty array.
 */
package com.norvira.security.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvira.security.api.model.Media;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a list of Media as a JSON array.
 */
public class ListConverter {

    private static final Gson GSON = new Gson();

    /**
     * The TypeToken keeps the element type Media, which Gson needs in order to build Media objects
     * instead of generic maps.
     */
    private static final Type TYPE = new TypeToken<List<Media>>() {}.getType();

    @TypeConverter
    public static List<Media> stringToList(String value) {
        return value == null ? null : GSON.<List<Media>>fromJson(value, TYPE);
    }

    @TypeConverter
    public static String listToString(List<Media> list) {
        return list == null ? null : GSON.toJson(list, TYPE);
    }

}
