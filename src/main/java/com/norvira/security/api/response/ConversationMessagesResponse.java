/*
 * Gson-mapped response for one conversation, holding the conversation object, a page of its
 * messages and a my_id string value.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.Conversation;
import com.norvira.security.api.model.ConversationMessage;
import com.norvira.security.api.model.CursorPaginatedData;

public class ConversationMessagesResponse extends ApiResponse {

    @SerializedName("my_id")
    private String myId;

    @SerializedName("conversation")
    private Conversation conversation;

    /**
     * Uses CursorPaginatedData rather than the PaginatedData wrapper that the list responses in
     * this package use.
     */
    @SerializedName("messages")
    private CursorPaginatedData<ConversationMessage> messages;

    public String getMyId() {
        return myId;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public CursorPaginatedData<ConversationMessage> getMessages() {
        // Returns null when the messages key is absent.
        return messages;
    }

}
