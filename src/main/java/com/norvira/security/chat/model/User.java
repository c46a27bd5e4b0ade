/*
 * Adapts an API Author to chatkit's IUser, reading the id, the name and the avatar (the author's
 * Gravatar URL) from the wrapped author on each call.
 */
package com.norvira.security.chat.model;

import com.norvira.security.api.model.Author;
import com.stfalcon.chatkit.commons.models.IUser;

public class User implements IUser {

    private Author mAuthor;

    public User(Author author){
        mAuthor = author;
    }

    @Override
    public String getId() {
        return mAuthor.getId();
    }

    @Override
    public String getName() {
        return mAuthor.getName();
    }

    @Override
    public String getAvatar() {
        return mAuthor.getGravatarUrl();
    }

}
