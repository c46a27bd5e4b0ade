/*
 * Gson-mapped response listing location event types from the location_event_types key; when that
 * key is absent, the getter returns null rather than an empty list.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.LocationEventType;

import java.util.List;

public class LocationEventTypesResponse extends ApiResponse {

    @SerializedName("location_event_types")
    private List<LocationEventType> locationEventTypes;

    public List<LocationEventType> getLocationEventTypes() {
        return locationEventTypes;
    }

}
