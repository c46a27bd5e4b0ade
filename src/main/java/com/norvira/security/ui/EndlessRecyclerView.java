/*
 * Extends RecyclerView to request the next page when the user scrolls down to the end of a linear
 * list. setup attaches a scroll listener that reads the layout manager's counts on each downward
 * scroll and calls loadMore once the last adapter item is laid out. The loading flag then blocks
 * further calls until the caller clears it with setLoading(false) or reset.
 */
package com.norvira.security.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EndlessRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void loadMore();
    }

    private boolean mIsLoading;
    private int mVisibleItemCount;
    private int mTotalItemCount;
    private int mPastVisiblesItems;
    private LoadMoreListener mLoadMoreListener;

    public EndlessRecyclerView(Context context) {
        super(context);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setup(final LinearLayoutManager layoutManager, LoadMoreListener loadMoreListener) {

        setLoadMoreListener(loadMoreListener);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls (positive dy) are checked, so scrolling back up never
                // triggers a load.
                if (dy > 0) {

                    mVisibleItemCount = layoutManager.getChildCount();
                    mTotalItemCount = layoutManager.getItemCount();
                    mPastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (!mIsLoading) {
                        // Example: with 30 items, first visible position 24 and 6 attached
                        // children, 24 + 6 = 30 >= 30, so the end is reached and a load starts.
                        if ((mVisibleItemCount + mPastVisiblesItems) >= mTotalItemCount) {
                            mIsLoading = true;

                            if (mLoadMoreListener != null) {
                                mLoadMoreListener.loadMore();
                            }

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
        mPastVisiblesItems = 0;
        mVisibleItemCount = 0;
        mTotalItemCount = 0;
    }

}
