/*
 * Room DAO for location_events: a one-row insert, deletes by id or of all rows, a LiveData of one
 * event by id, and paged sources ordered by id, highest first, for all, pending or completed
 * events.
 */
package com.norvira.security.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.norvira.security.api.model.LocationEvent;

@Dao
public interface LocationEventDao {

    /**
     * REPLACE makes inserting an event with an existing id overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocationEvent event);

    @Query("DELETE FROM location_events WHERE id = :id")
    void deleteById(long id);

    @Query("DELETE FROM location_events")
    void deleteAll();

    @Query("SELECT * FROM location_events WHERE id = :id")
    LiveData<LocationEvent> get(long id);

    @Query("SELECT * FROM location_events ORDER BY id DESC")
    DataSource.Factory<Integer, LocationEvent> getAll();

    /**
     * isPending = 1 matches rows whose flag is stored as true; isCompleted below works the same
     * way.
     */
    @Query("SELECT * FROM location_events WHERE isPending = 1 ORDER BY id DESC")
    DataSource.Factory<Integer, LocationEvent> getPending();

    @Query("SELECT * FROM location_events WHERE isCompleted = 1 ORDER BY id DESC")
    DataSource.Factory<Integer, LocationEvent> getCompleted();

}
