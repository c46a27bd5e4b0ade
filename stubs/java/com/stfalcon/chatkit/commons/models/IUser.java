// Stand-in for stfalcon ChatKit 0.3's IUser (not served here): a message author.
package com.stfalcon.chatkit.commons.models;

public interface IUser {

    String getId();

    String getName();

    String getAvatar();

}
