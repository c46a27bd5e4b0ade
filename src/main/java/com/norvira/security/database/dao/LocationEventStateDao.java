/*
 * Room DAO for location_event_states: a bulk insert that overwrites rows with equal ids, a delete
 * of all rows, and the full table either as LiveData that updates on change or as a list read
 * once.
 */
package com.norvira.security.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.norvira.security.api.model.LocationEventState;

import java.util.List;

@Dao
public interface LocationEventStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LocationEventState> locationEventStates);

    @Query("DELETE FROM location_event_states")
    void deleteAll();

    @Query("SELECT * FROM location_event_states")
    LiveData<List<LocationEventState>> getAll();

    @Query("SELECT * FROM location_event_states")
    List<LocationEventState> fetchAll();

}
