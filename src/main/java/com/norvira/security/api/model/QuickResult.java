/*
 * Preset result text read by Gson and cached by Room in the quick_results table, keyed by the
 * server id, with getters and setters from Lombok.
 */
package com.norvira.security.api.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity(tableName = "quick_results")
public class QuickResult implements Serializable {

    @SerializedName("id")
    @PrimaryKey
    private long id;

    @SerializedName("result")
    private String result;

}
