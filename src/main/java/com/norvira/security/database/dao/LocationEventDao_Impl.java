/*
 * Stores LocationEvent objects in the location_events table and reads them back through Room. One
 * insert-or-replace statement writes all 17 columns, and two shared delete statements remove
 * either one row by id or every row. A LiveData query watches a single row by id, and three paging
 * factories list rows by descending id, optionally filtered on the pending or completed flag. On
 * the way in, nested values become strings or timestamps through the converter classes and
 * booleans become 1 or 0. All four read paths undo that mapping by column name, so the insert's
 * column list and the four row-mapping blocks must change together.
 */
package com.norvira.security.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.norvira.security.api.model.GuardMeta;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.Media;
import com.norvira.security.database.converter.DateConverter;
import com.norvira.security.database.converter.ListConverter;
import com.norvira.security.database.converter.LocationConverter;
import com.norvira.security.database.converter.LocationEventStateConverter;
import com.norvira.security.database.converter.LocationEventTypeConverter;
import com.norvira.security.database.converter.LocationZoneConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Every operation runs against the one RoomDatabase passed to the constructor. The LiveData and
 * paged reads stay current because they subscribe to that database's invalidation tracker for the
 * location_events table, so a write through insert or either delete triggers a fresh read.
 */
public class LocationEventDao_Impl implements LocationEventDao {
  /**
   * The database that owns the transactions, the invalidation tracker and the statement pool used
   * by every method below.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the INSERT text and its binding
   * code exist only here.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocationEvent;

  /**
   * SharedSQLiteStatement lets repeated deleteById calls reuse one compiled statement. Each caller
   * must acquire it and then release it after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Same acquire and release contract as the delete-by-id statement, but with no parameters to
   * bind.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The constructor only prepares the insert adapter and the two delete statements; no SQL runs
   * until a method is called.
   */
  public LocationEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below fills the 17 placeholders in the same order as the column list in
    // createQuery. Adding or reordering a column means changing both places, plus each cursor
    // mapping further down.
    this.__insertionAdapterOfLocationEvent = new EntityInsertionAdapter<LocationEvent>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting an event whose id already exists overwrites that whole
        // row instead of failing, so insert also serves as an update. The two guard_meta columns
        // hold the fields of the embedded GuardMeta, named with a prefix.
        return "INSERT OR REPLACE INTO `" + "location_events" + "`(`" + "id" + "`,`" + "notes" + "`,`" + "result" + "`,`" + "location" + "`,`" + "locationEventState" + "`,`" + "locationEventType" + "`,`" + "locationZone" + "`,`" + "files" + "`,`" + "photos" + "`,`" + "isPending" + "`,`" + "isCompleted" + "`,`" + "isCancelled" + "`,`" + "createdAt" + "`,`" + "updatedAt" + "`,`" + "lastRefreshedAt" + "`,`" + "guard_metaacknowledged" + "`,`" + "guard_metaarrived" + "`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEvent value) {
        // The id comes from a primitive long, so it is always bound as a number, never NULL. An
        // event with id 0 is stored under id 0 like any other.
        stmt.bindLong(1, value.getId());
        // A null string column is stored as SQL NULL. Reading it back with getString yields null
        // again, so a null survives the round trip.
        if (value.getNotes() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotes());
        }
        if (value.getResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResult());
        }
        final String _tmp;
        // The location is turned into a string by LocationConverter. Whatever that returns,
        // including null, decides between bindString and bindNull.
        _tmp = LocationConverter.locationToString(value.getLocation());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        // State, type and zone each go through their own converter. The stored text is what the
        // matching stringTo converter receives when the row is read back.
        _tmp_1 = LocationEventStateConverter.locationEventStateToString(value.getLocationEventState());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = LocationEventTypeConverter.locationEventTypeToString(value.getLocationEventType());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = LocationZoneConverter.locationZoneToString(value.getLocationZone());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4;
        // Files and photos share one ListConverter, so both columns use the same string format and
        // are decoded by the same stringToList call.
        _tmp_4 = ListConverter.listToString(value.getFiles());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = ListConverter.listToString(value.getPhotos());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final int _tmp_6;
        // The three flags are stored as 1 for true and 0 for false. The pending and completed
        // queries filter on exactly the value 1, so this encoding and those WHERE clauses must
        // agree.
        _tmp_6 = value.isPending() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isCompleted() ? 1 : 0;
        stmt.bindLong(11, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isCancelled() ? 1 : 0;
        stmt.bindLong(12, _tmp_8);
        final Long _tmp_9;
        // Dates are stored as the Long returned by DateConverter.toTimestamp. A null result
        // becomes SQL NULL, which the readers check with isNull before calling getLong.
        _tmp_9 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_9 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_9);
        }
        final Long _tmp_10;
        _tmp_10 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_10 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_10);
        }
        final Long _tmp_11;
        _tmp_11 = DateConverter.toTimestamp(value.getLastRefreshedAt());
        if (_tmp_11 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_11);
        }
        // A null GuardMeta is written as NULL in both of its columns. The readers treat the case
        // where both columns are NULL as "no GuardMeta", so that pair marks an absent object.
        final GuardMeta _tmpGuard_meta = value.getGuardMeta();
        if (_tmpGuard_meta != null) {
          final int _tmp_12;
          // When GuardMeta is present, both of its booleans are written as 1 or 0. A stored
          // GuardMeta therefore never has both columns NULL and reads back as an object, even when
          // both flags are false.
          _tmp_12 = _tmpGuard_meta.isAcknowledged() ? 1 : 0;
          stmt.bindLong(16, _tmp_12);
          final int _tmp_13;
          _tmp_13 = _tmpGuard_meta.isArrived() ? 1 : 0;
          stmt.bindLong(17, _tmp_13);
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    // Binding the id placeholder is left to deleteById, which binds it again on each call.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_events WHERE id = ?";
        return _query;
      }
    };
    // This statement has no WHERE clause, so it empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_events";
        return _query;
      }
    };
  }

  /**
   * The insert runs inside a transaction. If the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally block rolls the write back; if it succeeds,
   * endTransaction commits it.
   */
  @Override
  public void insert(LocationEvent event) {
    // beginTransaction must pair with the endTransaction in finally. Without that pairing the
    // database would stay inside an open transaction after an exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(long id) {
    // The statement is acquired before the transaction starts. It is released in finally only
    // after endTransaction, so it goes back to the pool on both the success and the failure path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding at index 1 replaces whatever id a previous caller bound to the shared statement.
      _stmt.bindLong(_argIndex, id);
      // The affected-row count is discarded. Deleting an id that does not exist removes zero rows
      // and completes without an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Follows the same acquire, transaction and release order as deleteById, minus the binding
    // step.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Like the single delete, this runs inside the transaction so the table-change notification
      // fires once on commit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<LocationEvent> get(long id) {
    // The SQL and its bound id are fixed when get is called. Every later recompute of the returned
    // LiveData reruns this same query for that id.
    final String _sql = "SELECT * FROM location_events WHERE id = ?";
    // The pooled query is sized for one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // ComputableLiveData runs compute once the LiveData is observed, and again whenever invalidate
    // is called. Each run re-reads the row and posts the new value.
    return new ComputableLiveData<LocationEvent>() {
      // The observer is held in a field because the invalidation tracker keeps only a weak
      // reference to it. This strong reference keeps it alive as long as the LiveData object
      // lives.
      private InvalidationTracker.Observer _observer;

      @Override
      protected LocationEvent compute() {
        // The observer is registered on the first compute only. Later runs skip this block, so
        // repeated recomputes never add duplicate observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("location_events") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to location_events, whichever row it touches, marks this LiveData stale
              // and schedules another compute.
              invalidate();
            }
          };
          // Because the registration is weak, it drops away once this LiveData object becomes
          // unreachable, with no explicit unregister call.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // A fresh cursor is opened on every compute, so the value reflects the table at the time
        // of the recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name rather than by position, so the column order of SELECT *
          // does not matter. A missing column throws IllegalArgumentException instead of reading
          // the wrong data.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfLocationEventState = _cursor.getColumnIndexOrThrow("locationEventState");
          final int _cursorIndexOfLocationEventType = _cursor.getColumnIndexOrThrow("locationEventType");
          final int _cursorIndexOfLocationZone = _cursor.getColumnIndexOrThrow("locationZone");
          final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
          final int _cursorIndexOfPhotos = _cursor.getColumnIndexOrThrow("photos");
          final int _cursorIndexOfIsPending = _cursor.getColumnIndexOrThrow("isPending");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfIsCancelled = _cursor.getColumnIndexOrThrow("isCancelled");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfLastRefreshedAt = _cursor.getColumnIndexOrThrow("lastRefreshedAt");
          final int _cursorIndexOfAcknowledged = _cursor.getColumnIndexOrThrow("guard_metaacknowledged");
          final int _cursorIndexOfArrived = _cursor.getColumnIndexOrThrow("guard_metaarrived");
          final LocationEvent _result;
          // Only the first row is read, and the id filter matches at most one row when id is the
          // table key. If nothing matches, the result is null and observers receive null.
          if(_cursor.moveToFirst()) {
            final GuardMeta _tmpGuard_meta;
            // A GuardMeta is built unless both of its columns are NULL. For example, acknowledged
            // = 1 with arrived = 0 yields an object with acknowledged true and arrived false,
            // while NULL and NULL yield no object at all.
            if (! (_cursor.isNull(_cursorIndexOfAcknowledged) && _cursor.isNull(_cursorIndexOfArrived))) {
              _tmpGuard_meta = new GuardMeta();
              final boolean _tmpAcknowledged;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAcknowledged);
              // Any nonzero value counts as true, not just 1, so 2 also reads as true.
              _tmpAcknowledged = _tmp != 0;
              _tmpGuard_meta.setAcknowledged(_tmpAcknowledged);
              final boolean _tmpArrived;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfArrived);
              _tmpArrived = _tmp_1 != 0;
              _tmpGuard_meta.setArrived(_tmpArrived);
            }  else  {
              _tmpGuard_meta = null;
            }
            // The event is filled field by field through setters, so LocationEvent needs a
            // no-argument constructor and a setter for each mapped column.
            _result = new LocationEvent();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpNotes;
            // getString passes a NULL column through as null rather than failing.
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _result.setNotes(_tmpNotes);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            _result.setResult(_tmpResult);
            // Each converter receives the raw column text, which can be null if null was bound for
            // it on insert. It returns the typed value that is stored on the event.
            _result.setLocation(LocationConverter.stringToLocation(_cursor.getString(_cursorIndexOfLocation)));
            _result.setLocationEventState(LocationEventStateConverter.stringToLocationEventState(_cursor.getString(_cursorIndexOfLocationEventState)));
            _result.setLocationEventType(LocationEventTypeConverter.stringToLocationEventType(_cursor.getString(_cursorIndexOfLocationEventType)));
            _result.setLocationZone(LocationZoneConverter.stringToLocationZone(_cursor.getString(_cursorIndexOfLocationZone)));
            final List<Media> _tmpFiles;
            _tmpFiles = ListConverter.stringToList(_cursor.getString(_cursorIndexOfFiles));
            _result.setFiles(_tmpFiles);
            final List<Media> _tmpPhotos;
            _tmpPhotos = ListConverter.stringToList(_cursor.getString(_cursorIndexOfPhotos));
            _result.setPhotos(_tmpPhotos);
            final boolean _tmpIsPending;
            final int _tmp_2;
            // The boolean columns are read with getInt and no isNull check, and a value of 0 reads
            // as false.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPending);
            _tmpIsPending = _tmp_2 != 0;
            _result.setPending(_tmpIsPending);
            final boolean _tmpIsCompleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_3 != 0;
            _result.setCompleted(_tmpIsCompleted);
            final boolean _tmpIsCancelled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_4 != 0;
            _result.setCancelled(_tmpIsCancelled);
            final Date _tmpCreatedAt;
            final Long _tmp_5;
            // The dates are checked with isNull first because getLong cannot represent NULL. A
            // NULL column reaches DateConverter.toDate as a null Long, not as 0.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_5);
            _result.setCreatedAt(_tmpCreatedAt);
            final Date _tmpUpdatedAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateConverter.toDate(_tmp_6);
            _result.setUpdatedAt(_tmpUpdatedAt);
            final Date _tmpLastRefreshedAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastRefreshedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastRefreshedAt);
            }
            _tmpLastRefreshedAt = DateConverter.toDate(_tmp_7);
            _result.setLastRefreshedAt(_tmpLastRefreshedAt);
            // The GuardMeta decided earlier is attached last, and a null here means both columns
            // were NULL.
            _result.setGuardMeta(_tmpGuard_meta);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even if a lookup or converter
          // throws partway through the row.
          _cursor.close();
        }
      }

      // The query object is reused by every recompute, so it cannot go back to the RoomSQLiteQuery
      // pool after one read. It is released only when this LiveData object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public DataSource.Factory<Integer, LocationEvent> getAll() {
    // Rows come back in descending id order. Paging splits this ordered result into pages using
    // LIMIT and OFFSET.
    final String _sql = "SELECT * FROM location_events ORDER BY id DESC";
    // The query takes no parameters, so it is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create call builds a new data source, and all of them share the one query object
    // acquired above. A new data source appears when paging replaces an invalidated one.
    return new DataSource.Factory<Integer, LocationEvent>() {
      @Override
      public LimitOffsetDataSource<LocationEvent> create() {
        // LimitOffsetDataSource counts the rows and loads pages by wrapping this query with LIMIT
        // and OFFSET. It watches the named table so a write invalidates the source, and false
        // means the page loads are not wrapped in a transaction.
        return new LimitOffsetDataSource<LocationEvent>(__db, _statement, false, "location_events") {
          @Override
          protected List<LocationEvent> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNotes = cursor.getColumnIndexOrThrow("notes");
            final int _cursorIndexOfResult = cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfLocation = cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfLocationEventState = cursor.getColumnIndexOrThrow("locationEventState");
            final int _cursorIndexOfLocationEventType = cursor.getColumnIndexOrThrow("locationEventType");
            final int _cursorIndexOfLocationZone = cursor.getColumnIndexOrThrow("locationZone");
            final int _cursorIndexOfFiles = cursor.getColumnIndexOrThrow("files");
            final int _cursorIndexOfPhotos = cursor.getColumnIndexOrThrow("photos");
            final int _cursorIndexOfIsPending = cursor.getColumnIndexOrThrow("isPending");
            final int _cursorIndexOfIsCompleted = cursor.getColumnIndexOrThrow("isCompleted");
            final int _cursorIndexOfIsCancelled = cursor.getColumnIndexOrThrow("isCancelled");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("createdAt");
            final int _cursorIndexOfUpdatedAt = cursor.getColumnIndexOrThrow("updatedAt");
            final int _cursorIndexOfLastRefreshedAt = cursor.getColumnIndexOrThrow("lastRefreshedAt");
            final int _cursorIndexOfAcknowledged = cursor.getColumnIndexOrThrow("guard_metaacknowledged");
            final int _cursorIndexOfArrived = cursor.getColumnIndexOrThrow("guard_metaarrived");
            // The list is sized up front from the cursor's row count for the current page.
            final List<LocationEvent> _result = new ArrayList<LocationEvent>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row of the page.
            // An empty page returns an empty list.
            while(cursor.moveToNext()) {
              final LocationEvent _item;
              final GuardMeta _tmpGuard_meta;
              // A row gets a GuardMeta under the same rule as in get: absent only when both
              // guard_meta columns are NULL.
              if (! (cursor.isNull(_cursorIndexOfAcknowledged) && cursor.isNull(_cursorIndexOfArrived))) {
                _tmpGuard_meta = new GuardMeta();
                final boolean _tmpAcknowledged;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfAcknowledged);
                _tmpAcknowledged = _tmp != 0;
                _tmpGuard_meta.setAcknowledged(_tmpAcknowledged);
                final boolean _tmpArrived;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfArrived);
                _tmpArrived = _tmp_1 != 0;
                _tmpGuard_meta.setArrived(_tmpArrived);
              }  else  {
                _tmpGuard_meta = null;
              }
              // A new LocationEvent is created for each row, so no mutable object is shared
              // between list items.
              _item = new LocationEvent();
              _item.setId(cursor.getLong(_cursorIndexOfId));
              final String _tmpNotes;
              _tmpNotes = cursor.getString(_cursorIndexOfNotes);
              _item.setNotes(_tmpNotes);
              final String _tmpResult;
              _tmpResult = cursor.getString(_cursorIndexOfResult);
              _item.setResult(_tmpResult);
              // The decoding steps repeat the ones in get, and a change to the stored format must
              // be mirrored in all four mapping blocks.
              _item.setLocation(LocationConverter.stringToLocation(cursor.getString(_cursorIndexOfLocation)));
              _item.setLocationEventState(LocationEventStateConverter.stringToLocationEventState(cursor.getString(_cursorIndexOfLocationEventState)));
              _item.setLocationEventType(LocationEventTypeConverter.stringToLocationEventType(cursor.getString(_cursorIndexOfLocationEventType)));
              _item.setLocationZone(LocationZoneConverter.stringToLocationZone(cursor.getString(_cursorIndexOfLocationZone)));
              final List<Media> _tmpFiles;
              _tmpFiles = ListConverter.stringToList(cursor.getString(_cursorIndexOfFiles));
              _item.setFiles(_tmpFiles);
              final List<Media> _tmpPhotos;
              _tmpPhotos = ListConverter.stringToList(cursor.getString(_cursorIndexOfPhotos));
              _item.setPhotos(_tmpPhotos);
              final boolean _tmpIsPending;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsPending);
              _tmpIsPending = _tmp_2 != 0;
              _item.setPending(_tmpIsPending);
              final boolean _tmpIsCompleted;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsCompleted);
              _tmpIsCompleted = _tmp_3 != 0;
              _item.setCompleted(_tmpIsCompleted);
              final boolean _tmpIsCancelled;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsCancelled);
              _tmpIsCancelled = _tmp_4 != 0;
              _item.setCancelled(_tmpIsCancelled);
              final Date _tmpCreatedAt;
              final Long _tmp_5;
              // As in get, a NULL timestamp turns into a null Date rather than the epoch.
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = DateConverter.toDate(_tmp_5);
              _item.setCreatedAt(_tmpCreatedAt);
              final Date _tmpUpdatedAt;
              final Long _tmp_6;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateConverter.toDate(_tmp_6);
              _item.setUpdatedAt(_tmpUpdatedAt);
              final Date _tmpLastRefreshedAt;
              final Long _tmp_7;
              if (cursor.isNull(_cursorIndexOfLastRefreshedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getLong(_cursorIndexOfLastRefreshedAt);
              }
              _tmpLastRefreshedAt = DateConverter.toDate(_tmp_7);
              _item.setLastRefreshedAt(_tmpLastRefreshedAt);
              _item.setGuardMeta(_tmpGuard_meta);
              // Items are appended in cursor order, which keeps the descending-id order of the
              // page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LocationEvent> getPending() {
    // The filter matches the 1 that bind writes for a true isPending. Rows whose flag is 0 or NULL
    // are left out.
    final String _sql = "SELECT * FROM location_events WHERE isPending = 1 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LocationEvent>() {
      @Override
      public LimitOffsetDataSource<LocationEvent> create() {
        // Invalidation watches the whole table, so any write, even to rows that are not pending,
        // rebuilds the pending pages.
        return new LimitOffsetDataSource<LocationEvent>(__db, _statement, false, "location_events") {
          @Override
          protected List<LocationEvent> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNotes = cursor.getColumnIndexOrThrow("notes");
            final int _cursorIndexOfResult = cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfLocation = cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfLocationEventState = cursor.getColumnIndexOrThrow("locationEventState");
            final int _cursorIndexOfLocationEventType = cursor.getColumnIndexOrThrow("locationEventType");
            final int _cursorIndexOfLocationZone = cursor.getColumnIndexOrThrow("locationZone");
            final int _cursorIndexOfFiles = cursor.getColumnIndexOrThrow("files");
            final int _cursorIndexOfPhotos = cursor.getColumnIndexOrThrow("photos");
            final int _cursorIndexOfIsPending = cursor.getColumnIndexOrThrow("isPending");
            final int _cursorIndexOfIsCompleted = cursor.getColumnIndexOrThrow("isCompleted");
            final int _cursorIndexOfIsCancelled = cursor.getColumnIndexOrThrow("isCancelled");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("createdAt");
            final int _cursorIndexOfUpdatedAt = cursor.getColumnIndexOrThrow("updatedAt");
            final int _cursorIndexOfLastRefreshedAt = cursor.getColumnIndexOrThrow("lastRefreshedAt");
            final int _cursorIndexOfAcknowledged = cursor.getColumnIndexOrThrow("guard_metaacknowledged");
            final int _cursorIndexOfArrived = cursor.getColumnIndexOrThrow("guard_metaarrived");
            // The size comes from the filtered page cursor, so it counts only pending rows.
            final List<LocationEvent> _result = new ArrayList<LocationEvent>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LocationEvent _item;
              final GuardMeta _tmpGuard_meta;
              // The guard_meta null rule is the same here, so pending rows written with a null
              // GuardMeta come back without one.
              if (! (cursor.isNull(_cursorIndexOfAcknowledged) && cursor.isNull(_cursorIndexOfArrived))) {
                _tmpGuard_meta = new GuardMeta();
                final boolean _tmpAcknowledged;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfAcknowledged);
                _tmpAcknowledged = _tmp != 0;
                _tmpGuard_meta.setAcknowledged(_tmpAcknowledged);
                final boolean _tmpArrived;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfArrived);
                _tmpArrived = _tmp_1 != 0;
                _tmpGuard_meta.setArrived(_tmpArrived);
              }  else  {
                _tmpGuard_meta = null;
              }
              _item = new LocationEvent();
              _item.setId(cursor.getLong(_cursorIndexOfId));
              final String _tmpNotes;
              _tmpNotes = cursor.getString(_cursorIndexOfNotes);
              _item.setNotes(_tmpNotes);
              final String _tmpResult;
              _tmpResult = cursor.getString(_cursorIndexOfResult);
              _item.setResult(_tmpResult);
              _item.setLocation(LocationConverter.stringToLocation(cursor.getString(_cursorIndexOfLocation)));
              _item.setLocationEventState(LocationEventStateConverter.stringToLocationEventState(cursor.getString(_cursorIndexOfLocationEventState)));
              _item.setLocationEventType(LocationEventTypeConverter.stringToLocationEventType(cursor.getString(_cursorIndexOfLocationEventType)));
              _item.setLocationZone(LocationZoneConverter.stringToLocationZone(cursor.getString(_cursorIndexOfLocationZone)));
              final List<Media> _tmpFiles;
              _tmpFiles = ListConverter.stringToList(cursor.getString(_cursorIndexOfFiles));
              _item.setFiles(_tmpFiles);
              final List<Media> _tmpPhotos;
              _tmpPhotos = ListConverter.stringToList(cursor.getString(_cursorIndexOfPhotos));
              _item.setPhotos(_tmpPhotos);
              final boolean _tmpIsPending;
              final int _tmp_2;
              // isPending is still read from the row, and for every row this query returns it
              // reads as true.
              _tmp_2 = cursor.getInt(_cursorIndexOfIsPending);
              _tmpIsPending = _tmp_2 != 0;
              _item.setPending(_tmpIsPending);
              final boolean _tmpIsCompleted;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsCompleted);
              _tmpIsCompleted = _tmp_3 != 0;
              _item.setCompleted(_tmpIsCompleted);
              final boolean _tmpIsCancelled;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsCancelled);
              _tmpIsCancelled = _tmp_4 != 0;
              _item.setCancelled(_tmpIsCancelled);
              final Date _tmpCreatedAt;
              final Long _tmp_5;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = DateConverter.toDate(_tmp_5);
              _item.setCreatedAt(_tmpCreatedAt);
              final Date _tmpUpdatedAt;
              final Long _tmp_6;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateConverter.toDate(_tmp_6);
              _item.setUpdatedAt(_tmpUpdatedAt);
              final Date _tmpLastRefreshedAt;
              final Long _tmp_7;
              if (cursor.isNull(_cursorIndexOfLastRefreshedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getLong(_cursorIndexOfLastRefreshedAt);
              }
              _tmpLastRefreshedAt = DateConverter.toDate(_tmp_7);
              _item.setLastRefreshedAt(_tmpLastRefreshedAt);
              _item.setGuardMeta(_tmpGuard_meta);
              // The filtered list keeps the same newest-id-first order as the unfiltered one.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LocationEvent> getCompleted() {
    // The filter matches only rows whose isCompleted is stored as 1. Nothing prevents a row from
    // also having isPending = 1, so it can appear in both pending and completed listings.
    final String _sql = "SELECT * FROM location_events WHERE isCompleted = 1 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LocationEvent>() {
      @Override
      public LimitOffsetDataSource<LocationEvent> create() {
        // This source watches the same table as the other factories, so any insert or delete
        // rebuilds the completed pages too.
        return new LimitOffsetDataSource<LocationEvent>(__db, _statement, false, "location_events") {
          @Override
          protected List<LocationEvent> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNotes = cursor.getColumnIndexOrThrow("notes");
            final int _cursorIndexOfResult = cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfLocation = cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfLocationEventState = cursor.getColumnIndexOrThrow("locationEventState");
            final int _cursorIndexOfLocationEventType = cursor.getColumnIndexOrThrow("locationEventType");
            final int _cursorIndexOfLocationZone = cursor.getColumnIndexOrThrow("locationZone");
            final int _cursorIndexOfFiles = cursor.getColumnIndexOrThrow("files");
            final int _cursorIndexOfPhotos = cursor.getColumnIndexOrThrow("photos");
            final int _cursorIndexOfIsPending = cursor.getColumnIndexOrThrow("isPending");
            final int _cursorIndexOfIsCompleted = cursor.getColumnIndexOrThrow("isCompleted");
            final int _cursorIndexOfIsCancelled = cursor.getColumnIndexOrThrow("isCancelled");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("createdAt");
            final int _cursorIndexOfUpdatedAt = cursor.getColumnIndexOrThrow("updatedAt");
            final int _cursorIndexOfLastRefreshedAt = cursor.getColumnIndexOrThrow("lastRefreshedAt");
            final int _cursorIndexOfAcknowledged = cursor.getColumnIndexOrThrow("guard_metaacknowledged");
            final int _cursorIndexOfArrived = cursor.getColumnIndexOrThrow("guard_metaarrived");
            // The size comes from the completed page cursor, so it counts only completed rows.
            final List<LocationEvent> _result = new ArrayList<LocationEvent>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LocationEvent _item;
              final GuardMeta _tmpGuard_meta;
              // Completed rows decode GuardMeta by the same both-NULL rule.
              if (! (cursor.isNull(_cursorIndexOfAcknowledged) && cursor.isNull(_cursorIndexOfArrived))) {
                _tmpGuard_meta = new GuardMeta();
                final boolean _tmpAcknowledged;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfAcknowledged);
                _tmpAcknowledged = _tmp != 0;
                _tmpGuard_meta.setAcknowledged(_tmpAcknowledged);
                final boolean _tmpArrived;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfArrived);
                _tmpArrived = _tmp_1 != 0;
                _tmpGuard_meta.setArrived(_tmpArrived);
              }  else  {
                _tmpGuard_meta = null;
              }
              _item = new LocationEvent();
              _item.setId(cursor.getLong(_cursorIndexOfId));
              final String _tmpNotes;
              _tmpNotes = cursor.getString(_cursorIndexOfNotes);
              _item.setNotes(_tmpNotes);
              final String _tmpResult;
              _tmpResult = cursor.getString(_cursorIndexOfResult);
              _item.setResult(_tmpResult);
              _item.setLocation(LocationConverter.stringToLocation(cursor.getString(_cursorIndexOfLocation)));
              _item.setLocationEventState(LocationEventStateConverter.stringToLocationEventState(cursor.getString(_cursorIndexOfLocationEventState)));
              _item.setLocationEventType(LocationEventTypeConverter.stringToLocationEventType(cursor.getString(_cursorIndexOfLocationEventType)));
              _item.setLocationZone(LocationZoneConverter.stringToLocationZone(cursor.getString(_cursorIndexOfLocationZone)));
              final List<Media> _tmpFiles;
              _tmpFiles = ListConverter.stringToList(cursor.getString(_cursorIndexOfFiles));
              _item.setFiles(_tmpFiles);
              final List<Media> _tmpPhotos;
              _tmpPhotos = ListConverter.stringToList(cursor.getString(_cursorIndexOfPhotos));
              _item.setPhotos(_tmpPhotos);
              final boolean _tmpIsPending;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsPending);
              _tmpIsPending = _tmp_2 != 0;
              _item.setPending(_tmpIsPending);
              final boolean _tmpIsCompleted;
              final int _tmp_3;
              // isCompleted is still read from the row, and for every row this query returns it
              // reads as true.
              _tmp_3 = cursor.getInt(_cursorIndexOfIsCompleted);
              _tmpIsCompleted = _tmp_3 != 0;
              _item.setCompleted(_tmpIsCompleted);
              final boolean _tmpIsCancelled;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsCancelled);
              _tmpIsCancelled = _tmp_4 != 0;
              _item.setCancelled(_tmpIsCancelled);
              final Date _tmpCreatedAt;
              final Long _tmp_5;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              // Null timestamps become null Dates, as in the other readers.
              _tmpCreatedAt = DateConverter.toDate(_tmp_5);
              _item.setCreatedAt(_tmpCreatedAt);
              final Date _tmpUpdatedAt;
              final Long _tmp_6;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateConverter.toDate(_tmp_6);
              _item.setUpdatedAt(_tmpUpdatedAt);
              final Date _tmpLastRefreshedAt;
              final Long _tmp_7;
              if (cursor.isNull(_cursorIndexOfLastRefreshedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getLong(_cursorIndexOfLastRefreshedAt);
              }
              _tmpLastRefreshedAt = DateConverter.toDate(_tmp_7);
              _item.setLastRefreshedAt(_tmpLastRefreshedAt);
              _item.setGuardMeta(_tmpGuard_meta);
              // Appending in cursor order keeps the newest-id-first order inside each page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
