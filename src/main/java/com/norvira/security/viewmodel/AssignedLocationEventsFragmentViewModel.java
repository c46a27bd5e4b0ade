package com.norvira.security.viewmodel;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.arch.paging.PagedList;

import com.norvira.security.api.ErrorUtils;
import com.norvira.security.api.Service;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.PaginatedData;
import com.norvira.security.api.response.AssignedLocationEventsResponse;
import com.norvira.security.repository.LocationEventRepository;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads assigned location events page by page from the network into the repository; the displayed
 * list comes from the repository, not from the responses.
 */
public class AssignedLocationEventsFragmentViewModel extends ViewModel {

    // latest LocationEventState, used when refreshing / loading more location events
    private LocationEventState mCachedLocationEventState;

    @Inject
    public Service mService;

    @Inject
    public LocationEventRepository mLocationEventRepository;

    // network page size
    private static final int NETWORK_PAGE_SIZE = 30;

    // keeps track of the pagination next page
    private int mCurrentPage = 1;

    // keeps track of if more location events exist on the server, to be fetched by using pagination
    private boolean mHasMore = true;

    // if there is a current outstanding request, don't make another one
    private boolean mIsLoading = false;

    // the latest request; the answer to an earlier one, overtaken by a refresh, is dropped
    private Call<AssignedLocationEventsResponse> mCall;

    public enum LocationEventState {
        ALL,
        PENDING,
        COMPLETED,
    }

    // used to change which location events are displayed,
    // the switchMap on the mResult observer will change to a new one when this ones observer changes
    private MutableLiveData<LocationEventState> mLocationEventState = new MutableLiveData<>();

    // the bool of if we are refreshing/loading more data from the network
    private MutableLiveData<Boolean> mLoading = new MutableLiveData<>();

    // used for notifying fragment of if an error occurred
    private MutableLiveData<Throwable> mError = new MutableLiveData<>();

    @Inject
    public AssignedLocationEventsFragmentViewModel() {

    }

    /**
     * Must run before refresh() or loadMore(), since those switch on the cached state and a null
     * state throws.
     */
    public void init(LocationEventState locationEventState) {

        // cache the state for refreshing and loading more
        mCachedLocationEventState = locationEventState;

        // set loading default to false
        mLoading.postValue(false);

        // set location event state
        mLocationEventState.postValue(locationEventState);

    }

    public void refresh() {

        // reset for refreshing
        mCurrentPage = 1;
        mHasMore = true;
        // Cleared before loadMore() so its guard lets the first-page request through.
        mIsLoading = false;

        // re-apply the cached state
        init(mCachedLocationEventState);

        // start fetching new data
        loadMore();

    }

    /**
     * Reached past the switch only if the enum gains a value without a case here.
     */
    private Call<AssignedLocationEventsResponse> createCallForPage(int page) {
        switch (mCachedLocationEventState) {
            case ALL:
                return mService.assignedLocationEvents(page, NETWORK_PAGE_SIZE);
            case PENDING:
                return mService.assignedLocationEventsPending(page, NETWORK_PAGE_SIZE);
            case COMPLETED:
                return mService.assignedLocationEventsCompleted(page, NETWORK_PAGE_SIZE);
        }

        // throw for unsupported states
        throw new IllegalArgumentException("Unsupported LocationEventState");
    }

    public void loadMore() {

        // don't make another request if currently loading the response,
        // or has no more pages
        if (mIsLoading || !mHasMore) {
            return;
        }

        // mark as loading
        mIsLoading = true;
        mLoading.postValue(true);

        // create and make call for data from network
        Call<AssignedLocationEventsResponse> call = mCall = createCallForPage(mCurrentPage);
        // Both callbacks end by clearing mIsLoading, so the next loadMore() can run.
        call.enqueue(new Callback<AssignedLocationEventsResponse>() {
            @Override
            public void onResponse(Call<AssignedLocationEventsResponse> call, Response<AssignedLocationEventsResponse> response) {

                // drop the answer to a request that a refresh overtook
                if (call != mCall) {
                    return;
                }

                // report failure if response failed
                if (!response.isSuccessful()) {
                    // Unsuccessful responses go through onFailure so the error and loading flags
                    // are handled in one place.
                    onFailure(call, new Throwable(ErrorUtils.parseApiResponse(response).getMessage()));
                    return;
                }

                // report failure if response body is null
                final AssignedLocationEventsResponse responseBody = response.body();
                if (responseBody == null) {
                    onFailure(call, new Throwable("Null Response"));
                    return;
                }

                // get location events from the response
                PaginatedData<LocationEvent> paginatedData = responseBody.getAssignedLocationEvents();
                List<LocationEvent> assignedLocationEvents = paginatedData.getData();

                // sync location events to the repository
                if (assignedLocationEvents != null) {
                    for (LocationEvent locationEvent : assignedLocationEvents) {
                        mLocationEventRepository.syncLocationEvent(locationEvent);
                    }
                }

                // turn off loading more from network, if there are no more events
                if (paginatedData.getNextPageUrl() == null) {
                    // A null next page URL marks the last page; further loadMore() calls return at
                    // once.
                    mHasMore = false;
                }

                // clear any previous error
                mError.postValue(null);

                // increment current page
                mCurrentPage++;

                // indicate current request is finished
                mIsLoading = false;
                // mCurrentPage is only advanced on success, so a failed page is requested again on
                // the next loadMore().
                mLoading.postValue(false);

            }

            @Override
            public void onFailure(Call<AssignedLocationEventsResponse> call, Throwable t) {

                if (call != mCall) {
                    return;
                }

                mError.postValue(t);

                // indicate current request is finished
                mIsLoading = false;
                mLoading.postValue(false);

            }
        });
    }

    /**
     * Declared after mLocationEventState because field initializers run in order; moved above,
     * switchMap would get null. The repository is read only inside apply, after injection has set
     * it.
     */
    private LiveData<PagedList<LocationEvent>> mResult = Transformations.switchMap(mLocationEventState, new Function<AssignedLocationEventsFragmentViewModel.LocationEventState, LiveData<PagedList<LocationEvent>>>() {
        @Override
        public LiveData<PagedList<LocationEvent>> apply(LocationEventState input) {
            return mLocationEventRepository.getPagedList(input);
        }
    });

    public LiveData<PagedList<LocationEvent>> get() {
        return mResult;
    }

    public LiveData<Throwable> getError() {
        return mError;
    }

    public LiveData<Boolean> getLoading() {
        return mLoading;
    }

}
