/*
 * Immutable holder that pairs a value with a SUCCESS, ERROR or LOADING status. It can be built
 * only through its three static factories, because the constructor is private.
 * LocationEventActivity reads only getData and ignores a null value.
 */
package com.norvira.security.api.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A value with its loading state; throwable is set only for ERROR.
 */
public class Resource<T> {

    public enum Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    @NonNull
    private final Status status;

    @Nullable
    private final T data;

    @Nullable
    private final Throwable throwable;

    private Resource(@NonNull Status status, @Nullable T data, @Nullable Throwable throwable) {
        this.status = status;
        this.data = data;
        this.throwable = throwable;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * The throwable comes first, and data may be non-null, so an error can still carry a value.
     */
    public static <T> Resource<T> error(@Nullable Throwable throwable, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, throwable);
    }

    /**
     * LOADING also accepts data, so a value can be shown while loading is in progress.
     */
    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public Throwable getThrowable() {
        return throwable;
    }

}
