/*
 * Implements the database class on top of RoomOpenHelper. When the database file is opened, the
 * delegate creates or drops the four entity tables and room_master_table, and checks each table's
 * schema after a migration. It also initialises the invalidation tracker on open. clearAllTables
 * empties every table in one transaction, then compacts the file. Each DAO getter builds its DAO
 * on first use and caches it, so later calls return the same instance.
 */
package com.norvira.security.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.norvira.security.database.dao.LocationEventDao;
import com.norvira.security.database.dao.LocationEventDao_Impl;
import com.norvira.security.database.dao.LocationEventStateDao;
import com.norvira.security.database.dao.LocationEventStateDao_Impl;
import com.norvira.security.database.dao.QuickResultDao;
import com.norvira.security.database.dao.QuickResultDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class Database_Impl extends Database {
  /**
   * The DAO caches are volatile so that the unlocked first read in each getter sees a fully
   * constructed DAO published by another thread.
   */
  private volatile LocationEventDao _locationEventDao;

  private volatile LocationEventStateDao _locationEventStateDao;

  private volatile QuickResultDao _quickResultDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 3 matches the annotation on Database. RoomOpenHelper compares the two
    // strings after the delegate with the identity_hash stored in room_master_table, and it
    // rejects an existing file whose stored hash matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is id, and the three is* flags are NOT NULL. Every other column,
        // including the timestamp columns, may hold NULL, and validateMigration below expects
        // exactly these nullability rules.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_events` (`id` INTEGER NOT NULL, `notes` TEXT, `result` TEXT, `location` TEXT, `locationEventState` TEXT, `locationEventType` TEXT, `locationZone` TEXT, `files` TEXT, `photos` TEXT, `isPending` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isCancelled` INTEGER NOT NULL, `createdAt` INTEGER, `updatedAt` INTEGER, `lastRefreshedAt` INTEGER, `guard_metaacknowledged` INTEGER, `guard_metaarrived` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_event_states` (`id` INTEGER NOT NULL, `name` TEXT, `colour` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_event_types` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quick_results` (`id` INTEGER NOT NULL, `result` TEXT, PRIMARY KEY(`id`))");
        // Room keeps one row, id 42, holding the identity hash; INSERT OR REPLACE overwrites it,
        // so recreating the tables never leaves a duplicate row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1e6a06169dbffc687acf57243d96ba3d\")");
      }

      // Only the four entity tables are dropped; room_master_table stays and is rewritten when
      // createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `location_events`");
        _db.execSQL("DROP TABLE IF EXISTS `location_event_states`");
        _db.execSQL("DROP TABLE IF EXISTS `location_event_types`");
        _db.execSQL("DROP TABLE IF EXISTS `quick_results`");
      }

      // Runs after the tables are created and forwards the event to any callbacks registered on
      // the database; with none registered, nothing happens.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is assigned before the invalidation tracker is initialised, and before user
      // callbacks run, so that both can use the open connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // For each table, builds the expected TableInfo and compares it with what TableInfo.read
      // finds in the file. The first mismatch throws IllegalStateException with both descriptions.
      // A Column takes a name, a type, a not-null flag and a position in the primary key. For
      // example, id is INTEGER, not null, at key position 1, while a 0 marks a column that is not
      // part of the key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 17 equals the number of location_events columns put below.
        final HashMap<String, TableInfo.Column> _columnsLocationEvents = new HashMap<String, TableInfo.Column>(17);
        _columnsLocationEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocationEvents.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsLocationEvents.put("result", new TableInfo.Column("result", "TEXT", false, 0));
        _columnsLocationEvents.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsLocationEvents.put("locationEventState", new TableInfo.Column("locationEventState", "TEXT", false, 0));
        _columnsLocationEvents.put("locationEventType", new TableInfo.Column("locationEventType", "TEXT", false, 0));
        _columnsLocationEvents.put("locationZone", new TableInfo.Column("locationZone", "TEXT", false, 0));
        _columnsLocationEvents.put("files", new TableInfo.Column("files", "TEXT", false, 0));
        _columnsLocationEvents.put("photos", new TableInfo.Column("photos", "TEXT", false, 0));
        _columnsLocationEvents.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0));
        _columnsLocationEvents.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0));
        _columnsLocationEvents.put("isCancelled", new TableInfo.Column("isCancelled", "INTEGER", true, 0));
        _columnsLocationEvents.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsLocationEvents.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsLocationEvents.put("lastRefreshedAt", new TableInfo.Column("lastRefreshedAt", "INTEGER", false, 0));
        _columnsLocationEvents.put("guard_metaacknowledged", new TableInfo.Column("guard_metaacknowledged", "INTEGER", false, 0));
        _columnsLocationEvents.put("guard_metaarrived", new TableInfo.Column("guard_metaarrived", "INTEGER", false, 0));
        // The foreign key set is empty, so the comparison expects none in the existing table. The
        // same applies to the empty index set where TableInfo compares indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationEvents = new TableInfo("location_events", _columnsLocationEvents, _foreignKeysLocationEvents, _indicesLocationEvents);
        final TableInfo _existingLocationEvents = TableInfo.read(_db, "location_events");
        if (! _infoLocationEvents.equals(_existingLocationEvents)) {
          throw new IllegalStateException("Migration didn't properly handle location_events(com.norvira.security.api.model.LocationEvent).\n"
                  + " Expected:\n" + _infoLocationEvents + "\n"
                  + " Found:\n" + _existingLocationEvents);
        }
        // location_event_states expects id, name and colour, with only id not null.
        final HashMap<String, TableInfo.Column> _columnsLocationEventStates = new HashMap<String, TableInfo.Column>(3);
        _columnsLocationEventStates.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocationEventStates.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLocationEventStates.put("colour", new TableInfo.Column("colour", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationEventStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationEventStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationEventStates = new TableInfo("location_event_states", _columnsLocationEventStates, _foreignKeysLocationEventStates, _indicesLocationEventStates);
        final TableInfo _existingLocationEventStates = TableInfo.read(_db, "location_event_states");
        if (! _infoLocationEventStates.equals(_existingLocationEventStates)) {
          throw new IllegalStateException("Migration didn't properly handle location_event_states(com.norvira.security.api.model.LocationEventState).\n"
                  + " Expected:\n" + _infoLocationEventStates + "\n"
                  + " Found:\n" + _existingLocationEventStates);
        }
        // location_event_types and quick_results, below, each expect only an id key and one
        // nullable TEXT column.
        final HashMap<String, TableInfo.Column> _columnsLocationEventTypes = new HashMap<String, TableInfo.Column>(2);
        _columnsLocationEventTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocationEventTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationEventTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationEventTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationEventTypes = new TableInfo("location_event_types", _columnsLocationEventTypes, _foreignKeysLocationEventTypes, _indicesLocationEventTypes);
        final TableInfo _existingLocationEventTypes = TableInfo.read(_db, "location_event_types");
        if (! _infoLocationEventTypes.equals(_existingLocationEventTypes)) {
          throw new IllegalStateException("Migration didn't properly handle location_event_types(com.norvira.security.api.model.LocationEventType).\n"
                  + " Expected:\n" + _infoLocationEventTypes + "\n"
                  + " Found:\n" + _existingLocationEventTypes);
        }
        final HashMap<String, TableInfo.Column> _columnsQuickResults = new HashMap<String, TableInfo.Column>(2);
        _columnsQuickResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuickResults.put("result", new TableInfo.Column("result", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuickResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuickResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuickResults = new TableInfo("quick_results", _columnsQuickResults, _foreignKeysQuickResults, _indicesQuickResults);
        final TableInfo _existingQuickResults = TableInfo.read(_db, "quick_results");
        if (! _infoQuickResults.equals(_existingQuickResults)) {
          throw new IllegalStateException("Migration didn't properly handle quick_results(com.norvira.security.api.model.QuickResult).\n"
                  + " Expected:\n" + _infoQuickResults + "\n"
                  + " Found:\n" + _existingQuickResults);
        }
      }
    }, "1e6a06169dbffc687acf57243d96ba3d", "76f254bebcec9faa3ca3c7dc00a84bfb");
    // configuration.name chooses the database file, and the callback above is what creates,
    // migrates and validates it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite open helper implementation is
    // used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables; the tracker reports writes to them to registered
    // observers.
    return new InvalidationTracker(this, "location_events","location_event_states","location_event_types","quick_results");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the configuration permits main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `location_events`");
      _db.execSQL("DELETE FROM `location_event_states`");
      _db.execSQL("DELETE FROM `location_event_types`");
      _db.execSQL("DELETE FROM `quick_results`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a DELETE throws, which rolls the transaction back because
      // setTransactionSuccessful was never reached.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file before VACUUM rebuilds it;
      // the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read serves the common case, and the second check under
   * the lock ensures that only one LocationEventDao_Impl is ever created. The two getters below
   * follow the same pattern.
   */
  @Override
  public LocationEventDao locationEventDao() {
    if (_locationEventDao != null) {
      return _locationEventDao;
    } else {
      synchronized(this) {
        if(_locationEventDao == null) {
          _locationEventDao = new LocationEventDao_Impl(this);
        }
        return _locationEventDao;
      }
    }
  }

  @Override
  public LocationEventStateDao locationEventStateDao() {
    if (_locationEventStateDao != null) {
      return _locationEventStateDao;
    } else {
      synchronized(this) {
        if(_locationEventStateDao == null) {
          _locationEventStateDao = new LocationEventStateDao_Impl(this);
        }
        return _locationEventStateDao;
      }
    }
  }

  @Override
  public QuickResultDao quickResultDao() {
    if (_quickResultDao != null) {
      return _quickResultDao;
    } else {
      synchronized(this) {
        if(_quickResultDao == null) {
          _quickResultDao = new QuickResultDao_Impl(this);
        }
        return _quickResultDao;
      }
    }
  }
}
