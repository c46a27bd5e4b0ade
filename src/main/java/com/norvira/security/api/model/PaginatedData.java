/*
 * Serializable Gson wrapper for one page of results: the page's items plus the address of the next
 * page, with T fixed by the declared response type.
 */
package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@Getter
public class PaginatedData<T> implements Serializable {

    @SerializedName("data")
    private List<T> data;

    /**
     * Null on the last page.
     */
    @SerializedName("next_page_url")
    private String nextPageUrl;

}
