/*
 * Describes a location event that Gson parses from JSON and Room stores in the location_events
 * table. Its primary key is the server id, not a generated one, so saving a fresh copy of an event
 * targets the same row.
 */
package com.norvira.security.api.model;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity(tableName = "location_events")
public class LocationEvent implements Serializable {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("result")
    private String result;

    @Expose
    @SerializedName("location")
    private Location location;

    @Expose
    @SerializedName("location_event_state")
    private LocationEventState locationEventState;

    @Expose
    @SerializedName("location_event_type")
    private LocationEventType locationEventType;

    @Expose
    @SerializedName("location_zone")
    private LocationZone locationZone;

    @Expose
    @SerializedName("files")
    private List<Media> files;

    @Expose
    @SerializedName("photos")
    private List<Media> photos;

    @Expose
    @SerializedName("is_pending")
    private boolean isPending;

    @Expose
    @SerializedName("is_completed")
    private boolean isCompleted;

    @Expose
    @SerializedName("is_cancelled")
    private boolean isCancelled;

    @Expose
    @SerializedName("created_at")
    private Date createdAt;

    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;

    private Date lastRefreshedAt;

    /**
     * Room prepends the prefix exactly as written, so the columns become guard_metaacknowledged
     * and guard_metaarrived.
     */
    @Expose
    @SerializedName("guard_meta")
    @Embedded(prefix = "guard_meta")
    private GuardMeta guardMeta;

}
