// Stands in for android.arch.paging.DataSource (paging 1.0): a source of pages that is invalidated once, e.g. by Room's table observer.
package android.arch.paging;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource<Key, Value> {

    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }

    interface InvalidatedCallback {
        void onInvalidated();
    }

    private final AtomicBoolean mInvalid = new AtomicBoolean();
    private final CopyOnWriteArrayList<InvalidatedCallback> mCallbacks = new CopyOnWriteArrayList<>();

    DataSource() {
    }

    /**
     * Package-private in this stub, whereas the library's addInvalidatedCallback is public.
     */
    void addInvalidatedCallback(InvalidatedCallback callback) {
        mCallbacks.add(callback);
    }

    void removeInvalidatedCallback(InvalidatedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void invalidate() {
        if (mInvalid.compareAndSet(false, true)) {
            for (InvalidatedCallback callback : mCallbacks) {
                callback.onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return mInvalid.get();
    }
}
