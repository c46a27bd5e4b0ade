package com.norvira.security.api.authenticator;

import com.norvira.security.api.AuthRefreshService;
import com.norvira.security.api.interceptor.AuthInterceptor;
import com.norvira.security.api.response.LoginResponse;
import com.norvira.security.config.Preferences;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import retrofit2.Call;

/**
 * OkHttp calls this after a 401. It retries the request this returns; a null return gives up and
 * hands the 401 to the caller.
 */
public class TokenAuthenticator implements Authenticator {

    /**
     * Static, so every instance shares one lock and concurrent 401s refresh only once per stale
     * token.
     */
    private static final Object LOCK = new Object();

    private AuthRefreshService mAuthRefreshService;

    public TokenAuthenticator(AuthRefreshService authRefreshService) {
        mAuthRefreshService = authRefreshService;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        Request newRequest;

        synchronized (LOCK) {
            try {

                // Strips the prefix that AuthInterceptor.buildAuthHeader adds, so both must change
                // together. A request with no Authorization header throws here and ends in null.
                String oldToken = response.request().header("Authorization").replace("Bearer ", "");

                // if our previously stored token hasn't been updated yet
                // we'll get the same old token, then refresh auth to get the new auth token
                if (Preferences.AUTH_TOKEN.stringValue().equals(oldToken)) {

                    // do refresh auth request
                    Call<LoginResponse> request = mAuthRefreshService.refreshAuth();
                    // Runs synchronously inside the lock, so other failing requests wait for it. A
                    // null body throws and lands in the catch.
                    LoginResponse refreshAuthResponse = request.execute().body();
                    if (!refreshAuthResponse.isOk()) {
                        throw new Exception("Refresh Auth Failed");
                    }

                    // store new auth token
                    String newToken = refreshAuthResponse.getToken();
                    // Later 401s that still carry the old token now see a mismatch and retry with
                    // this token instead of refreshing again.
                    Preferences.AUTH_TOKEN.set(newToken);

                }

                // re-attempt request with current stored auth token
                newRequest = response.request().newBuilder()
                        .header("Authorization", AuthInterceptor.buildAuthHeader(Preferences.AUTH_TOKEN.stringValue()))
                        .build();

            } catch (Exception e) {

                // failed to refresh auth token
                return null;

            }
        }

        return newRequest;

    }

}
