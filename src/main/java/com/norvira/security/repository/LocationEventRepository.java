/*
 * Keeps locally stored location events in step with the server. Paged lists are read only from the
 * database. Single-event reads and every change action build a NetworkBoundResource whose request
 * returns an AssignedLocationEventResponse. syncAssignedLocationEventResponse splits each reply
 * into the event row, the quick-result table and the event-state table, and replaces the last two
 * wholesale. Results are then read back from the event row keyed by id, so what callers observe
 * comes from the database. The service and the three DAOs are injected once and shared by all
 * calls.
 */
package com.norvira.security.repository;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norvira.security.api.Service;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.LocationEventState;
import com.norvira.security.api.model.QuickResult;
import com.norvira.security.api.response.AssignedLocationEventResponse;
import com.norvira.security.api.utils.NetworkBoundResource;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.api.utils.ServerResponse;
import com.norvira.security.database.dao.LocationEventDao;
import com.norvira.security.database.dao.LocationEventStateDao;
import com.norvira.security.database.dao.QuickResultDao;
import com.norvira.security.viewmodel.AssignedLocationEventsFragmentViewModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

@Singleton
public class LocationEventRepository {

    private final Service mService;

    private final LocationEventDao mLocationEventDao;
    private final LocationEventStateDao mLocationEventStateDao;
    private final QuickResultDao mQuickResultDao;

    /**
     * Rows per page for getPagedList. With the Paging library's defaults, the first load asks for
     * three pages (90 rows) and placeholders are enabled.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static final int DATABASE_PAGE_SIZE = 30;

    @Inject
    public LocationEventRepository(Service service, LocationEventDao locationEventDao, LocationEventStateDao locationEventStateDao, QuickResultDao quickResultDao){
        mService = service;
        mLocationEventDao = locationEventDao;
        mLocationEventStateDao = locationEventStateDao;
        mQuickResultDao = quickResultDao;
    }

    /**
     * Maps the view model's filter enum to a DAO query factory; this is not the
     * api.model.LocationEventState entity imported here. A null state throws NullPointerException
     * at the switch. A constant added to the enum without a case here reaches the
     * IllegalArgumentException.
     */
    private DataSource.Factory<Integer, LocationEvent> factory(AssignedLocationEventsFragmentViewModel.LocationEventState state){
        switch (state){
            case ALL:
                return mLocationEventDao.getAll();
            case PENDING:
                return mLocationEventDao.getPending();
            case COMPLETED:
                return mLocationEventDao.getCompleted();
        }
        throw new IllegalArgumentException("Unsupported LocationEventState");
    }

    /**
     * Each call builds a fresh LiveData over a new DataSource from the chosen query. It never
     * touches the network, so lists only show what the sync methods have written.
     */
    public LiveData<PagedList<LocationEvent>> getPagedList(AssignedLocationEventsFragmentViewModel.LocationEventState state) {
        DataSource.Factory<Integer, LocationEvent> factory = factory(state);
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(DATABASE_PAGE_SIZE)
                .build();
        return new LivePagedListBuilder<>(factory, config).build();
    }

    /**
     * Public, so other callers can store an event obtained elsewhere. It stamps the refresh time
     * on the passed object itself before inserting, and ignores null.
     */
    public void syncLocationEvent(LocationEvent locationEvent) {
        if (locationEvent != null) {
            locationEvent.setLastRefreshedAt(new Date());
            mLocationEventDao.insert(locationEvent);
        }
    }

    /**
     * Replaces the whole state table. A null list leaves it untouched, but an empty list clears
     * it.
     */
    private void syncLocationEventStates(List<LocationEventState> locationEventStates) {
        if (locationEventStates != null) {
            mLocationEventStateDao.deleteAll();
            mLocationEventStateDao.insertAll(locationEventStates);
        }
    }
    /**
     * Same replace-all rule as the state table: null keeps the existing quick results, while an
     * empty list deletes them all.
     */
    private void syncQuickResults(List<QuickResult> quickResults) {
        if (quickResults != null) {
            mQuickResultDao.deleteAll();
            mQuickResultDao.insertAll(quickResults);
        }
    }

    /**
     * Shared saveCallResult body for every request below. The response itself must be non-null
     * because it is dereferenced directly. Each of its three parts is null-checked on its own, so
     * a reply carrying only the event leaves quick results and states as they were.
     */
    private void syncAssignedLocationEventResponse(AssignedLocationEventResponse assignedLocationEventResponse) {
        LocationEvent locationEvent = assignedLocationEventResponse.getAssignedLocationEvent();
        List<QuickResult> quickResults = assignedLocationEventResponse.getQuickResults();
        List<LocationEventState> locationEventStates = assignedLocationEventResponse.getLocationEventStates();
        syncLocationEvent(locationEvent);
        syncQuickResults(quickResults);
        syncLocationEventStates(locationEventStates);
    }

