/*
 * Implements the bought_products DAO. insert writes one BoughtProduct as a row of five columns
 * inside its own transaction, and getAll reads every row back into BoughtProduct objects. Both use
 * the same Room helpers as the other DAOs. The insert goes through a reusable statement, and the
 * query's pooled RoomSQLiteQuery and cursor are released and closed in a finally block.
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
import com.draleza.project.core.models.BoughtProduct;

/**
 * DAO for bought_products, one row per purchased product unit.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BoughtProductDao_Impl implements AppDB.BoughtProductDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BoughtProduct> __insertionAdapterOfBoughtProduct;

    public BoughtProductDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBoughtProduct = new EntityInsertionAdapter<BoughtProduct>(__db) {
            @Override
            public String createQuery() {
                // There are five placeholders for five columns. purchaseTime and purchaseToken use
                // the field names themselves as column names, unlike product_id.
                return "INSERT OR ABORT INTO `bought_products` (`id`,`product_id`,`purchaseTime`,`purchaseToken`,`quantity`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BoughtProduct value) {
                // Bind positions are id 1, product_id 2, purchaseTime 3, purchaseToken 4 and
                // quantity 5. Nullable fields are bound as NULL when absent.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductId());
                }
                // purchaseTime is a long and quantity an int, and both are always bound. bindLong
                // keeps all 64 bits of the time.
                stmt.bindLong(3, value.getPurchaseTime());
                if (value.getPurchaseToken() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPurchaseToken());
                }
                stmt.bindLong(5, value.getQuantity());
            }
        };
    }

    @Override
    public void insert(final BoughtProduct product) {
        // If the insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
        // the row back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBoughtProduct.insert(product);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<BoughtProduct> getAll() {
        final String _sql = "SELECT * FROM bought_products";
        // The query has no arguments to bind, so the pooled query object is acquired with a count
        // of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final List<BoughtProduct> _result = new ArrayList<BoughtProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BoughtProduct _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                // purchaseTime is read with getLong, the same width it is bound with, so values
                // beyond the int range come back whole.
                final long _tmpPurchaseTime;
                _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                final String _tmpPurchaseToken;
                if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                    _tmpPurchaseToken = null;
                } else {
                    _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                }
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                // Constructor arguments follow the column order: id, product id, time, token,
                // quantity. Swapping product id and token, both Strings, would still compile but
                // would store each value in the other's field.
                _item = new BoughtProduct(_tmpId, _tmpProductId, _tmpPurchaseTime, _tmpPurchaseToken, _tmpQuantity);
                _result.add(_item);
            }
            // An empty table gives an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed, since the columns map to an Integer, String, long or int.
    public static List<Class<?>> converterClasses() {
        return Collections.emptyList();
    }
}
