/*
 * Serializable Gson model that holds only an area name, exposed through a Lombok getter.
 */
package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class LocationArea implements Serializable {

    @SerializedName("name")
    private String name;

}
