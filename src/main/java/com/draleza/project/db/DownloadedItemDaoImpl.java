/*
 * Persists and reads rows of the downloaded_items table through a Room database handle passed in
 * by the caller. The constructor prepares two reusable statements: an insert-or-replace adapter
 * used by save, and a delete-by-name statement used by delete. find and getAll each take a pooled
 * query per call. Every method first asserts it is not inside a suspending transaction, and each
 * write runs in its own transaction that commits only if the statement returns without throwing.
 * Lookups need both category and name, while delete matches on name alone, so it removes that name
 * from every category at once.
 */
package com.draleza.project.db;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
import model.DownloadedItemEntity;
import entity.DownloadedItemRecord;

/**
 * DAO for downloaded_items, the items whose file was downloaded.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedItemDaoImpl implements DataBase.DownloadedItemDao {
    // Database handle used by all methods; it opens the transactions and runs every query and
    // statement of this DAO.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by each save call; its bind method fills the ten
    // placeholders of the insert in column order.
    private final EntityInsertionAdapter<DownloadedItemEntity> __insertionAdapterOfDownloadedItemEntity;
    // One compiled delete statement shared across calls; delete must acquire it before binding and
    // release it afterwards so the next call can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public DownloadedItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadedItemEntity = new EntityInsertionAdapter<DownloadedItemEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes save an upsert: when the new row collides with an
                // existing one on a unique or primary key column, SQLite deletes the old row and
                // inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `downloaded_items` (`id`,`type`,`name`,`image_link`,`file_link`,`category`,`price`,`file_weight`,`version`,`building_size`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadedItemEntity value) {
                // Null fields are bound as SQL NULL rather than skipped, so placeholder positions
                // 1 to 10 always line up with the column list above.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getImage_link() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage_link());
                }
                if (value.getFile_link() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFile_link());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCategory());
                }
                // Price has no null branch and is always bound as a number at position 7.
                stmt.bindLong(7, value.getPrice());
                if (value.getFile_weight() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFile_weight());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getVersion());
                }
                if (value.getBuilding_size() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBuilding_size());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite ignores case in table names, so this targets the same downloaded_items
                // table as the insert. The match is on name only: two rows named House in
                // different categories are both removed.
                return "DELETE FROM DOWNLOADED_ITEMS WHERE name = ?";
            }
        };
    }

    // Returns the first row matching both category and name, or null when none match. The query
    // has LIMIT 1 and no ORDER BY, so when several rows match, SQLite decides which one comes
    // back.
    @Override
    public DownloadedItemEntity find(final String name, final String category) {
        final String _sql = "SELECT * FROM DOWNLOADED_ITEMS WHERE category = ? AND name = ? LIMIT 1";
        // Takes a query object with two argument slots from Room's pool; it must be released in
        // the finally block so the pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Placeholders follow the SQL text, so category fills slot 1 and name fills slot 2, the
        // reverse of the parameter order: find("House", "Tools") binds Tools, then House.
        int _argIndex = 1;
        // A null argument is bound as NULL, and in SQL category = NULL is never true, so a null
        // category or name makes find return null.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        _argIndex = 2;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied and null means no cancellation signal; the cursor is
        // closed in finally whatever happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before reading; getColumnIndexOrThrow
            // throws if the result lacks one of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "image_link");
            final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "file_link");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfFileWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "file_weight");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfBuildingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "building_size");
            final DownloadedItemEntity _result;
            // moveToFirst is false for an empty result, which is the only path to a null return.
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
                // Id is kept as a nullable Integer, so a NULL id stays null instead of becoming 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpImageLink;
                if (_cursor.isNull(_cursorIndexOfImageLink)) {
                    _tmpImageLink = null;
                } else {
                    _tmpImageLink = _cursor.getString(_cursorIndexOfImageLink);
                }
                final String _tmpFileLink;
                if (_cursor.isNull(_cursorIndexOfFileLink)) {
                    _tmpFileLink = null;
                } else {
                    _tmpFileLink = _cursor.getString(_cursorIndexOfFileLink);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final int _tmpPrice;
                // Price is read without an isNull check, unlike the text columns.
                _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                final String _tmpFileWeight;
                if (_cursor.isNull(_cursorIndexOfFileWeight)) {
                    _tmpFileWeight = null;
                } else {
                    _tmpFileWeight = _cursor.getString(_cursorIndexOfFileWeight);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final String _tmpBuildingSize;
                if (_cursor.isNull(_cursorIndexOfBuildingSize)) {
                    _tmpBuildingSize = null;
                } else {
                    _tmpBuildingSize = _cursor.getString(_cursorIndexOfBuildingSize);
                }
                // Constructor arguments follow the same column order as the insert statement.
                _result = new DownloadedItemEntity(_tmpId, _tmpType, _tmpName, _tmpImageLink, _tmpFileLink, _tmpCategory, _tmpPrice, _tmpFileWeight, _tmpVersion, _tmpBuildingSize);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Upserts one entity inside its own transaction; if the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    @Override
    public void save(final DownloadedItemEntity record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDownloadedItemEntity.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final String name) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released in finally after endTransaction, so
        // an exception during the delete still returns the shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, but the value is ignored, so
            // deleting a name that is absent does nothing and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public List<DownloadedItemRecord> getAll() {
        // Aliases reshape each row for DownloadedItemRecord: its id receives the type column, not
        // the row id, and img, file and ctg receive image_link, file_link and category. The row
        // id, file_weight, version and building_size are not read.
        final String _sql = "SELECT type AS id, name, image_link AS img, file_link AS file, price, category AS ctg FROM downloaded_items";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "ctg");
            // Presized with the row count; an empty table yields an empty list, never null.
            final List<DownloadedItemRecord> _result = new ArrayList<DownloadedItemRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadedItemRecord _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpImg;
                if (_cursor.isNull(_cursorIndexOfImg)) {
                    _tmpImg = null;
                } else {
                    _tmpImg = _cursor.getString(_cursorIndexOfImg);
                }
                final String _tmpFile;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmpFile = null;
                } else {
                    _tmpFile = _cursor.getString(_cursorIndexOfFile);
                }
                final int _tmpPrice;
                _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                final String _tmpCtg;
                if (_cursor.isNull(_cursorIndexOfCtg)) {
                    _tmpCtg = null;
                } else {
                    _tmpCtg = _cursor.getString(_cursorIndexOfCtg);
                }
                _item = new DownloadedItemRecord(_tmpId, _tmpName, _tmpImg, _tmpFile, _tmpPrice, _tmpCtg);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports that this DAO needs no type converter classes.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
