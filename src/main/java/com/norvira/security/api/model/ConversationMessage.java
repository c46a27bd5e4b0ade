/*
 * Holds one conversation message read by Gson from JSON. How created_at becomes a Date depends on
 * the Gson instance's date settings.
 */
package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;

@Getter
public class ConversationMessage implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("author")
    private Author author;

    @SerializedName("content")
    private String content;

    @SerializedName("created_at")
    private Date createdAt;

}
