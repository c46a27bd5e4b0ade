/*
 * Describes a location parsed by Gson, with its address, notes, keys-held flag, clients and
 * attached files.
 */
package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class Location implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("patriot_id")
    private String patriotId;

    /**
     * Only this field gets a Lombok setter, so name is the only value that can change after
     * parsing.
     */
    @SerializedName("name")
    @Setter
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("notes")
    private String notes;

    @SerializedName("keys_held")
    private boolean keysHeld;

    @SerializedName("clients")
    private List<Client> clients;

    @SerializedName("files")
    private List<Media> files;

}
