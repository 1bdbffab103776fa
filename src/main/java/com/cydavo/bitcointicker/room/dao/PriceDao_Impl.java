/*
 * Stores Price rows in SQLite through Room and exposes them as observable data. The constructor
 * prepares three reusable statements on the shared database: an insert that replaces conflicting
 * rows, an update keyed on id, and a delete by id. insert, update and delete each run in their own
 * transaction and reject calls made inside a suspending transaction. getAllPrices returns LiveData
 * that reruns its query when the Price table changes, mapping each cursor row onto a Price by
 * column name.
 */
package com.cydavo.bitcointicker.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydavo.bitcointicker.room.entries.Price;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceDao_Impl implements PriceDao {
  // Database that owns every statement, transaction and invalidation tracker used here.
  private final RoomDatabase __db;

  // Writes one Price with INSERT OR REPLACE, binding fields in the column order of its query.
  private final EntityInsertionAdapter<Price> __insertionAdapterOfPrice;

  // Updates the row whose id matches the entity's id, binding that id twice: once for SET and once
  // for WHERE.
  private final EntityDeletionOrUpdateAdapter<Price> __updateAdapterOfPrice;

  // Delete statement compiled once and shared across calls, so each acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PriceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrice = new EntityInsertionAdapter<Price>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key constraint is replaced
        // rather than raising an error.
        return "INSERT OR REPLACE INTO `Price` (`id`,`last`,`lowestAsk`,`highestBid`,`percentChange`,`baseVolume`,`quoteVolume`,`isFrozen`,`postOnly`,`high24hr`,`low24hr`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Price value) {
        // Placeholders are 1-based and follow the column list; a null getter value is stored as
        // SQL NULL rather than as a string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLast() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLast());
        }
        if (value.getLowestAsk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLowestAsk());
        }
        if (value.getHighestBid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHighestBid());
        }
        if (value.getPercentChange() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPercentChange());
        }
        if (value.getBaseVolume() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBaseVolume());
        }
        if (value.getQuoteVolume() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuoteVolume());
        }
        // SQLite has no boolean type, so isFrozen and postOnly are stored as 1 for true and 0 for
        // false.
        final int _tmp;
        _tmp = value.isFrozen() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getPostOnly() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getHigh24hr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHigh24hr());
        }
        if (value.getLow24hr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLow24hr());
        }
      }
    };
    this.__updateAdapterOfPrice = new EntityDeletionOrUpdateAdapter<Price>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash fail the statement with an exception; if no row has
        // the id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `Price` SET `id` = ?,`last` = ?,`lowestAsk` = ?,`highestBid` = ?,`percentChange` = ?,`baseVolume` = ?,`quoteVolume` = ?,`isFrozen` = ?,`postOnly` = ?,`high24hr` = ?,`low24hr` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Price value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLast() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLast());
        }
        if (value.getLowestAsk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLowestAsk());
        }
        if (value.getHighestBid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHighestBid());
        }
        if (value.getPercentChange() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPercentChange());
        }
        if (value.getBaseVolume() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBaseVolume());
        }
        if (value.getQuoteVolume() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuoteVolume());
        }
        final int _tmp;
        _tmp = value.isFrozen() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getPostOnly() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getHigh24hr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHigh24hr());
        }
        if (value.getLow24hr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLow24hr());
        }
        // Placeholder 12 is the WHERE id, taken from the same entity as the SET id, so the row's
        // id is rewritten to its own value and never changes.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Price where id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Price price) {
    // Rejects calls made while a suspending transaction is in progress on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrice.insert(price);
      // Without this mark endTransaction rolls the write back; an exception from insert skips it,
      // so a failed insert leaves nothing behind.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Price price) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity inside the surrounding transaction.
      __updateAdapterOfPrice.handle(price);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement, which is bound before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // With a null id the condition id=NULL matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement for reuse even if the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Price>> getAllPrices() {
    final String _sql = "SELECT * FROM Price order by id desc";
    // Zero bind arguments; this query object lives as long as the LiveData and is reused on every
    // rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the Price table, and the false flag runs each query outside a transaction; the
    // callable runs again after writes that invalidate Price while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Price"}, false, new Callable<List<Price>>() {
      @Override
      public List<Price> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, before the loop; a missing column
          // throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
          final int _cursorIndexOfLowestAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestAsk");
          final int _cursorIndexOfHighestBid = CursorUtil.getColumnIndexOrThrow(_cursor, "highestBid");
          final int _cursorIndexOfPercentChange = CursorUtil.getColumnIndexOrThrow(_cursor, "percentChange");
          final int _cursorIndexOfBaseVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "baseVolume");
          final int _cursorIndexOfQuoteVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteVolume");
          final int _cursorIndexOfIsFrozen = CursorUtil.getColumnIndexOrThrow(_cursor, "isFrozen");
          final int _cursorIndexOfPostOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "postOnly");
          final int _cursorIndexOfHigh24hr = CursorUtil.getColumnIndexOrThrow(_cursor, "high24hr");
          final int _cursorIndexOfLow24hr = CursorUtil.getColumnIndexOrThrow(_cursor, "low24hr");
          // Sized to the row count so the list does not grow while filling; an empty table yields
          // an empty list, not null.
          final List<Price> _result = new ArrayList<Price>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Price _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // id goes through the constructor and the other fields are set one by one, with NULL
            // columns becoming null fields.
            _item = new Price(_tmpId);
            final String _tmpLast;
            if (_cursor.isNull(_cursorIndexOfLast)) {
              _tmpLast = null;
            } else {
              _tmpLast = _cursor.getString(_cursorIndexOfLast);
            }
            _item.setLast(_tmpLast);
            final String _tmpLowestAsk;
            if (_cursor.isNull(_cursorIndexOfLowestAsk)) {
              _tmpLowestAsk = null;
            } else {
              _tmpLowestAsk = _cursor.getString(_cursorIndexOfLowestAsk);
            }
            _item.setLowestAsk(_tmpLowestAsk);
            final String _tmpHighestBid;
            if (_cursor.isNull(_cursorIndexOfHighestBid)) {
              _tmpHighestBid = null;
            } else {
              _tmpHighestBid = _cursor.getString(_cursorIndexOfHighestBid);
            }
            _item.setHighestBid(_tmpHighestBid);
            final String _tmpPercentChange;
            if (_cursor.isNull(_cursorIndexOfPercentChange)) {
              _tmpPercentChange = null;
            } else {
              _tmpPercentChange = _cursor.getString(_cursorIndexOfPercentChange);
            }
            _item.setPercentChange(_tmpPercentChange);
            final String _tmpBaseVolume;
            if (_cursor.isNull(_cursorIndexOfBaseVolume)) {
              _tmpBaseVolume = null;
            } else {
              _tmpBaseVolume = _cursor.getString(_cursorIndexOfBaseVolume);
            }
            _item.setBaseVolume(_tmpBaseVolume);
            final String _tmpQuoteVolume;
            if (_cursor.isNull(_cursorIndexOfQuoteVolume)) {
              _tmpQuoteVolume = null;
            } else {
              _tmpQuoteVolume = _cursor.getString(_cursorIndexOfQuoteVolume);
            }
            _item.setQuoteVolume(_tmpQuoteVolume);
            final boolean _tmpIsFrozen;
            final int _tmp;
            // Any nonzero stored integer reads back as true: 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsFrozen);
            _tmpIsFrozen = _tmp != 0;
            _item.setFrozen(_tmpIsFrozen);
            final boolean _tmpPostOnly;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPostOnly);
            _tmpPostOnly = _tmp_1 != 0;
            _item.setPostOnly(_tmpPostOnly);
            final String _tmpHigh24hr;
            if (_cursor.isNull(_cursorIndexOfHigh24hr)) {
              _tmpHigh24hr = null;
            } else {
              _tmpHigh24hr = _cursor.getString(_cursorIndexOfHigh24hr);
            }
            _item.setHigh24hr(_tmpHigh24hr);
            final String _tmpLow24hr;
            if (_cursor.isNull(_cursorIndexOfLow24hr)) {
              _tmpLow24hr = null;
            } else {
              _tmpLow24hr = _cursor.getString(_cursorIndexOfLow24hr);
            }
            _item.setLow24hr(_tmpLow24hr);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is shared by every rerun of this callable, so it is released only when the
        // callable itself is garbage collected.
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column maps to a String or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
