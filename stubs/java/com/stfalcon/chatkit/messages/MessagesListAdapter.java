// Stand-in for stfalcon ChatKit 0.3's MessagesListAdapter (not served here): messages newest first, incoming or outcoming by
// sender id, with load-more, click and long-click listeners.
package com.stfalcon.chatkit.messages;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages are listed with no date header rows and no selection mode, unlike the library, which
 * inserts a header where the day changes and can enable selecting messages.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    private final List<MESSAGE> mItems = new ArrayList<>();
    private final String mSenderId;
    private final MessageHolders mHolders;
    private final ImageLoader mImageLoader;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMessageClickListener<MESSAGE> mOnMessageClickListener;
    private OnMessageLongClickListener<MESSAGE> mOnMessageLongClickListener;
    private RecyclerView mRecyclerView;
    // load-more fires once for each list size, when the oldest message comes into view
    private int mLoadMoreCount;
    private int mPage;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        mSenderId = senderId;
        mHolders = holders;
        mImageLoader = imageLoader;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        mOnMessageClickListener = onMessageClickListener;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> onMessageLongClickListener) {
        mOnMessageLongClickListener = onMessageLongClickListener;
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scroll && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> added = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(added);
        }
        int start = mItems.size();
        mItems.addAll(added);
        notifyItemRangeInserted(start, added.size());
    }

    public void update(MESSAGE message) {
        int position = indexOf(message);
        if (position >= 0) {
            mItems.set(position, message);
            notifyItemChanged(position);
        }
    }

    public void delete(MESSAGE message) {
        int position = indexOf(message);
        if (position >= 0) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        mItems.clear();
        mLoadMoreCount = 0;
        mPage = 0;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    private int indexOf(MESSAGE message) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getId().equals(message.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        IMessage message = mItems.get(position);
        boolean outcoming = message.getUser() != null && mSenderId != null && mSenderId.equals(message.getUser().getId());
        return outcoming ? MessageHolders.VIEW_TYPE_OUTCOMING : MessageHolders.VIEW_TYPE_INCOMING;
    }

    @Override
    public MessageHolders.BaseMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mHolders.create(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(MessageHolders.BaseMessageViewHolder holder, int position) {
        final MESSAGE message = mItems.get(position);
        holder.imageLoader = mImageLoader;
        holder.onBind(message);
        holder.itemView.setOnClickListener(v -> {
            if (mOnMessageClickListener != null) {
                mOnMessageClickListener.onMessageClick(message);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnMessageLongClickListener == null) {
                return false;
            }
            mOnMessageLongClickListener.onMessageLongClick(message);
            return true;
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int total = getItemCount();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mLoadMoreListener != null && total > mLoadMoreCount && layoutManager.findLastVisibleItemPosition() == total - 1) {
                    mLoadMoreCount = total;
                    mLoadMoreListener.onLoadMore(++mPage, total);
                }
            }
        });
    }

}
