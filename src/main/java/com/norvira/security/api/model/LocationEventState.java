/*
 * Location event state that serves both as a Gson response model and as a Room entity in the
 * location_event_states table, keyed by the server id.
 */
package com.norvira.security.api.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok setters give Room write access to the private fields.
 */
@Getter
@Setter
@Entity(tableName = "location_event_states")
public class LocationEventState implements Serializable {

    @SerializedName("id")
    @PrimaryKey
    private long id;

    @SerializedName("name")
    private String name;

    /**
     * e.g. "#FF0000".
     */
    @SerializedName("colour")
    private String colour;

}
