/*
 * Gson-mapped response carrying a single Guard object under the guard key, or null when that key
 * is absent.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.Guard;

public class ProfileResponse extends ApiResponse {

    @SerializedName("guard")
    private Guard guard;

    public Guard getGuard() {
        return guard;
    }

}
