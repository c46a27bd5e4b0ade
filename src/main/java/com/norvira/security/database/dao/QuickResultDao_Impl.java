/*
 * Implements QuickResultDao on a RoomDatabase. insertAll writes the list through one INSERT OR
 * REPLACE adapter inside a transaction, deleteAll runs a shared DELETE statement, and fetchAll
 * reads every row once into QuickResult objects by the id and result columns.
 */
package com.norvira.security.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.norvira.security.api.model.QuickResult;

import java.util.ArrayList;
import java.util.List;

public class QuickResultDao_Impl implements QuickResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQuickResult;

  /**
   * This statement is shared between deleteAll calls, and each acquire is paired with a release in
   * finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuickResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuickResult = new EntityInsertionAdapter<QuickResult>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `" + "quick_results" + "`(`" + "id" + "`,`" + "result" + "`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickResult value) {
        // Position 1 takes the id and position 2 the result, in the column order of the query
        // above; a null result is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getResult() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResult());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quick_results";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<QuickResult> quickResults) {
    // The transaction makes the list all or nothing: a failing row leaves setTransactionSuccessful
    // unreached, so endTransaction undoes the earlier rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuickResult.insert(quickResults);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is released only after endTransaction, even when the delete fails.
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
  public List<QuickResult> fetchAll() {
    final String _sql = "SELECT * FROM quick_results";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
      // The list is presized to the row count; an empty table gives an empty list.
      final List<QuickResult> _result = new ArrayList<QuickResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuickResult _item;
        _item = new QuickResult();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        _item.setResult(_tmpResult);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after the read, so the query object can be reused.
      _statement.release();
    }
  }
}
