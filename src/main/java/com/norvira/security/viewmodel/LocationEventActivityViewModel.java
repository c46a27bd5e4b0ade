/*
 * Exposes one location event, loaded through the repository, as a single LiveData that stays the
 * same object when the data is reloaded. Observers get a fixed MediatorLiveData while refresh
 * swaps the repository LiveData that feeds it. init records the id and performs the first load
 * only on its first call.
 */
package com.norvira.security.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.repository.LocationEventRepository;

import javax.inject.Inject;

public class LocationEventActivityViewModel extends ViewModel {

    private LocationEventRepository mLocationEventRepository;
    private MediatorLiveData<Resource<LocationEvent>> mediatorLocationEvent = new MediatorLiveData<>();
    private LiveData<Resource<LocationEvent>> locationEvent;
    private long mId;

    // for it to only be initialized once
    private boolean mHasInitialized;

    @Inject
    public LocationEventActivityViewModel(LocationEventRepository locationEventRepository) {
        mLocationEventRepository = locationEventRepository;
    }

    /**
     * Same as init(id, true); later calls, even with another id, are ignored.
     */
    public void init(long id) {
        if (mHasInitialized) {
            return;
        }
        mId = id;
        refresh(true);
        mHasInitialized = true;
    }

    public void init(long id, boolean refresh) {
        if (mHasInitialized) {
            return;
        }
        mId = id;
        refresh(refresh);
        mHasInitialized = true;
    }

    public void refresh() {
        refresh(true);
    }

    public void refresh(boolean refresh) {

        // Detaching the previous source first means only the newest repository LiveData feeds the
        // mediator, so an older load cannot overwrite newer results.
        mediatorLocationEvent.removeSource(locationEvent);

        locationEvent = mLocationEventRepository.getLocationEvent(mId, refresh);

        mediatorLocationEvent.addSource(locationEvent, new Observer<Resource<LocationEvent>>() {
            @Override
            public void onChanged(@Nullable Resource<LocationEvent> resource) {
                // postValue hands the value to the main thread, so observers see it
                // asynchronously.
                mediatorLocationEvent.postValue(resource);
            }
        });

    }

    public LiveData<Resource<LocationEvent>> getLocationEvent() {
        return mediatorLocationEvent;
    }

}
