/*
 * Serializable Gson model of a guard with id, name, email and gravatar image URL; Lombok's @Getter
 * provides read-only accessors.
 */
package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class Guard implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("gravatar_url")
    private String gravatarUrl;

}