    /**
     * Reads one event from its local row. fetchFromNetwork alone decides whether the server is
     * asked, whatever the cached row holds or whether it exists, so false never issues a request.
     */
    public LiveData<Resource<LocationEvent>> getLocationEvent(final long id, final boolean fetchFromNetwork) {
        return new NetworkBoundResource<LocationEvent, AssignedLocationEventResponse>() {

            @Override
            protected void saveCallResult(@NonNull AssignedLocationEventResponse assignedLocationEventResponse) {
                syncAssignedLocationEventResponse(assignedLocationEventResponse);
            }

            @Override
            protected boolean shouldFetch(@Nullable LocationEvent locationEvent) {
                return fetchFromNetwork;
            }

            @NonNull
            @Override
            protected LiveData<LocationEvent> loadFromDatabase() {
                return mLocationEventDao.get(id);
            }

            @NonNull
            @Override
            protected LiveData<ServerResponse<AssignedLocationEventResponse>> createCall() {
                return mService.assignedLocationEvent(id);
            }

            @Override
            protected void onFetchFailed(ServerResponse<AssignedLocationEventResponse> response) {
                // On a 404 the local row for id is deleted, so loadFromDatabase no longer finds
                // it. Any other failure code keeps the cached copy. The action methods below add
                // no such 404 handling.
                if (response.getCode() == 404) {
                    mLocationEventDao.deleteById(id);
                }
            }

        }.getAsLiveData();
    }

    /**
     * Every call sends the acknowledgement. The boxed Double and Float parameters let null
     * coordinates be passed to the service as they are. The outcome is read back from the event
     * row, which saveCallResult overwrites from the reply.
     */
    public LiveData<Resource<LocationEvent>> markAcknowledged(final long id, final Double latitude, final Double longitude, final Float locationAccuracy) {
        return new NetworkBoundResource<LocationEvent, AssignedLocationEventResponse>() {

            @Override
            protected void saveCallResult(@NonNull AssignedLocationEventResponse assignedLocationEventResponse) {
                syncAssignedLocationEventResponse(assignedLocationEventResponse);
            }

            @Override
            protected boolean shouldFetch(@Nullable LocationEvent locationEvent) {
                // Returning true regardless of the cached row means a cached event never stands in
                // for the server's reply.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<LocationEvent> loadFromDatabase() {
                return mLocationEventDao.get(id);
            }

            @NonNull
            @Override
            protected LiveData<ServerResponse<AssignedLocationEventResponse>> createCall() {
                return mService.assignedLocationEventMarkAcknowledged(id, latitude, longitude, locationAccuracy);
            }

        }.getAsLiveData();
    }

    /**
     * Same flow as markAcknowledged, using the arrival call. Unlike getLocationEvent, no 404
     * handling is defined here, so the local row is not deleted on that code.
     */
    public LiveData<Resource<LocationEvent>> markArrived(final long id, final Double latitude, final Double longitude, final Float locationAccuracy) {
        return new NetworkBoundResource<LocationEvent, AssignedLocationEventResponse>() {

            @Override
            protected void saveCallResult(@NonNull AssignedLocationEventResponse assignedLocationEventResponse) {
                syncAssignedLocationEventResponse(assignedLocationEventResponse);
            }

            @Override
            protected boolean shouldFetch(@Nullable LocationEvent locationEvent) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<LocationEvent> loadFromDatabase() {
                return mLocationEventDao.get(id);
            }

            @NonNull
            @Override
            protected LiveData<ServerResponse<AssignedLocationEventResponse>> createCall() {
                return mService.assignedLocationEventMarkArrived(id, latitude, longitude, locationAccuracy);
            }

        }.getAsLiveData();
    }

    /**
     * Sends the completion with a free-text result. The reply's event, quick results and states
     * replace local data just as for the other actions.
     */
    public LiveData<Resource<LocationEvent>> markCompleted(final long id, final String result) {
        return new NetworkBoundResource<LocationEvent, AssignedLocationEventResponse>() {

            @Override
            protected void saveCallResult(@NonNull AssignedLocationEventResponse assignedLocationEventResponse) {
                syncAssignedLocationEventResponse(assignedLocationEventResponse);
            }

            @Override
            protected boolean shouldFetch(@Nullable LocationEvent locationEvent) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<LocationEvent> loadFromDatabase() {
                return mLocationEventDao.get(id);
            }

            @NonNull
            @Override
            protected LiveData<ServerResponse<AssignedLocationEventResponse>> createCall() {
                return mService.assignedLocationEventMarkCompleted(id, result);
            }

        }.getAsLiveData();
    }

