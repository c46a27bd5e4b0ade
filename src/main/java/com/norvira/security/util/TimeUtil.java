/*
 * Turns a millisecond timestamp into an abbreviated relative time string measured against the
 * current time.
 */
package com.norvira.security.util;

import android.text.format.DateUtils;

import java.util.Date;

public final class TimeUtil {

    /**
     * A minimum resolution of 0 allows spans as small as seconds.
     */
    public static String generateRelativeTimeString(long timestamp) {

        // generate RelativeTimeSpanString
        CharSequence timeString = DateUtils.getRelativeTimeSpanString(timestamp, new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_ALL);

        // convert time string into a string
        return timeString.toString();

    }

}
