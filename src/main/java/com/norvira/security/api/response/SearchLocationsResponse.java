/*
 * Gson-mapped response holding the list of Location results under locations; the getter returns
 * null if the JSON omits that key.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.Location;

import java.util.List;

public class SearchLocationsResponse extends ApiResponse {

    @SerializedName("locations")
    private List<Location> locations;

    public SearchLocationsResponse() {
    }

    public List<Location> getLocations() {
        return locations;
    }

}
