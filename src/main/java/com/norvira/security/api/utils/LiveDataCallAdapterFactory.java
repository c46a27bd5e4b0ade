/*
 * Retrofit call-adapter factory that turns a Service method's Call into LiveData. get checks the
 * declared return type, and for LiveData<ServerResponse<R>> it returns an adapter whose
 * responseType R tells Retrofit what to parse the body into. adapt wraps the Call in a LiveData
 * that enqueues it when first observed and posts either the reply or the failure as a
 * ServerResponse.
 */
package com.norvira.security.api.utils;

import android.arch.lifecycle.LiveData;

import com.norvira.security.api.response.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts Service methods declared as LiveData<ServerResponse<R>>; any other return type is left to
 * the next factory.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A raw, unparameterized LiveData is also declined, because its element type cannot be
        // read.
        if (getRawType(returnType) != LiveData.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // Only ServerResponse is unwrapped; LiveData of any other type goes on to later factories.
        if (getRawType(observableType) != ServerResponse.class || !(observableType instanceof ParameterizedType)) {
            return null;
        }
        // For LiveData<ServerResponse<ApiResponse>>, R is ApiResponse.
        return new LiveDataCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType));
    }

    private static class LiveDataCallAdapter<R extends ApiResponse> implements CallAdapter<R, LiveData<ServerResponse<R>>> {

        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        /**
         * The call is sent once, when the LiveData first gets an active observer.
         */
        @Override
        public LiveData<ServerResponse<R>> adapt(final Call<R> call) {
            return new LiveData<ServerResponse<R>>() {

                // compareAndSet lets the enqueue happen on the first activation only, even as
                // observers come and go; later activations keep the value already posted.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // postValue can be called from any thread, so it does not matter
                                // which thread runs the callback.
                                postValue(new ServerResponse<>(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable throwable) {
                                postValue(new ServerResponse<R>(throwable));
                            }
                        });
                    }
                }

            };
        }

    }

}
