/*
 * Room DAO for quick_results: a bulk insert that overwrites rows with equal ids, a delete of every
 * row, and a read of the whole table as a list.
 */
package com.norvira.security.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.norvira.security.api.model.QuickResult;

import java.util.List;

@Dao
public interface QuickResultDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<QuickResult> quickResults);

    @Query("DELETE FROM quick_results")
    void deleteAll();

    @Query("SELECT * FROM quick_results")
    List<QuickResult> fetchAll();

}
