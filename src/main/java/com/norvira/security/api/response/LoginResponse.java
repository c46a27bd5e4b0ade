/*
 * Gson-mapped login result pairing a token string with a Guard object; either getter returns null
 * when its key is absent from the JSON.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.Guard;

public class LoginResponse extends ApiResponse {

    @SerializedName("token")
    private String token;

    @SerializedName("guard")
    private Guard guard;

    public LoginResponse() {

    }

    public String getToken() {
        return token;
    }

    public Guard getGuard() {
        return guard;
    }

}
