/*
 * Extends a chat dialogs list so that reaching its bottom asks a listener for more items. setup
 * installs a scroll-state listener that calls loadMore once and then keeps the loading flag set.
 * The caller re-arms it with setLoading(false) or reset after the new page arrives.
 */
package com.norvira.security.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.stfalcon.chatkit.dialogs.DialogsList;

public class EndlessDialogsList extends DialogsList {

    public interface LoadMoreListener {
        void loadMore();
    }

    private boolean mIsLoading;
    private LoadMoreListener mLoadMoreListener;

    public EndlessDialogsList(Context context) {
        super(context);
    }

    public EndlessDialogsList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessDialogsList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(LoadMoreListener loadMoreListener) {

        setLoadMoreListener(loadMoreListener);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // False when the list cannot scroll any further down, so the last row is in view;
                // this is checked on each scroll state change.
                if (!recyclerView.canScrollVertically(1)) {
                    // scrolled to bottom
                    if (!mIsLoading) {
                        // The flag is set even when no listener is registered, so no later call
                        // happens until it is cleared.
                        mIsLoading = true;
                        if (mLoadMoreListener != null) {
                            mLoadMoreListener.loadMore();
                        }
                    }
                }
            }
        });

    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    public void setLoading(boolean loading) {
        mIsLoading = loading;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void reset() {
        mIsLoading = false;
    }

}
