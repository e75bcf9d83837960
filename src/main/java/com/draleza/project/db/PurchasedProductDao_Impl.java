/*
 * Reads and writes the purchased_products table, where each row is an id and a JSON string.
 * findByJson binds its argument into a LIKE query and turns the first matching row, if any, into
 * an entity. insert writes one entity through a reusable INSERT OR ABORT statement inside a
 * transaction, so a conflicting row makes the insert throw instead of replacing the existing one.
 */
package com.draleza.project.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.PurchasedProductsEntity;

public final class PurchasedProductDao_Impl implements BillingDB.PurchasedProductDao {
    private final RoomDatabase __db;
    /**
     * Slot 1 is id and slot 2 is json. Null fields are bound as SQL NULL rather than skipped, so
     * both slots are always filled.
     */
    private final EntityInsertionAdapter __insertionAdapterOfPurchasedProductsEntity;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public PurchasedProductDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPurchasedProductsEntity = new EntityInsertionAdapter<PurchasedProductsEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `purchased_products` (`id`,`json`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PurchasedProductsEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJson());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM purchased_products WHERE json LIKE ?";
            }
        };
    }

    /**
     * Returns an empty list: both fields are stored as plain columns, so no type converters are
     * needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public PurchasedProductsEntity findByJson(String json) {
        PurchasedProductsEntity _result;
        // The argument is a LIKE pattern, not an exact value, so % and _ inside json act as
        // wildcards. A null argument binds NULL, which LIKE matches against no row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchased_products WHERE json LIKE ?", 1);
        if (json == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, json);
        }
        // Fails fast on the main thread, because the query below blocks.
        this.__db.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            // Only the first row is mapped. Any further matches are ignored, and when nothing
            // matches the method returns null.
            if (_cursor.moveToFirst()) {
                Integer _tmpId = null;
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                }
                String _tmpJson = null;
                if (!_cursor.isNull(_cursorIndexOfJson)) {
                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                }
                _result = new PurchasedProductsEntity(_tmpId, _tmpJson);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object returned to Room's pool even when reading
            // a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(PurchasedProductsEntity purchasedProductsEntity) {
        this.__db.assertNotMainThread();
        // When the insert fails, setTransactionSuccessful is skipped, so endTransaction rolls back
        // and the exception reaches the caller.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPurchasedProductsEntity.insert(purchasedProductsEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
