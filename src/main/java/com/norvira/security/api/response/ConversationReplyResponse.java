/*
 * Gson-mapped response to a conversation reply, exposing the single message parsed from
 * conversation_message, or null if that key is absent.
 */
package com.norvira.security.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.security.api.model.ConversationMessage;

public class ConversationReplyResponse extends ApiResponse {

    @SerializedName("conversation_message")
    private ConversationMessage conversationMessage;

    public ConversationMessage getConversationMessage() {
        return conversationMessage;
    }

}
