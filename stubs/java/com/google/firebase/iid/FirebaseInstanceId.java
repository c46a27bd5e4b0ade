// Stands in for Firebase 17's FirebaseInstanceId: this installation's token, made once and kept in the app's preferences; no server.
package com.google.firebase.iid;

import android.app.AppGlobals;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private final SharedPreferences mPreferences;

    private FirebaseInstanceId(Context context) {
        mPreferences = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(AppGlobals.getInitialApplication());
    }

    public String getToken() {
        synchronized (FirebaseInstanceId.class) {
            String token = mPreferences.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                mPreferences.edit().putString("token", token).apply();
            }
            return token;
        }
    }
}
