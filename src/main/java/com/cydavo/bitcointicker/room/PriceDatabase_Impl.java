/*
 * Supplies the concrete Room database behind PriceDatabase. Room calls createOpenHelper and
 * createInvalidationTracker while building it; on the first real open the delegate either creates
 * the Price table in an empty file or validates the existing one, and onOpen then hands the live
 * connection to the tracker. priceDao lazily builds one shared PriceDao_Impl. The CREATE
 * statement, the validation map and the identity hash must stay in step with each other and with
 * Price.
 */
package com.cydavo.bitcointicker.room;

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

import com.cydavo.bitcointicker.room.dao.PriceDao;
import com.cydavo.bitcointicker.room.dao.PriceDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room 2.4.2 generates: schema version 1 with the single table Price,
 * whose columns match PriceDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceDatabase_Impl extends PriceDatabase {
  // Volatile so the unlocked first check in priceDao sees a fully built DAO published by another
  // thread.
  private volatile PriceDao _priceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version the SQLite helper stores in, and compares with, the database
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags must match the TableInfo built in onValidateSchema, or a
        // freshly created file would fail its own check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Price` (`id` TEXT NOT NULL, `last` TEXT, `lowestAsk` TEXT, `highestBid` TEXT, `percentChange` TEXT, `baseVolume` TEXT, `quoteVolume` TEXT, `isFrozen` INTEGER NOT NULL, `postOnly` INTEGER NOT NULL, `high24hr` TEXT, `low24hr` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper compares on every open with the hash passed
        // below; a mismatch stops the open, so all three copies of this string change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70bd0e0a8c359601765c231d30586c0a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration, letting each registered callback
        // react before the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `Price`");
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
        // The connection is stored and the tracker initialized before the callbacks run, so an
        // onOpen callback already finds a usable database whose writes reach observers.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, SQL type, not-null flag, position in the primary key (1 for id,
        // 0 elsewhere), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsPrice = new HashMap<String, TableInfo.Column>(11);
        _columnsPrice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("last", new TableInfo.Column("last", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("lowestAsk", new TableInfo.Column("lowestAsk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("highestBid", new TableInfo.Column("highestBid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("percentChange", new TableInfo.Column("percentChange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("baseVolume", new TableInfo.Column("baseVolume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("quoteVolume", new TableInfo.Column("quoteVolume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("isFrozen", new TableInfo.Column("isFrozen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("postOnly", new TableInfo.Column("postOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("high24hr", new TableInfo.Column("high24hr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("low24hr", new TableInfo.Column("low24hr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrice = new TableInfo("Price", _columnsPrice, _foreignKeysPrice, _indicesPrice);
        // Reads the table as it really exists in the file, so an older or edited file is caught at
        // open rather than failing later inside a query.
        final TableInfo _existingPrice = TableInfo.read(_db, "Price");
        if (! _infoPrice.equals(_existingPrice)) {
          return new RoomOpenHelper.ValidationResult(false, "Price(com.cydavo.bitcointicker.room.entries.Price).\n"
                  + " Expected:\n" + _infoPrice + "\n"
                  + " Found:\n" + _existingPrice);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "70bd0e0a8c359601765c231d30586c0a", "70bd0e0a8c359601765c231d30586c0a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Price is tracked, so LiveData queries from PriceDao re-run when Price rows change;
    // there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Price");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the delete
    // and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Price`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint and VACUUM run after the transaction has ended because SQLite refuses VACUUM
      // inside a transaction; the inTransaction check skips it while a caller's outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks the converters listed for each DAO against those supplied on the builder.
    _typeConvertersMap.put(PriceDao.class, PriceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public PriceDao priceDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock keeps two threads from each building one.
    if (_priceDao != null) {
      return _priceDao;
    } else {
      synchronized(this) {
        if(_priceDao == null) {
          _priceDao = new PriceDao_Impl(this);
        }
        return _priceDao;
      }
    }
  }
}
