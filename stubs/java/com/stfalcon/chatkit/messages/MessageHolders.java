// Stand-in for stfalcon ChatKit 0.3's MessageHolders (not served here): the holder classes and layouts of incoming and
// outcoming text messages, and the base holders that bind bubble, text and time.
package com.stfalcon.chatkit.messages;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

/**
 * Only text holders are configured here, whereas the library also has image message holders, date
 * header holders and registered custom content types.
 */
public class MessageHolders {

    static final int VIEW_TYPE_INCOMING = 1;
    static final int VIEW_TYPE_OUTCOMING = 2;

    private Class<? extends BaseMessageViewHolder> mIncomingHolder;
    private int mIncomingLayout;
    private Class<? extends BaseMessageViewHolder> mOutcomingHolder;
    private int mOutcomingLayout;

    public MessageHolders setIncomingTextConfig(Class<? extends IncomingTextMessageViewHolder> holder, @LayoutRes int layout) {
        mIncomingHolder = holder;
        mIncomingLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends OutcomingTextMessageViewHolder> holder, @LayoutRes int layout) {
        mOutcomingHolder = holder;
        mOutcomingLayout = layout;
        return this;
    }

    BaseMessageViewHolder create(ViewGroup parent, int viewType) {
        boolean incoming = viewType == VIEW_TYPE_INCOMING;
        View view = LayoutInflater.from(parent.getContext()).inflate(incoming ? mIncomingLayout : mOutcomingLayout, parent, false);
        try {
            return (incoming ? mIncomingHolder : mOutcomingHolder).getConstructor(View.class, Object.class).newInstance(view, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create message holder", e);
        }
    }

    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {

        ImageLoader imageLoader;
        protected ViewGroup bubble;
        protected TextView text;
        protected TextView time;

        BaseMessageViewHolder(View itemView) {
            super(itemView);
            bubble = itemView.findViewById(R.id.bubble);
            text = itemView.findViewById(R.id.messageText);
            time = itemView.findViewById(R.id.messageTime);
            // each bubble gets its own background state, so tinting one leaves the others as they are
            if (bubble != null && bubble.getBackground() != null) {
                bubble.getBackground().mutate();
            }
        }

        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            if (time != null) {
                time.setText(DateFormatter.format(message.getCreatedAt(), "HH:mm"));
            }
        }

    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        protected ImageView userAvatar;

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (userAvatar != null) {
                String avatar = message.getUser() == null ? null : message.getUser().getAvatar();
                boolean shown = imageLoader != null && !TextUtils.isEmpty(avatar);
                userAvatar.setVisibility(shown ? View.VISIBLE : View.GONE);
                if (shown) {
                    imageLoader.loadImage(userAvatar, avatar, null);
                }
            }
        }

    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView);
        }

    }

}
