/*
 * Binds incoming text messages, adding the sender's name above the text and replacing the base
 * time label with an hour:minute AM/PM form.
 */
package com.norvira.security.chat.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvira.security.R;
import com.norvira.security.chat.model.Message;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class CustomIncomingTextMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    /**
     * Looked up once in init from R.id.messageName, so the item layout must contain that view.
     */
    protected TextView name;

    public CustomIncomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        // Runs after super so that itemView is already set up by the base holder.
        this.init(itemView);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        // Cleared first, as holders are reused: a null or empty name leaves the view empty.
        this.name.setText(null);
        IUser user = message.getUser();
        if (user != null) {
            String name = user.getName();
            if (!TextUtils.isEmpty(name)) {
                this.name.setText(name);
            }
        }

        // Replaces the time text set by super.onBind, e.g. 14:05 shows as 2:05 PM.
        this.time.setText(DateFormatter.format(message.getCreatedAt(), "h:mm aa"));

    }

    private void init(View itemView) {
        this.name = itemView.findViewById(R.id.messageName);
    }

}
