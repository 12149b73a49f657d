/*
 * Room database for the chas_drama and like_drama tables, which also hands out their two DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate: on a new file it creates both tables and
 * writes the identity hash, and on each open it checks that hash and validates both tables column
 * by column. It then records the open database and starts the invalidation tracker. The tracker is
 * given both table names, so changes to either can be reported to observers. Each DAO is built on
 * first request and then reused.
 */
package com.jk.shortplay.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jk.shortplay.db.dao.LikeDramaDao;
import com.jk.shortplay.db.dao.LikeDramaDao_Impl;
import com.jk.shortplay.db.dao.MyChasDramaDao;
import com.jk.shortplay.db.dao.MyChasDramaDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDataBase in the form Room 2.4's processor generates (the processor does not run in this
 * build). Schema version 1 is the one the committed LikeDramaDao_Impl and MyChasDramaDao_Impl
 * read and write: sortId is the row key, dramaId the drama, and DPDrama's fields are flattened
 * into nullable columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // volatile works with the double-checked lock in myChasDramaDao, so a thread that sees this
  // field non-null also sees a fully constructed DAO.
  private volatile MyChasDramaDao _myChasDramaDao;

  private volatile LikeDramaDao _likeDramaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The hash passed twice below is the identity hash and
    // the legacy hash, which RoomOpenHelper compares with the value stored in room_master_table
    // when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `index` and `desc` are SQL keywords, hence the backquotes. These twelve columns must
        // match what validate builds with withNum false, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chas_drama` (`sortId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dramaId` INTEGER NOT NULL, `id` INTEGER, `title` TEXT, `coverImage` TEXT, `status` INTEGER, `total` INTEGER, `index` INTEGER, `type` TEXT, `desc` TEXT, `scriptName` TEXT, `scriptAuthor` TEXT)");
        // Same columns as chas_drama plus the NOT NULL num column, thirteen in all, matching
        // validate with withNum true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `like_drama` (`sortId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dramaId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `id` INTEGER, `title` TEXT, `coverImage` TEXT, `status` INTEGER, `total` INTEGER, `index` INTEGER, `type` TEXT, `desc` TEXT, `scriptName` TEXT, `scriptAuthor` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so running creation again overwrites the stored
        // hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4de8c8984751c6a0dcf6453affaa42d0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; the registered callbacks are told only after both tables
        // are gone.
        _db.execSQL("DROP TABLE IF EXISTS `chas_drama`");
        _db.execSQL("DROP TABLE IF EXISTS `like_drama`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is initialised and before user callbacks run, so their onOpen
        // already sees the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Standard Room step before migrations; this schema creates no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final RoomOpenHelper.ValidationResult _chas = validate(_db, "chas_drama", false);
        // chas_drama is checked first, and its failure is returned unchanged; like_drama is
        // checked only when chas_drama passed.
        return _chas.isValid ? validate(_db, "like_drama", true) : _chas;
      }
    }, "4de8c8984751c6a0dcf6453affaa42d0", "4de8c8984751c6a0dcf6453affaa42d0");
    // The helper gets the database name and the callback above; the callbacks fire when a readable
    // or writable database is first requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /** Compares the table found in the file with the one this class creates. */
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, boolean withNum) {
    // Capacity 13 covers the larger table. like_drama has sortId, dramaId, num, 4 nullable
    // integers and 6 nullable texts, 13 in all; chas_drama has 12.
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(13);
    // primaryKeyPosition 1 marks sortId as the only key column; the 0 given to every other column
    // means it is not part of the key.
    _columns.put("sortId", new TableInfo.Column("sortId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("dramaId", new TableInfo.Column("dramaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    if (withNum) {
      _columns.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    for (String _int : Arrays.asList("id", "status", "total", "index")) {
      _columns.put(_int, new TableInfo.Column(_int, "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    for (String _text : Arrays.asList("title", "coverImage", "type", "desc", "scriptName", "scriptAuthor")) {
      _columns.put(_text, new TableInfo.Column(_text, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    final TableInfo _expected = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, table);
    // TableInfo equality compares columns, foreign keys and indices. Any mismatch, such as a
    // like_drama without num, makes the open fail with both descriptions in the message.
    if (!_expected.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + "(com.jk.shortplay.db).\n"
              + " Expected:\n" + _expected + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no FTS shadow tables and no views, so only the two real tables are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chas_drama", "like_drama");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chas_drama`");
      _db.execSQL("DELETE FROM `like_drama`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file
      // so the VACUUM that follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; when this call is nested in an outer one, the rows
      // are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MyChasDramaDao.class, MyChasDramaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LikeDramaDao.class, LikeDramaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, matching the empty list that getAutoMigrations returns.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public MyChasDramaDao myChasDramaDao() {
    // This path takes no lock once the DAO exists. The second null check inside the lock stops two
    // threads that both saw null from each building a DAO.
    if (_myChasDramaDao != null) {
      return _myChasDramaDao;
    } else {
      synchronized(this) {
        if(_myChasDramaDao == null) {
          _myChasDramaDao = new MyChasDramaDao_Impl(this);
        }
        return _myChasDramaDao;
      }
    }
  }

  @Override
  public LikeDramaDao likeDramaDao() {
    if (_likeDramaDao != null) {
      return _likeDramaDao;
    } else {
      synchronized(this) {
        if(_likeDramaDao == null) {
          _likeDramaDao = new LikeDramaDao_Impl(this);
        }
        return _likeDramaDao;
      }
    }
  }
}
