/*
 * Retrofit callback whose success and failure handlers both do nothing, so a call can be enqueued
 * with its result and errors discarded.
 */
package com.norvira.security.api.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoOpCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // no op
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // no op
    }

}
