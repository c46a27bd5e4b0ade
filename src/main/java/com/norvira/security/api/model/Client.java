/*
 * Serializable read-only Gson model of a client: a name plus a phone number and a mobile number,
 * with getters from Lombok.
 */
package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class Client implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("mobile_number")
    private String mobileNumber;

}
