/*
 * Maps LikeDramaBean objects to rows of the like_drama table and back through Room. Each bean
 * supplies three columns of its own (sortId, dramaId, num) and ten more flattened from its nested
 * DPDrama. Reads turn those ten columns back into a DPDrama, or into null. Each write method runs
 * one prebuilt statement adapter inside its own transaction. The read methods run a SELECT, map
 * each row column by column, and close the cursor and pooled query on every exit path. Delete and
 * update find rows by sortId, while single reads look them up by the dramaId and num pair.
 */
package com.jk.shortplay.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.sdk.dp.DPDrama;
import com.jk.shortplay.bean.LikeDramaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LikeDramaDao_Impl implements LikeDramaDao {
  /**
   * Database handle shared by every adapter and query; its transaction calls bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole bean with INSERT OR REPLACE, so a row that collides on a unique key is replaced
   * instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<LikeDramaBean> __insertionAdapterOfLikeDramaBean;

  /**
   * Deletes by sortId alone; the other fields of the bean passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter<LikeDramaBean> __deletionAdapterOfLikeDramaBean;

  /**
   * Rewrites all thirteen columns of the row whose sortId matches the bean's.
   */
  private final EntityDeletionOrUpdateAdapter<LikeDramaBean> __updateAdapterOfLikeDramaBean;

  public LikeDramaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLikeDramaBean = new EntityInsertionAdapter<LikeDramaBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of a sortId of 0, so a bean still holding 0 does not
        // write 0 into that column. The bean's id goes to dramaId and its num to num, while the
        // DPDrama's own id lands in the separate id column.
        return "INSERT OR REPLACE INTO `like_drama` (`sortId`,`dramaId`,`num`,`id`,`title`,`coverImage`,`status`,`total`,`index`,`type`,`desc`,`scriptName`,`scriptAuthor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeDramaBean value) {
        // Binding order must match the column list in the query: 1 is sortId, 2 dramaId, 3 num,
        // and 4 to 13 the DPDrama fields.
        stmt.bindLong(1, value.getSortId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getNum());
        final DPDrama _tmp = value.getData();
        // The string fields are null-checked because each is bound with bindNull when absent,
        // while the numeric fields are bound directly with bindLong.
        if (_tmp != null) {
          stmt.bindLong(4, _tmp.id);
          if (_tmp.title == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp.title);
          }
          if (_tmp.coverImage == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp.coverImage);
          }
          stmt.bindLong(7, _tmp.status);
          stmt.bindLong(8, _tmp.total);
          stmt.bindLong(9, _tmp.index);
          if (_tmp.type == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp.type);
          }
          if (_tmp.desc == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp.desc);
          }
          if (_tmp.scriptName == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp.scriptName);
          }
          if (_tmp.scriptAuthor == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp.scriptAuthor);
          }
        } else {
          // With no DPDrama, all ten flattened columns become NULL, which is exactly the pattern
          // the read methods test for to rebuild data as null.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__deletionAdapterOfLikeDramaBean = new EntityDeletionOrUpdateAdapter<LikeDramaBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `like_drama` WHERE `sortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeDramaBean value) {
        // The delete statement has a single placeholder, so only sortId is bound; a bean with
        // sortId 0 removes nothing unless a row actually has sortId 0.
        stmt.bindLong(1, value.getSortId());
      }
    };
    this.__updateAdapterOfLikeDramaBean = new EntityDeletionOrUpdateAdapter<LikeDramaBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw out of handle, so setTransactionSuccessful
        // is skipped and the surrounding transaction rolls back.
        return "UPDATE OR ABORT `like_drama` SET `sortId` = ?,`dramaId` = ?,`num` = ?,`id` = ?,`title` = ?,`coverImage` = ?,`status` = ?,`total` = ?,`index` = ?,`type` = ?,`desc` = ?,`scriptName` = ?,`scriptAuthor` = ? WHERE `sortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeDramaBean value) {
        // Placeholders 1 to 13 are bound exactly as in the insert adapter, including the all-NULL
        // branch for a missing DPDrama.
        stmt.bindLong(1, value.getSortId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getNum());
        final DPDrama _tmp = value.getData();
        if (_tmp != null) {
          stmt.bindLong(4, _tmp.id);
          if (_tmp.title == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp.title);
          }
          if (_tmp.coverImage == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp.coverImage);
          }
          stmt.bindLong(7, _tmp.status);
          stmt.bindLong(8, _tmp.total);
          stmt.bindLong(9, _tmp.index);
          if (_tmp.type == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp.type);
          }
          if (_tmp.desc == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp.desc);
          }
          if (_tmp.scriptName == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp.scriptName);
          }
          if (_tmp.scriptAuthor == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp.scriptAuthor);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // Placeholder 14 is the WHERE key; since it is the same sortId as placeholder 1, an update
        // never moves a row to another key. If no row matches, nothing changes and no error is
        // raised.
        stmt.bindLong(14, value.getSortId());
      }
    };
  }

  @Override
  public void insert(final LikeDramaBean likeDramaBean) {
    // Throws if this blocking call is made while a suspending transaction is open on this
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLikeDramaBean.insert(likeDramaBean);
      // Reached only when the insert did not throw; endTransaction then commits, whereas an
      // exception skips this line and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LikeDramaBean likeDramaBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this one bean; a bean with no matching row changes nothing.
      __deletionAdapterOfLikeDramaBean.handle(likeDramaBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LikeDramaBean likeDramaBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same transaction pattern as insert and delete: a failure inside handle leaves the
      // transaction unmarked, so it is rolled back.
      __updateAdapterOfLikeDramaBean.handle(likeDramaBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LikeDramaBean findByIdAndIndex(final long id, final int num) {
    // The id argument is matched against the dramaId column, not the id column taken from DPDrama,
    // and num against num.
    final String _sql = "SELECT * FROM like_drama WHERE dramaId=? and num=?";
    // Takes a pooled query object sized for two arguments; the finally block below must release it
    // to return it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, num);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before reading, and throw if the result lacks
      // a column.
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptName");
      final int _cursorIndexOfScriptAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptAuthor");
      final LikeDramaBean _result;
      // Only the first row is read, so if several rows share the same dramaId and num the rest are
      // ignored; an empty result returns null.
      if (_cursor.moveToFirst()) {
        final DPDrama _tmpData;
        // DPDrama counts as absent only when all ten of its columns are NULL, mirroring how the
        // insert stores a null data; one non-null column is enough to build an object.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfIndex_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfScriptName) && _cursor.isNull(_cursorIndexOfScriptAuthor)) {
          _tmpData = null;
        } else {
          _tmpData = new DPDrama();
          // Numeric columns are read without a null check, so a row where, say, only title is set
          // yields a DPDrama whose id, status, total and index are 0.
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
          _tmpData.index = _cursor.getInt(_cursorIndexOfIndex_1);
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
        // The bean is filled through setters after data is decided, so a returned bean may carry
        // null data.
        _result = new LikeDramaBean();
        _result.setSortId(_cursor.getLong(_cursorIndexOfSortId));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setNum(_cursor.getInt(_cursorIndexOfIndex));
        _result.setData(_tmpData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including exceptions thrown while mapping, so neither the cursor nor
      // the pooled statement leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LikeDramaBean> getAll() {
    // No ORDER BY clause, so the list follows whatever order SQLite returns rows in.
    final String _sql = "SELECT * FROM like_drama";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptName");
      final int _cursorIndexOfScriptAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptAuthor");
      // Capacity comes from the row count up front; with no rows the method returns an empty list,
      // never null.
      final List<LikeDramaBean> _result = new ArrayList<LikeDramaBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LikeDramaBean _item;
        final DPDrama _tmpData;
        // Same all-NULL test as findByIdAndIndex, applied per row, so each bean gets null data or
        // its own DPDrama.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfIndex_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfScriptName) && _cursor.isNull(_cursorIndexOfScriptAuthor)) {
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
          _tmpData.index = _cursor.getInt(_cursorIndexOfIndex_1);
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
        _item = new LikeDramaBean();
        _item.setSortId(_cursor.getLong(_cursorIndexOfSortId));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setNum(_cursor.getInt(_cursorIndexOfIndex));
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
   * Returns an empty list, so no type converter is listed for this DAO; the nested DPDrama is
   * stored as plain columns instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
