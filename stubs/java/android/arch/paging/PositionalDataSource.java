// Stands in for android.arch.paging.PositionalDataSource (paging 1.0): rows addressed by position, as Room's LimitOffsetDataSource loads them.
package android.arch.paging;

import java.util.List;

public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {

    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;
        public final int pageSize;
        public final boolean placeholdersEnabled;

        LoadInitialParams(int requestedStartPosition, int requestedLoadSize, int pageSize, boolean placeholdersEnabled) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
            this.pageSize = pageSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    public static class LoadInitialCallback<T> {
        List<T> data;
        int position;
        int totalCount;

        LoadInitialCallback() {
        }

        public void onResult(List<T> data, int position, int totalCount) {
            this.data = data;
            this.position = position;
            this.totalCount = totalCount;
        }
    }

    public static class LoadRangeCallback<T> {
        List<T> data;

        LoadRangeCallback() {
        }

        public void onResult(List<T> data) {
            this.data = data;
        }
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    // The requested position rounded down to a page start, moved back so a full load still fits.
    public static int computeInitialLoadPosition(LoadInitialParams params, int totalCount) {
        int start = params.requestedStartPosition / params.pageSize * params.pageSize;
        // Unlike the library, the upper bound is not rounded up to a page start: with requested
        // start 20, load 30, page 10 and total 35, this gives 5 where the library gives 10.
        return Math.max(0, Math.min(start, totalCount - params.requestedLoadSize));
    }

    public static int computeInitialLoadSize(LoadInitialParams params, int initialLoadPosition, int totalCount) {
        return Math.min(totalCount - initialLoadPosition, params.requestedLoadSize);
    }
}
