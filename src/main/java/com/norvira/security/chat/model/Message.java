/*
 * Chat message model, built either from a server ConversationMessage or locally from typed text. A
 * local message gets a random UUID id, a bare user carrying only the sender id, and the current
 * time. Chained setters set the sending and failed flags, which the outgoing view holder reads to
 * choose the bubble state.
 */
package com.norvira.security.chat.model;

import com.norvira.security.api.model.ConversationMessage;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.Date;
import java.util.UUID;

public class Message implements IMessage {

    private String mId;
    private boolean mSending;
    private boolean mFailed;
    private String mText;
    private IUser mUser;
    private Date mDate;

    public Message(String id, String text, IUser user, Date date) {
        mId = id;
        mText = text;
        mUser = user;
        mDate = date;
    }

    public Message(ConversationMessage conversationMessage){
        // The server id is turned into text, and the author is wrapped in a User, so the name and
        // avatar come from that author.
        this(String.valueOf(conversationMessage.getId()), conversationMessage.getContent(), new User(conversationMessage.getAuthor()), conversationMessage.getCreatedAt());
    }

    public Message(String text, String userId) {
        // This user carries only an id; its name and avatar are null, which the incoming holder
        // shows as an empty name.
        this(UUID.randomUUID().toString(), text, new IUser() {
            @Override
            public String getId() {
                return userId;
            }

            @Override
            public String getAvatar() {
                return null;
            }

            @Override
            public String getName() {
                return null;
            }
        }, new Date());
    }

    /**
     * Returns this so calls can chain, e.g. new Message(text, id).setSending(true).
     */
    public Message setSending(boolean sending) {
        mSending = sending;
        return this;
    }

    public Message setFailed(boolean failed) {
        mFailed = failed;
        return this;
    }

    public boolean isSending() {
        return mSending;
    }

    public boolean isFailed() {
        return mFailed;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public IUser getUser() {
        return mUser;
    }

    @Override
    public Date getCreatedAt() {
        return mDate;
    }

}
