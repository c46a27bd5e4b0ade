// Stand-in for stfalcon ChatKit 0.3's DialogsListAdapter (not served here): one row a dialog with its photo, name,
// last message and date, and unread count.
package com.stfalcon.chatkit.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows can only be appended one at a time or cleared all at once, and each row binds just the
 * photo, name, last message, date and unread count, while the library's adapter can also set,
 * update, delete and sort dialogs.
 */
public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.DialogViewHolder> {

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    private final List<DIALOG> mItems = new ArrayList<>();
    private final ImageLoader mImageLoader;
    private DateFormatter.Formatter mDatesFormatter;
    private OnDialogClickListener<DIALOG> mOnDialogClickListener;

    public DialogsListAdapter(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setDatesFormatter(DateFormatter.Formatter datesFormatter) {
        mDatesFormatter = datesFormatter;
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    public void addItem(DIALOG dialog) {
        mItems.add(dialog);
        notifyItemInserted(mItems.size() - 1);
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chatkit_item_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, int position) {
        final DIALOG dialog = mItems.get(position);
        holder.name.setText(dialog.getDialogName());
        mImageLoader.loadImage(holder.photo, dialog.getDialogPhoto(), null);

        IMessage lastMessage = dialog.getLastMessage();
        holder.lastMessage.setText(lastMessage == null ? null : lastMessage.getText());
        if (lastMessage == null || lastMessage.getCreatedAt() == null) {
            holder.date.setText(null);
        } else if (mDatesFormatter != null) {
            holder.date.setText(mDatesFormatter.format(lastMessage.getCreatedAt()));
        } else {
            holder.date.setText(DateFormatter.format(lastMessage.getCreatedAt(), DateFormatter.Template.STRING_DAY_MONTH_YEAR));
        }

        int unreadCount = dialog.getUnreadCount();
        holder.unreadCount.setText(String.valueOf(unreadCount));
        holder.unreadCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(v -> {
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.onDialogClick(dialog);
            }
        });
    }

    static class DialogViewHolder extends RecyclerView.ViewHolder {

        final ImageView photo;
        final TextView name;
        final TextView lastMessage;
        final TextView date;
        final TextView unreadCount;

        DialogViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.chatkit_dialogPhoto);
            name = itemView.findViewById(R.id.chatkit_dialogName);
            lastMessage = itemView.findViewById(R.id.chatkit_dialogLastMessage);
            date = itemView.findViewById(R.id.chatkit_dialogDate);
            unreadCount = itemView.findViewById(R.id.chatkit_dialogUnreadCount);
        }

    }

}
