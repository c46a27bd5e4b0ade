/*
 * Adds a bearer Authorization header, built from the stored auth token, to each outgoing request
 * when a token exists.
 */
package com.norvira.security.api.interceptor;

import android.text.TextUtils;

import com.norvira.security.config.Preferences;
import com.norvira.security.util.StringUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        String token = Preferences.AUTH_TOKEN.stringValue();
        Request request = chain.request();

        // inject token only if we have one stored
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder()
                    .header("Authorization", buildAuthHeader(token))
                    .build();
        }

        return chain.proceed(request);

    }

    /**
     * TokenAuthenticator also calls this, so a retried request carries the same header format.
     */
    public static String buildAuthHeader(String authToken) {
        return StringUtil.format("Bearer %s", authToken);
    }

}
