/*
 * Adapts an API Conversation to chatkit's IDialog. The constructor copies the participants into
 * User wrappers and the last message into a Message once. Id, name, photo and unread count are
 * read from the wrapped conversation on each call.
 */
package com.norvira.security.chat.model;

import com.norvira.security.api.model.Author;
import com.norvira.security.api.model.Conversation;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.ArrayList;
import java.util.List;

public class Dialog implements IDialog {

    private Conversation mConversation;
    private List<User> mUsers;
    private Message mLastMessage;

    public Dialog(Conversation conversation) {
        mConversation = conversation;

        mUsers = new ArrayList<>();
        // The participants are copied into a new list, so later changes to the conversation's
        // participant list do not show in getUsers.
        for(Author author : mConversation.getParticipants()){
            mUsers.add(new User(author));
        }

        // Stays null when the conversation has no last message, so getLastMessage can return null.
        if(conversation.getLastMessage() != null){
            mLastMessage = new Message(conversation.getLastMessage());
        }

    }

    @Override
    public String getId() {
        // The id is turned into text, e.g. an id of 42 becomes "42".
        return String.valueOf(mConversation.getId());
    }

    @Override
    public String getDialogPhoto() {
        // The photo is the Gravatar URL of the conversation's author, not of a participant.
        return mConversation.getAuthor().getGravatarUrl();
    }

    @Override
    public String getDialogName() {
        return mConversation.getSubject();
    }

    @Override
    public List<? extends IUser> getUsers() {
        return mUsers;
    }

    @Override
    public IMessage getLastMessage() {
        return mLastMessage;
    }

    @Override
    public void setLastMessage(IMessage message) {

    }

    @Override
    public int getUnreadCount() {
        return mConversation.getUnreadMessages();
    }

}
