/*
 * Holds static string helpers for locale-free formatting and for replacing the last match of a
 * substring.
 */
package com.norvira.security.util;

public final class StringUtil {

    // String.format() without applying any locale
    public static String format(String formatText, Object... params) {
        return String.format(null, formatText, params);
    }

    // replace last occurrence of a string, eg http://example.com/test_321.png -> http://example.com/test_123.png
    public static String replaceLastOccurrence(String inputString, String substringToReplace, String substringToReplaceWith) {
        // Example: in "a_1_1", replacing "1" with "2" finds index 3 and yields "a_1_2"; an empty
        // search string matches at the end, so the replacement is appended.
        int index = inputString.lastIndexOf(substringToReplace);
        if (index == -1) {
            return inputString;
        }
        return inputString.substring(0, index) +
               substringToReplaceWith +
               inputString.substring(index + substringToReplace.length());
    }

}
