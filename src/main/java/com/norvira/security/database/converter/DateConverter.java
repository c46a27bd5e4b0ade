/*
 * Room converters between Date and its epoch milliseconds, with null passing through unchanged;
 * for example, a Long of 1500 becomes a Date whose getTime is 1500, and converts back to 1500.
 */
package com.norvira.security.database.converter;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as its epoch milliseconds.
 */
public class DateConverter {

    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

}
