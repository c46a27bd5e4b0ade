package com.norvira.security.cache;

import com.norvira.security.api.model.ConversationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.collections4.queue.CircularFifoQueue;

/**
 * Keeps the latest six received messages per conversation in a static map shared by all callers.
 * Every access locks on sLock, because HashMap is not thread-safe.
 */
public class ConversationMessageMemoryCache {

    private static final Object sLock = new Object();

    // map using the conversation_id as the key which holds a queue of conversation messages.
    // if we have more than x conversation messages in the queue for a specific conversation, pop the oldest message out.
    private final static Map<Long, Queue<ConversationMessage>> mConversationMessagesReceived = new HashMap<>();

    /**
     * Drops all cached messages for the conversation. The next add starts a new queue.
     */
    public static void clear(long conversationId) {
        synchronized (sLock) {
            mConversationMessagesReceived.remove(conversationId);
        }
    }

    public static void addConversationMessage(long conversationId, ConversationMessage conversationMessage) {
        synchronized (sLock) {

            // get messages for this conversation_id
            Queue<ConversationMessage> messages = mConversationMessagesReceived.get(conversationId);

            // we don't have any messages for this conversation_id
            if(messages == null) {
                // With capacity 6, adding a seventh message evicts the oldest, so a queue never
                // holds more than six.
                messages = new CircularFifoQueue<>(6); // queue that only logs latest elements and will automagically remove old elements
            }

            // add message
            messages.add(conversationMessage);

            // put messages for this conversation_id
            mConversationMessagesReceived.put(conversationId, messages);

        }
    }

    public static List<ConversationMessage> getConversationMessages(long conversationId) {
        synchronized (sLock) {

            // get messages for this conversation_id
            Queue<ConversationMessage> messages = mConversationMessagesReceived.get(conversationId);

            // return messages if we have them
            if(messages != null) {
                // Returns a copy, oldest message first, so callers can iterate without holding the
                // lock or changing the cache.
                return new LinkedList<>(messages);
            }

            // return empty list
            return new ArrayList<>();

        }
    }

}
