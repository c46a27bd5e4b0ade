// Stand-in for stfalcon ChatKit 0.3's IDialog (not served here): a conversation row shown by DialogsListAdapter.
package com.stfalcon.chatkit.commons.models;

import java.util.List;

public interface IDialog {

    String getId();

    String getDialogPhoto();

    String getDialogName();

    List<? extends IUser> getUsers();

    IMessage getLastMessage();

    void setLastMessage(IMessage message);

    int getUnreadCount();

}
