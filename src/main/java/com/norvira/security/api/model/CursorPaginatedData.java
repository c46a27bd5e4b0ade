/*
 * Holds one page of items of type T plus cursor flags. Its cursor strings match the String cursor
 * parameter that Service.conversationMessages takes.
 */
package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@Getter
public class CursorPaginatedData<T> implements Serializable {

    @SerializedName("data")
    private List<T> data;

    @SerializedName("has_previous")
    private boolean hasPrevious;

    @SerializedName("previous_cursor")
    private String previousCursor;

    @SerializedName("has_next")
    private boolean hasNext;

    @SerializedName("next_cursor")
    private String nextCursor;

}
