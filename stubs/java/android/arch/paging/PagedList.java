// Stands in for android.arch.paging.PagedList (paging 1.0): the rows loaded so far from a PositionalDataSource; more pages load off the main thread.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PagedList<T> extends AbstractList<T> {

    public static class Config {
        final int pageSize;

        Config(int pageSize) {
            this.pageSize = pageSize;
        }

        public static final class Builder {
            private int mPageSize;

            public Builder setPageSize(int pageSize) {
                mPageSize = pageSize;
                return this;
            }

            public Config build() {
                if (mPageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                return new Config(mPageSize);
            }
        }
    }

    interface Callback {
        void onInserted(int position, int count);
    }

    private final PositionalDataSource<T> mSource;
    private final Config mConfig;
    private final List<T> mItems = new ArrayList<>();
    private final List<WeakReference<Callback>> mCallbacks = new ArrayList<>();
    private final int mStart;
    private int mTotalCount;
    private boolean mLoading;
    private volatile boolean mDetached;

    // Runs off the main thread: the first three pages are loaded before the list is handed out.
    PagedList(PositionalDataSource<T> source, Config config) {
        mSource = source;
        mConfig = config;
        source.addInvalidatedCallback(() -> mDetached = true);
        PositionalDataSource.LoadInitialCallback<T> result = new PositionalDataSource.LoadInitialCallback<>();
        // Placeholders are always off, and Config holds only a page size, unlike the library,
        // whose Config enables placeholders by default; size() here counts loaded rows only.
        source.loadInitial(new PositionalDataSource.LoadInitialParams(0, config.pageSize * 3, config.pageSize, false), result);
        if (result.data != null) {
            mItems.addAll(result.data);
        }
        mStart = result.position;
        mTotalCount = result.totalCount;
    }

    boolean isDetached() {
        return mDetached;
    }

    @Override
    public T get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    // Called on the main thread as a row is shown; within a page of the end, the next page is fetched.
    public void loadAround(int index) {
        final int start = mStart + mItems.size();
        // Only appends after the loaded rows; the library's PagedList also loads towards the front
        // when its first load started past position 0.
        if (mLoading || mDetached || start >= mTotalCount || index < mItems.size() - mConfig.pageSize) {
            return;
        }
        mLoading = true;
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            final PositionalDataSource.LoadRangeCallback<T> result = new PositionalDataSource.LoadRangeCallback<>();
            if (!mSource.isInvalid()) {
                mSource.loadRange(new PositionalDataSource.LoadRangeParams(start, mConfig.pageSize), result);
            }
            ArchTaskExecutor.getMainThreadExecutor().execute(() -> appendPage(result.data));
        });
    }

    private void appendPage(List<T> page) {
        mLoading = false;
        if (mDetached || page == null) {
            return;
        }
        if (page.isEmpty()) {
            mTotalCount = mStart + mItems.size();
            return;
        }
        int position = mItems.size();
        mItems.addAll(page);
        for (WeakReference<Callback> reference : new ArrayList<>(mCallbacks)) {
            Callback callback = reference.get();
            if (callback != null) {
                callback.onInserted(position, page.size());
            }
        }
    }

    void addCallback(Callback callback) {
        mCallbacks.add(new WeakReference<>(callback));
    }

    void removeCallback(Callback callback) {
        for (Iterator<WeakReference<Callback>> it = mCallbacks.iterator(); it.hasNext(); ) {
            Callback registered = it.next().get();
            if (registered == null || registered == callback) {
                it.remove();
            }
        }
    }
}
