/*
 * Gson-mapped response holding the list of location zones under location_zones; if that key is
 * missing, the getter yields null rather than an empty list.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.LocationZone;

import java.util.List;

public class LocationZonesResponse extends ApiResponse {

    @SerializedName("location_zones")
    private List<LocationZone> locationZones;

    public LocationZonesResponse() {
    }

    public List<LocationZone> getLocationZones() {
        return locationZones;
    }

}
