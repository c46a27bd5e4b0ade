/*
 * Holds one conversation as read by Gson from JSON: author, subject, participants, the latest
 * message and the unread count. Lombok generates read-only getters.
 */
package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@Getter
public class Conversation implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("author")
    private Author author;

    @SerializedName("subject")
    private String subject;

    @SerializedName("participants")
    private List<Author> participants;

    @SerializedName("last_message")
    private ConversationMessage lastMessage;

    @SerializedName("unread_messages")
    private int unreadMessages;

}
