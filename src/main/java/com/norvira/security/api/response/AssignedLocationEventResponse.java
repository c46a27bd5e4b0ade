/*
 * Gson-mapped response carrying one assigned location event, plus its list of event states and its
 * list of quick results.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.LocationEventState;
import com.norvira.security.api.model.QuickResult;

import java.util.List;

public class AssignedLocationEventResponse extends ApiResponse {

    @SerializedName("assigned_location_event")
    private LocationEvent assignedLocationEvent;

    @SerializedName("location_event_states")
    private List<LocationEventState> locationEventStates;

    @SerializedName("quick_results")
    private List<QuickResult> quickResults;

    /**
     * These fields are filled only by deserialization. A key missing from the JSON leaves its
     * field null, so each getter here can return null rather than an empty list.
     */
    public AssignedLocationEventResponse() {
    }

    public LocationEvent getAssignedLocationEvent() {
        return assignedLocationEvent;
    }

    public List<LocationEventState> getLocationEventStates() {
        return locationEventStates;
    }

    public List<QuickResult> getQuickResults() {
        return quickResults;
    }

}
