/*
 * Base Gson model for API bodies, with a second constructor for building a response in code.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Every body carries a status ("ok" on success) and a message.
 */
public class ApiResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * No-argument constructor that Gson can use to create instances.
     */
    public ApiResponse() {

    }

    public ApiResponse(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null status or any text other than exactly "ok" counts as failure; "OK", for example,
     * fails.
     */
    public boolean isOk() {
        return "ok".equals(status);
    }

}
