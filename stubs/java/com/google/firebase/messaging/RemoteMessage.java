// Stands in for Firebase 17's RemoteMessage: the string key/value data of a push.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> mData = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                String value = bundle.getString(key);
                if (value != null) {
                    mData.put(key, value);
                }
            }
        }
    }

    public Map<String, String> getData() {
        return mData;
    }
}
