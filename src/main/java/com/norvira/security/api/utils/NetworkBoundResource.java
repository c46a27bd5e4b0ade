/*
 * Merges a local database source and a network call into one LiveData stream of Resource values.
 * The constructor emits loading, waits for the first database value, and asks shouldFetch whether
 * to go to the network; if not, it keeps relaying database values as success. During a fetch,
 * database values are relayed as loading until the ServerResponse arrives. A successful reply is
 * then saved on a background thread and a freshly loaded database source is relayed as success; a
 * failed one makes database values relay as error. It must be built on the main thread because
 * setValue runs in the constructor.
 */
package com.norvira.security.api.utils;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.os.AsyncTask;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.norvira.security.api.response.ApiResponse;

public abstract class NetworkBoundResource<ResultType, RequestType extends ApiResponse> {

    // MediatorLiveData can observe other LiveData objects and react on their emissions.
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public NetworkBoundResource() {

        // Observers see a loading state with no data before the first database read completes.
        result.setValue(Resource.loading(null));
        final LiveData<ResultType> databaseSource = loadFromDatabase();
        result.addSource(databaseSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType data) {
                // The observer is removed after the first emission so the fetch decision runs
                // once. MediatorLiveData rejects re-adding a source with a different observer, so
                // removal must come before either branch re-adds databaseSource.
                result.removeSource(databaseSource);
                if (shouldFetch(data)) {
                    fetchFromNetwork(databaseSource);
                } else {
                    result.addSource(databaseSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(@Nullable ResultType newData) {
                            result.setValue(Resource.success(newData));
                        }
                    });
                }
            }
        });

    }

    /**
     * Returns the same MediatorLiveData instance for the object's whole life; its sources are only
     * observed while it has an active observer.
     */
    public final LiveData<Resource<ResultType>> getAsLiveData() {
        return result;
    }

    private void fetchFromNetwork(final LiveData<ResultType> databaseSource) {

        final LiveData<ServerResponse<RequestType>> networkSource = createCall();

        // While the request is in flight, database values keep flowing, tagged as loading, so
        // cached data can be shown.
        result.addSource(databaseSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType newData) {
                result.setValue(Resource.loading(newData));
            }
        });

        result.addSource(networkSource, new Observer<ServerResponse<RequestType>>() {
            @Override
            public void onChanged(@Nullable final ServerResponse<RequestType> response) {

                // Both sources are detached first, so the network reply is handled once and
                // databaseSource is free to be re-added with the error observer.
                result.removeSource(networkSource);
                result.removeSource(databaseSource);

                // The reply is dereferenced without a null check, so the LiveData from createCall
                // must not emit null.
                if (response.isSuccessful()) {
                    saveResultAndReInit(response);
                } else {
                    onFetchFailed(response); // run some code after fetch failed
                    result.addSource(databaseSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(@Nullable ResultType newData) {
                            // The error carries whatever database data is current, so a failed
                            // fetch still delivers cached values.
                            result.setValue(Resource.error(response.getError(), newData));
                        }
                    });
                }

            }
        });

    }

    /**
     * Runs on the main thread before the error observer is attached; the default does nothing.
     */
    @MainThread
    protected void onFetchFailed(ServerResponse<RequestType> response) {
        // no op
    }

    @SuppressLint("StaticFieldLeak")
    @MainThread
    private void saveResultAndReInit(final ServerResponse<RequestType> response) {

        // The save runs in doInBackground to honour saveCallResult's worker-thread contract.
        // onPostExecute then attaches the reloaded source back on the main thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // saveCallResult is declared NonNull, so a reply without a body skips saving but
                // still triggers the reload below.
                if(response.getBody() != null) {
                    saveCallResult(response.getBody());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // A new source from loadFromDatabase is attached rather than the earlier
                // databaseSource; each of its emissions is reported as success.
                result.addSource(loadFromDatabase(), new Observer<ResultType>() {
                    @Override
                    public void onChanged(@Nullable ResultType newData) {
                        result.setValue(Resource.success(newData));
                    }
                });
            }

        }.execute();

    }

    /**
     * Only the first emission of this LiveData is handled, because the observer removes the source
     * on that emission.
     */
    @NonNull
    @MainThread
    protected abstract LiveData<ServerResponse<RequestType>> createCall();

    /**
     * Called once in the constructor and again after each successful save.
     */
    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDatabase();

    /**
     * Receives the first database value, possibly null, and decides whether a network request is
     * made.
     */
    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    /**
     * Called from AsyncTask.doInBackground, and only with a non-null body.
     */
    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

}
