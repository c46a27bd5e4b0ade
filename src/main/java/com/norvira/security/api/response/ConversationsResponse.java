/*
 * Gson-mapped response wrapping a paginated collection of conversations from the conversations
 * key, with one getter that returns null when the key is missing.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.Conversation;
import com.norvira.security.api.model.PaginatedData;

public class ConversationsResponse extends ApiResponse {

    @SerializedName("conversations")
    private PaginatedData<Conversation> conversations;

    public PaginatedData<Conversation> getConversations() {
        return conversations;
    }

}
