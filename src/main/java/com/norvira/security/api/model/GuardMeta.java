/*
 * Records two per-event flags, acknowledged and arrived. Gson fills them from JSON, and Room
 * stores them embedded in LocationEvent rows.
 */
package com.norvira.security.api.model;

import android.arch.persistence.room.Ignore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GuardMeta implements Serializable {

    @SerializedName("acknowledged")
    private boolean acknowledged;

    @SerializedName("arrived")
    private boolean arrived;

    public GuardMeta() {

    }

    @Ignore
    public GuardMeta(boolean acknowledged, boolean arrived) {
        this.acknowledged = acknowledged;
        this.arrived = arrived;
    }

}
