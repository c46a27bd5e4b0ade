/*
 * Binds outgoing text messages and shows their delivery state by reusing the time label and
 * tinting the bubble. A pending message shows a sending text and a failed one shows a failure
 * text, each with its own tint; otherwise the send time is shown.
 */
package com.norvira.security.chat.view;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;

import com.norvira.security.R;
import com.norvira.security.SecurityApplication;
import com.norvira.security.chat.model.Message;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class CustomOutcomingTextMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

    public CustomOutcomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        // Sending is checked before failed, so a message with both flags set shows as pending.
        if(message.isSending()){
            // show pending state
            time.setText(R.string.sending_message);
            tintBubble(R.color.md_grey_500);
        } else if(message.isFailed()){
            // show failed state
            time.setText(R.string.sending_message_failed);
            tintBubble(R.color.md_red_600);
        } else {
            // show sent state
            time.setText(DateFormatter.format(message.getCreatedAt(), "h:mm aa"));
            tintBubble(R.color.cornflower_blue_two);
        }

    }

    private void tintBubble(@ColorRes int color){
        // Resolves the colour resource through the application context and tints the bubble's
        // current background drawable. Every branch of onBind sets a tint, so a reused holder
        // never keeps the previous message's colour.
        DrawableCompat.setTint(bubble.getBackground(), ContextCompat.getColor(SecurityApplication.get(), color));
    }

}
