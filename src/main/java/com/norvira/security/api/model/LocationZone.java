/*
 * Describes a zone of a location and its areas, parsed by Gson.
 */
package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@Getter
public class LocationZone implements Serializable {

    @SerializedName("id")
    private long id;

    /**
     * This is a boxed Long, so it stays null when the JSON value is null or absent.
     */
    @SerializedName("patriot_id")
    private Long patriotId;

    @SerializedName("name")
    private String name;

    @SerializedName("location_areas")
    private List<LocationArea> locationAreas;

}
