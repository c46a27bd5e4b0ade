package com.norvira.security.api.interceptor;

import com.norvira.security.SecurityApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * A 401 that reaches this point was not cured by TokenAuthenticator, so the session is over.
 */
public class SessionExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());

        if (response.code() == 401) {
            SecurityApplication.sessionExpired();
        }

        return response;

    }

}
