/*
 * Extends RecyclerView so that scrolling down to the end of the list asks a listener to load more
 * items, once per load. setup attaches a scroll listener that reads counts from the given
 * LinearLayoutManager and sets the loading flag before calling loadMore. The caller must clear
 * that flag with setLoading(false) or reset once the new items arrive, or no further load is ever
 * requested.
 */
package com.norvira.apps.sdk.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EndlessRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void loadMore();
    }

    private LoadMoreListener mLoadMoreListener;
    /**
     * Stops repeated loadMore calls while a load is running; only the scroll listener sets it, and
     * only setLoading or reset clear it.
     */
    private boolean mIsLoading;

    private int mVisibleItemCount;
    private int mTotalItemCount;
    private int mPastVisiblesItems;

    public EndlessRecyclerView(Context context) {
        super(context);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setup(@NonNull final LinearLayoutManager layoutManager, @NonNull LoadMoreListener listener) {

        setLoadMoreListener(listener);

        // setup scroll listener
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // if we are scrolling down
                if (dy > 0) {

                    // get item count info
                    mVisibleItemCount = layoutManager.getChildCount();
                    mTotalItemCount = layoutManager.getItemCount();
                    mPastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // if we are not loading, and we have scrolled
                    // to the bottom of the current list of items
                    if (!mIsLoading && (mVisibleItemCount + mPastVisiblesItems) >= mTotalItemCount) {

                        // we are loading
                        mIsLoading = true;

                        // tell our listener to load more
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

    /**
     * Clears the loading flag and the cached counts; the counts are read again on every downward
     * scroll.
     */
    public void reset() {
        mIsLoading = false;
        mVisibleItemCount = 0;
        mTotalItemCount = 0;
        mPastVisiblesItems = 0;
    }

}
