/*
 * Gives read-only access to the stored location event states, either as observable LiveData or as
 * a list read at call time. It never writes, since LocationEventRepository replaces that table.
 */
package com.norvira.security.repository;

import android.arch.lifecycle.LiveData;

import com.norvira.security.api.model.LocationEventState;
import com.norvira.security.database.dao.LocationEventStateDao;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationEventStateRepository {

    private final LocationEventStateDao locationEventStateDao;

    @Inject
    public LocationEventStateRepository(LocationEventStateDao locationEventStateDao){
        this.locationEventStateDao = locationEventStateDao;
    }

    public LiveData<List<LocationEventState>> getLocationEventStates(){
        return locationEventStateDao.getAll();
    }

    /**
     * Unlike getLocationEventStates, returns a plain list read at call time, so the caller sees no
     * later changes to the table.
     */
    public List<LocationEventState> fetchLocationEventStates(){
        return locationEventStateDao.fetchAll();
    }

}
