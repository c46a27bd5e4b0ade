/*
 * Reduces either a thrown error or a Retrofit Response to four values: a status string, an
 * optional body, an optional Throwable and the HTTP code. isSuccessful tests only whether status
 * equals ok. Status is copied from the parsed body on a 2xx reply whose body isOk, or from the
 * parsed error body otherwise; every other path sets it to fail.
 */
package com.norvira.security.api.utils;

import android.support.annotation.Nullable;

import com.norvira.security.api.ErrorUtils;
import com.norvira.security.api.response.ApiResponse;

import retrofit2.Response;

public class ServerResponse<T extends ApiResponse> {

    private String status;

    @Nullable
    private T body;

    @Nullable
    private Throwable error;

    private int code;

    /**
     * Used when no HTTP response exists; code stays 0 and the body is null.
     */
    public ServerResponse(@Nullable Throwable error) {
        this.status = "fail";
        this.body = null;
        this.error = error;
    }

    public ServerResponse(Response<T> response) {

        this.code = response.code();

        // A 2xx reply can still fail: a null body, or one whose isOk is false, is recorded as fail
        // with a Throwable built from the reason.
        if (response.isSuccessful()) {

            body = response.body();
            if (body == null) {
                status = "fail";
                error = new Throwable("Response Body is Null");
            } else {
                if(!body.isOk()) {
                    status = "fail";
                    error = new Throwable(body.getMessage());
                } else {
                    status = body.getStatus();
                    error = null;
                }
            }

        } else {

            // For non-2xx replies, ErrorUtils parses the error body, and its status and message
            // are adopted.
            ApiResponse apiResponse = ErrorUtils.parseApiResponse(response);
            status = apiResponse.getStatus();
            error = new Throwable(apiResponse.getMessage());

        }

    }

    public int getCode() {
        return code;
    }

    /**
     * Comparing from the literal returns false, rather than throwing, when status is null.
     */
    public boolean isSuccessful() {
        return "ok".equals(status);
    }

    @Nullable
    public T getBody() {
        return body;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

}