    /**
     * locationEventStateId is passed as it is; nothing here checks it against the state table,
     * which the reply itself may replace.
     */
    public LiveData<Resource<LocationEvent>> updateState(final long id, final long locationEventStateId) {
        return new NetworkBoundResource<LocationEvent, AssignedLocationEventResponse>() {

            @Override
            protected void saveCallResult(@NonNull AssignedLocationEventResponse assignedLocationEventResponse) {
                syncAssignedLocationEventResponse(assignedLocationEventResponse);
            }

            @Override
            protected boolean shouldFetch(@Nullable LocationEvent locationEvent) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<LocationEvent> loadFromDatabase() {
                return mLocationEventDao.get(id);
            }

            @NonNull
            @Override
            protected LiveData<ServerResponse<AssignedLocationEventResponse>> createCall() {
                return mService.assignedLocationEventUpdateState(id, locationEventStateId);
            }

        }.getAsLiveData();
    }

    /**
     * Sends the notes text for event id and always fetches. The stored event changes only through
     * the server's reply, not from the notes argument.
     */
    public LiveData<Resource<LocationEvent>> updateNotes(final long id, final String notes) {
        return new NetworkBoundResource<LocationEvent, AssignedLocationEventResponse>() {

            @Override
            protected void saveCallResult(@NonNull AssignedLocationEventResponse assignedLocationEventResponse) {
                syncAssignedLocationEventResponse(assignedLocationEventResponse);
            }

            @Override
            protected boolean shouldFetch(@Nullable LocationEvent locationEvent) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<LocationEvent> loadFromDatabase() {
                return mLocationEventDao.get(id);
            }

            @NonNull
            @Override
            protected LiveData<ServerResponse<AssignedLocationEventResponse>> createCall() {
                return mService.assignedLocationEventUpdateNotes(id, notes);
            }

        }.getAsLiveData();
    }

    /**
     * Same flow as updateNotes but for the result text. markCompleted also sends a result, through
     * a separate service call.
     */
    public LiveData<Resource<LocationEvent>> updateResult(final long id, final String result) {
        return new NetworkBoundResource<LocationEvent, AssignedLocationEventResponse>() {

            @Override
            protected void saveCallResult(@NonNull AssignedLocationEventResponse assignedLocationEventResponse) {
                syncAssignedLocationEventResponse(assignedLocationEventResponse);
            }

            @Override
            protected boolean shouldFetch(@Nullable LocationEvent locationEvent) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<LocationEvent> loadFromDatabase() {
                return mLocationEventDao.get(id);
            }

            @NonNull
            @Override
            protected LiveData<ServerResponse<AssignedLocationEventResponse>> createCall() {
                return mService.assignedLocationEventUpdateResult(id, result);
            }

        }.getAsLiveData();
    }

    /**
     * The caller builds the multipart parts, and they go out in one request. An empty list is
     * still sent, since nothing here checks it.
     */
    public LiveData<Resource<LocationEvent>> uploadPhotos(final long id, final List<MultipartBody.Part> photos) {
        return new NetworkBoundResource<LocationEvent, AssignedLocationEventResponse>() {

            @Override
            protected void saveCallResult(@NonNull AssignedLocationEventResponse assignedLocationEventResponse) {
                syncAssignedLocationEventResponse(assignedLocationEventResponse);
            }

            @Override
            protected boolean shouldFetch(@Nullable LocationEvent locationEvent) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<LocationEvent> loadFromDatabase() {
                return mLocationEventDao.get(id);
            }

            @NonNull
            @Override
            protected LiveData<ServerResponse<AssignedLocationEventResponse>> createCall() {
                return mService.assignedLocationEventAddPhoto(id, photos);
            }

        }.getAsLiveData();
    }

    /**
     * mediaId selects the photo to remove. The local event row changes only when saveCallResult
     * writes back the reply's event.
     */
    public LiveData<Resource<LocationEvent>> deletePhoto(final long id, final long mediaId) {
        return new NetworkBoundResource<LocationEvent, AssignedLocationEventResponse>() {

            @Override
            protected void saveCallResult(@NonNull AssignedLocationEventResponse assignedLocationEventResponse) {
                syncAssignedLocationEventResponse(assignedLocationEventResponse);
            }

            @Override
            protected boolean shouldFetch(@Nullable LocationEvent locationEvent) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<LocationEvent> loadFromDatabase() {
                return mLocationEventDao.get(id);
            }

            @NonNull
            @Override
            protected LiveData<ServerResponse<AssignedLocationEventResponse>> createCall() {
                return mService.assignedLocationEventDeletePhoto(id, mediaId);
            }

        }.getAsLiveData();
    }

}
