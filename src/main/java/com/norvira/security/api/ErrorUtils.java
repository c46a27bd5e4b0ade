/*
 * Turns the error body of an HTTP response into an ApiResponse, using the converter of the app's
 * shared Retrofit instance. Read failures come back as a "fail" ApiResponse carrying the exception
 * message.
 */
package com.norvira.security.api;

import com.norvira.security.SecurityApplication;
import com.norvira.security.api.response.ApiResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ErrorUtils {

    public static ApiResponse parseApiResponse(Response<?> response) {

        // get errors converter from api retrofit instance
        Retrofit retrofit = SecurityApplication.get().getRetrofit();
        // An empty annotation array asks Retrofit for its default body converter for ApiResponse.
        Converter<ResponseBody, ApiResponse> converter = retrofit.responseBodyConverter(ApiResponse.class, new Annotation[0]);

        // Only IOException is caught, so any unchecked exception from the converter reaches the
        // caller.
        try {

            // parse api response from raw error body
            return converter.convert(response.errorBody());

        } catch (IOException e) {

            // handle converter failure
            return new ApiResponse("fail", e.getMessage());

        }

    }

}
