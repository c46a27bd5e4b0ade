/*
 * Gson-mapped response holding one paginated collection of assigned location events under the
 * assigned_location_events key.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.PaginatedData;

public class AssignedLocationEventsResponse extends ApiResponse {

    @SerializedName("assigned_location_events")
    private PaginatedData<LocationEvent> assignedLocationEvents;

    public AssignedLocationEventsResponse() {
    }

    /**
     * Returns null when the JSON lacks that key.
     */
    public PaginatedData<LocationEvent> getAssignedLocationEvents() {
        return assignedLocationEvents;
    }

}
