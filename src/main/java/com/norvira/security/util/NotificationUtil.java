package com.norvira.security.util;

public class NotificationUtil {

    // used when we want to create just one notification
    public static final int NOTIFICATION_ID = 1;

    // ids for notifications of conversation messages and location events
    public static final int NOTIFICATION_ID_CONVERSATION_MESSAGES = 2;
    public static final int NOTIFICATION_ID_LOCATION_EVENTS = 3;

    private static final String GROUP_KEY_CONVERSATION_PREFIX = "com.example.security.CONVERSATION";
    private static final String GROUP_KEY_LOCATION_EVENT_PREFIX = "com.example.security.LOCATION_EVENT";

    /**
     * Example: conversation 42 gives "com.example.security.CONVERSATION:42".
     */
    public static String getGroupKeyForConversation(long conversationId) {
        return GROUP_KEY_CONVERSATION_PREFIX + ":" + conversationId;
    }

    public static String getGroupKeyForLocationEvent(long locationEventId) {
        return GROUP_KEY_LOCATION_EVENT_PREFIX + ":" + locationEventId;
    }

    // unique id derived from the lower bits of the current time
    public static int getUniqueId() {
        // Masking keeps 28 bits, so the id is never negative; calls in the same millisecond, or
        // 2^28 ms apart, repeat.
        return (int) ((System.currentTimeMillis() & 0xfffffff));
    }

}
