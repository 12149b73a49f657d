/*
 * Persists MyChasDramaBean records in the chas_drama table, storing each bean's sortId and id in
 * the sortId and dramaId columns and flattening its nested DPDrama into ten more columns. Writes
 * go through three statement adapters built once in the constructor, and insert, update and delete
 * each run one adapter call inside its own transaction on the shared RoomDatabase. Reads run a
 * query through DBUtil, copy cursor rows back into beans, and close the cursor and release the
 * pooled query in a finally block. A DPDrama is rebuilt only when at least one of its ten columns
 * is non-null, so null data survives a write and a later read as null.
 */
package com.jk.shortplay.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.sdk.dp.DPDrama;
import com.jk.shortplay.bean.MyChasDramaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements MyChasDramaDao against one RoomDatabase; every method first calls
 * assertNotSuspendingTransaction, so each check runs before any statement or transaction starts.
 */
public final class MyChasDramaDao_Impl implements MyChasDramaDao {
  /**
   * Shared by the three adapters and all query methods; it supplies transactions, compiled
   * statements and cursors.
   */
  private final RoomDatabase __db;

  /**
   * Compiles its INSERT OR REPLACE statement and rebinds it for each bean passed to insert.
   */
  private final EntityInsertionAdapter<MyChasDramaBean> __insertionAdapterOfMyChasDramaBean;

  /**
   * Binds only sortId, so a bean's other fields play no part in choosing which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<MyChasDramaBean> __deletionAdapterOfMyChasDramaBean;

  /**
   * Rewrites every column of the row whose sortId equals the bean's sortId.
   */
  private final EntityDeletionOrUpdateAdapter<MyChasDramaBean> __updateAdapterOfMyChasDramaBean;

