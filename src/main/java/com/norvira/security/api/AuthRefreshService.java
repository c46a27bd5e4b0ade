/*
 * Declares the GET to auth/refresh, which TokenAuthenticator runs to obtain a new token.
 */
package com.norvira.security.api;

import com.norvira.security.api.response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AuthRefreshService {


    @GET("auth/refresh")
    Call<LoginResponse> refreshAuth();


}
