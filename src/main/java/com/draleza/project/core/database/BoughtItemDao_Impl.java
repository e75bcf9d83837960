/*
 * Implements the bought_items DAO with Room's runtime helpers. insert copies a BoughtItem's three
 * fields into a reusable insert statement inside its own transaction. The two queries map cursor
 * rows back into BoughtItem objects, finding each column's position by name. Each query takes a
 * RoomSQLiteQuery from a pool and closes its cursor and releases that query in a finally block, so
 * neither leaks when mapping throws. All calls block on the caller's thread.
 */
package com.draleza.project.core.database;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.draleza.project.core.models.BoughtItem;

/**
 * DAO for bought_items, the items bought with coins.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BoughtItemDao_Impl implements AppDB.BoughtItemDao {
    private final RoomDatabase __db;

    // This adapter is built once per DAO and reused for every insert. Its statement text and the
    // order of its bind calls must stay in step.
    private final EntityInsertionAdapter<BoughtItem> __insertionAdapterOfBoughtItem;

    public BoughtItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBoughtItem = new EntityInsertionAdapter<BoughtItem>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict makes insert throw and undoes only this
                // statement.
                return "INSERT OR ABORT INTO `bought_items` (`id`,`item_name`,`price`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BoughtItem value) {
                // Parameters are 1-based and follow the column list: id is 1, item_name 2 and
                // price 3. A null id or name is bound as SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // price is a plain int with no null branch, so it is always bound, widened to
                // long.
                stmt.bindLong(3, value.getPrice());
            }
        };
    }

    @Override
    public void insert(final BoughtItem item) {
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction. If it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the transaction back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBoughtItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<BoughtItem> getAll() {
        final String _sql = "SELECT * FROM bought_items";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false takes the cursor as it is without copying it, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Finding indexes by name keeps the mapping right whatever order SELECT * returns the
            // columns in. A missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            // getCount presizes the list. With no ORDER BY the rows come in whatever order SQLite
            // yields them, and an empty table gives an empty list rather than null.
            final List<BoughtItem> _result = new ArrayList<BoughtItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BoughtItem _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                final int _tmpPrice;
                _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                _item = new BoughtItem(_tmpId, _tmpItemName, _tmpPrice);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BoughtItem findByKey(final String key) {
        final String _sql = "SELECT * FROM bought_items WHERE item_name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key is bound as NULL. Since item_name = NULL is never true in SQL, the query then
        // matches nothing and the method returns null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final BoughtItem _result;
            // LIMIT 1 leaves at most one row, so when two items share a name only one of them is
            // returned.
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                final int _tmpPrice;
                _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                _result = new BoughtItem(_tmpId, _tmpItemName, _tmpPrice);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed, since every column maps to an Integer, int or String.
    public static List<Class<?>> converterClasses() {
        return Collections.emptyList();
    }
}