  public MyChasDramaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyChasDramaBean = new EntityInsertionAdapter<MyChasDramaBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound sortId of 0 into NULL, so sortId 0 is never stored as the
        // literal 0, while sortId 7 is stored as 7. OR REPLACE makes a row that conflicts on a
        // unique or primary key replace the old row instead of failing.
        return "INSERT OR REPLACE INTO `chas_drama` (`sortId`,`dramaId`,`id`,`title`,`coverImage`,`status`,`total`,`index`,`type`,`desc`,`scriptName`,`scriptAuthor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MyChasDramaBean value) {
        // Parameter order must match the column list in createQuery: 1 is sortId, 2 is the bean's
        // id going into dramaId, and 3 to 12 are the DPDrama fields.
        statement.bindLong(1, value.getSortId());
        statement.bindLong(2, value.getId());
        // Read once so the null check and every field read below use the same object.
        final DPDrama _tmpData = value.getData();
        // Reference fields bind NULL when null, but id, status, total and index are primitives and
        // always bind a number, so non-null data always leaves the id column non-null, which the
        // readers rely on to rebuild it.
        if (_tmpData != null) {
          statement.bindLong(3, _tmpData.id);
          if (_tmpData.title == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpData.title);
          }
          if (_tmpData.coverImage == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpData.coverImage);
          }
          statement.bindLong(6, _tmpData.status);
          statement.bindLong(7, _tmpData.total);
          statement.bindLong(8, _tmpData.index);
          if (_tmpData.type == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpData.type);
          }
          if (_tmpData.desc == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpData.desc);
          }
          if (_tmpData.scriptName == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpData.scriptName);
          }
          if (_tmpData.scriptAuthor == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpData.scriptAuthor);
          }
        } else {
          // Null data is stored as ten NULL columns; the readers treat exactly this all-NULL
          // pattern as null data.
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
      }
    };
    // Matches on sortId alone; a bean whose sortId matches no row deletes nothing and raises no
    // error.
    this.__deletionAdapterOfMyChasDramaBean = new EntityDeletionOrUpdateAdapter<MyChasDramaBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chas_drama` WHERE `sortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MyChasDramaBean value) {
        statement.bindLong(1, value.getSortId());
      }
    };
    this.__updateAdapterOfMyChasDramaBean = new EntityDeletionOrUpdateAdapter<MyChasDramaBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. Parameter 1 sets sortId to the
        // same value used in the WHERE, so the key never changes; if no row has that sortId, the
        // table is left unchanged.
        return "UPDATE OR ABORT `chas_drama` SET `sortId` = ?,`dramaId` = ?,`id` = ?,`title` = ?,`coverImage` = ?,`status` = ?,`total` = ?,`index` = ?,`type` = ?,`desc` = ?,`scriptName` = ?,`scriptAuthor` = ? WHERE `sortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MyChasDramaBean value) {
        // Same layout as the insert binding for parameters 1 to 12, except that sortId is bound as
        // it is, without the nullif mapping of 0.
        statement.bindLong(1, value.getSortId());
        statement.bindLong(2, value.getId());
        final DPDrama _tmpData = value.getData();
        if (_tmpData != null) {
          statement.bindLong(3, _tmpData.id);
          if (_tmpData.title == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpData.title);
          }
          if (_tmpData.coverImage == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpData.coverImage);
          }
          statement.bindLong(6, _tmpData.status);
          statement.bindLong(7, _tmpData.total);
          statement.bindLong(8, _tmpData.index);
          if (_tmpData.type == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpData.type);
          }
          if (_tmpData.desc == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpData.desc);
          }
          if (_tmpData.scriptName == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpData.scriptName);
          }
          if (_tmpData.scriptAuthor == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpData.scriptAuthor);
          }
        } else {
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // Parameter 13 is the WHERE key and carries the same value as parameter 1.
        statement.bindLong(13, value.getSortId());
      }
    };
  }

  @Override
  public void insert(final MyChasDramaBean myChasDramaBean) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyChasDramaBean.insert(myChasDramaBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MyChasDramaBean myChasDramaBean) {
    // Same transaction pattern as insert; only the bean's sortId reaches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMyChasDramaBean.handle(myChasDramaBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MyChasDramaBean myChasDramaBean) {
    // Same transaction pattern as insert; the row count that handle returns is discarded, so a
    // missed update is silent.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMyChasDramaBean.handle(myChasDramaBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MyChasDramaBean findById(final long id) {
    // Looks up by the dramaId column, which holds the bean's id, not DPDrama.id. Only the first
    // row is read, so other rows sharing that dramaId are ignored; no matching row gives null.
    final String _sql = "SELECT * FROM chas_drama WHERE dramaId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name, and getColumnIndexOrThrow throws if the result lacks any of
      // these columns.
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      // _cursorIndexOfId is the dramaId column and _cursorIndexOfId_1 is the id column; the two
      // are easy to swap.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaId");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptName");
      final int _cursorIndexOfScriptAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptAuthor");
      final MyChasDramaBean _result;
      if (_cursor.moveToFirst()) {
        final DPDrama _tmpData;
        // One non-null column among the ten is enough to build a DPDrama; only a row whose ten
        // columns are all NULL yields null data, matching how bind stores null data.
        if (!_cursor.isNull(_cursorIndexOfId_1) || !_cursor.isNull(_cursorIndexOfTitle) || !_cursor.isNull(_cursorIndexOfCoverImage) || !_cursor.isNull(_cursorIndexOfStatus) || !_cursor.isNull(_cursorIndexOfTotal) || !_cursor.isNull(_cursorIndexOfIndex) || !_cursor.isNull(_cursorIndexOfType) || !_cursor.isNull(_cursorIndexOfDesc) || !_cursor.isNull(_cursorIndexOfScriptName) || !_cursor.isNull(_cursorIndexOfScriptAuthor)) {
          _tmpData = new DPDrama();
          _tmpData.id = _cursor.getLong(_cursorIndexOfId_1);
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpData.title = null;
          } else {
            _tmpData.title = _cursor.getString(_cursorIndexOfTitle);
          }
          if (_cursor.isNull(_cursorIndexOfCoverImage)) {
            _tmpData.coverImage = null;
          } else {
            _tmpData.coverImage = _cursor.getString(_cursorIndexOfCoverImage);
          }
          // status, total and index are read without null checks; rows written by bind have them
          // set whenever data was non-null.
          _tmpData.status = _cursor.getInt(_cursorIndexOfStatus);
          _tmpData.total = _cursor.getInt(_cursorIndexOfTotal);
          _tmpData.index = _cursor.getInt(_cursorIndexOfIndex);
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpData.type = null;
          } else {
            _tmpData.type = _cursor.getString(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpData.desc = null;
          } else {
            _tmpData.desc = _cursor.getString(_cursorIndexOfDesc);
          }
          if (_cursor.isNull(_cursorIndexOfScriptName)) {
            _tmpData.scriptName = null;
          } else {
            _tmpData.scriptName = _cursor.getString(_cursorIndexOfScriptName);
          }
          if (_cursor.isNull(_cursorIndexOfScriptAuthor)) {
            _tmpData.scriptAuthor = null;
          } else {
            _tmpData.scriptAuthor = _cursor.getString(_cursorIndexOfScriptAuthor);
          }
        } else {
          _tmpData = null;
        }
        _result = new MyChasDramaBean();
        _result.setSortId(_cursor.getLong(_cursorIndexOfSortId));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setData(_tmpData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing run even when reading throws; after release the pooled _statement
      // must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds an IN list with one ? per id, so ids [3, 9] give "dramaId in (?,?)". ids must be
    // non-null because size() is called on it, and an empty list yields "in ()", which SQLite
    // accepts and matches nothing.
    _stringBuilder.append("SELECT dramaId FROM chas_drama WHERE dramaId in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds NULL, and since a comparison with NULL is never true in SQL, it
      // matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns matching dramaId values in the order the database yields them, not the order of
      // ids. A dramaId held by two rows appears twice and an id with no row is absent, so ids [3,
      // 9] with a single row for 3 give [3].
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyChasDramaBean> getAll() {
    // Loads the whole table into one list; an empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM chas_drama";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaId");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptName");
      final int _cursorIndexOfScriptAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptAuthor");
      final List<MyChasDramaBean> _result = new ArrayList<MyChasDramaBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyChasDramaBean _item;
        final DPDrama _tmpData;
        // Inverse form of the findById test: all ten columns NULL means null data, otherwise a
        // DPDrama is built.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfScriptName) && _cursor.isNull(_cursorIndexOfScriptAuthor)) {
          _tmpData = null;
        } else {
          _tmpData = new DPDrama();
          _tmpData.id = _cursor.getLong(_cursorIndexOfId_1);
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpData.title = null;
          } else {
            _tmpData.title = _cursor.getString(_cursorIndexOfTitle);
          }
          if (_cursor.isNull(_cursorIndexOfCoverImage)) {
            _tmpData.coverImage = null;
          } else {
            _tmpData.coverImage = _cursor.getString(_cursorIndexOfCoverImage);
          }
          _tmpData.status = _cursor.getInt(_cursorIndexOfStatus);
          _tmpData.total = _cursor.getInt(_cursorIndexOfTotal);
          _tmpData.index = _cursor.getInt(_cursorIndexOfIndex);
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpData.type = null;
          } else {
            _tmpData.type = _cursor.getString(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpData.desc = null;
          } else {
            _tmpData.desc = _cursor.getString(_cursorIndexOfDesc);
          }
          if (_cursor.isNull(_cursorIndexOfScriptName)) {
            _tmpData.scriptName = null;
          } else {
            _tmpData.scriptName = _cursor.getString(_cursorIndexOfScriptName);
          }
          if (_cursor.isNull(_cursorIndexOfScriptAuthor)) {
            _tmpData.scriptAuthor = null;
          } else {
            _tmpData.scriptAuthor = _cursor.getString(_cursorIndexOfScriptAuthor);
          }
        }
        // Each row gets a fresh bean, so changing one result does not affect another.
        _item = new MyChasDramaBean();
        _item.setSortId(_cursor.getLong(_cursorIndexOfSortId));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setData(_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps straight to a long, int or String, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
