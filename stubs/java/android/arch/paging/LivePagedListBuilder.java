// Stands in for android.arch.paging.LivePagedListBuilder (paging 1.0): LiveData that builds a new PagedList off the main thread each time its data source is invalidated.
package android.arch.paging;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;

public final class LivePagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> mFactory;
    private final PagedList.Config mConfig;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        mFactory = dataSourceFactory;
        mConfig = config;
    }

    public LiveData<PagedList<Value>> build() {
        return new ComputableLiveData<PagedList<Value>>() {
            private DataSource<Key, Value> mSource;
            private final DataSource.InvalidatedCallback mCallback = this::invalidate;

            @Override
            protected PagedList<Value> compute() {
                PagedList<Value> list;
                do {
                    if (mSource != null) {
                        mSource.removeInvalidatedCallback(mCallback);
                    }
                    mSource = mFactory.create();
                    mSource.addInvalidatedCallback(mCallback);
                    // Always loads from position 0 here; the library starts a recomputed list
                    // around the previous list's last key.
                    list = new PagedList<>((PositionalDataSource<Value>) mSource, mConfig);
                } while (list.isDetached());
                return list;
            }
        }.getLiveData();
    }
}
