package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class Author implements Serializable {

    /**
     * A string because ChatKit ids are strings; Gson also reads a numeric id into it.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("gravatar_url")
    private String gravatarUrl;

}
