/*
 * Implements LocationEventStateDao on a RoomDatabase. insertAll runs one reusable INSERT OR
 * REPLACE adapter inside a transaction, and deleteAll runs one shared DELETE statement inside a
 * transaction. Both reads turn each cursor row into a LocationEventState by its id, name and
 * colour columns. getAll hands the query to ComputableLiveData, which reruns it whenever the
 * invalidation tracker reports a write to location_event_states; fetchAll runs it once on the
 * calling thread.
 */
package com.norvira.security.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.norvira.security.api.model.LocationEventState;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LocationEventStateDao_Impl implements LocationEventStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLocationEventState;

  /**
   * This DELETE statement is shared across calls, so each acquire must be matched by a release for
   * the next call to reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationEventStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationEventState = new EntityInsertionAdapter<LocationEventState>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE carries out the DAO's REPLACE strategy: a state whose id is already stored
        // overwrites that row.
        return "INSERT OR REPLACE INTO `" + "location_event_states" + "`(`" + "id" + "`,`" + "name" + "`,`" + "colour" + "`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEventState value) {
        // Bind positions start at 1 and follow the column order above: id, then name, then colour.
        stmt.bindLong(1, value.getId());
        // A null name or colour is bound as SQL NULL rather than being passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getColour() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColour());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_event_states";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<LocationEventState> locationEventStates) {
    // The whole list goes into one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row, so the list is stored all or nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationEventState.insert(locationEventStates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so the shared statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LocationEventState>> getAll() {
    final String _sql = "SELECT * FROM location_event_states";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<LocationEventState>>() {
      // The observer is set on the first compute only, so each LiveData registers one observer
      // however often compute reruns.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LocationEventState> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("location_event_states") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data as stale, so ComputableLiveData runs compute again and publishes a
              // fresh list.
              invalidate();
            }
          };
          // Weak registration lets the tracker drop the observer once this LiveData becomes
          // unreachable, rather than keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong one.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfColour = _cursor.getColumnIndexOrThrow("colour");
          // The list is sized to the row count; an empty table gives an empty list, not null.
          final List<LocationEventState> _result = new ArrayList<LocationEventState>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocationEventState _item;
            _item = new LocationEventState();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpColour;
            _tmpColour = _cursor.getString(_cursorIndexOfColour);
            _item.setColour(_tmpColour);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this object is collected, because compute may rerun the
        // query after every change.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<LocationEventState> fetchAll() {
    final String _sql = "SELECT * FROM location_event_states";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfColour = _cursor.getColumnIndexOrThrow("colour");
      final List<LocationEventState> _result = new ArrayList<LocationEventState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationEventState _item;
        _item = new LocationEventState();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpColour;
        _tmpColour = _cursor.getString(_cursorIndexOfColour);
        _item.setColour(_tmpColour);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getAll, this releases the query as soon as the single read ends.
      _statement.release();
    }
  }
}
