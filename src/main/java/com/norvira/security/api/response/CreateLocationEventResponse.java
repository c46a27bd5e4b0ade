/*
 * Gson-mapped response to creating a location event, exposing the event parsed from the
 * location_event key, or null.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.LocationEvent;

public class CreateLocationEventResponse extends ApiResponse {

    @SerializedName("location_event")
    private LocationEvent locationEvent;

    public LocationEvent getLocationEvent() {
        return locationEvent;
    }

}
