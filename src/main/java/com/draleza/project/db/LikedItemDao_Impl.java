/*
 * Maps rows of the liked_items table to and from LikedItemEntity objects through Room's statement,
 * query and cursor helpers. The constructor builds two reusable write statements: an INSERT OR
 * REPLACE adapter that save runs, binding the ten entity fields in column order, and a
 * DELETE-by-name statement that delete acquires and releases. getAll and find each run a fresh
 * SELECT, look the columns up by name and rebuild entities field by field, closing the cursor and
 * releasing the query in a finally block. Both writes run inside their own transaction, which
 * commits only when the statement returns without throwing. Every method first asserts that the
 * calling thread is not inside a suspending transaction.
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
import model.LikedItemEntity;

/**
 * DAO for liked_items, the items the user liked.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LikedItemDao_Impl implements StatsDB.LikedItemDao {
    // The database every query, statement and transaction below goes through; both statements are
    // bound to it in the constructor.
    private final RoomDatabase __db;

    // Holds one compiled INSERT statement that is reused by every save call instead of being
    // prepared again each time.
    private final EntityInsertionAdapter<LikedItemEntity> __insertionAdapterOfLikedItemEntity;
    // Hands out one compiled DELETE at a time, so each acquire must be paired with a release, as
    // delete does in its finally block.
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public LikedItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // With INSERT OR REPLACE, a new row that collides with an existing key replaces that row
        // instead of raising a constraint error.
        this.__insertionAdapterOfLikedItemEntity = new EntityInsertionAdapter<LikedItemEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `liked_items` (`id`,`type`,`name`,`image_link`,`file_link`,`category`,`price`,`file_weight`,`version`,`building_size`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LikedItemEntity value) {
                // The id is compared with null, so it is a boxed value; a null id is bound as SQL
                // NULL, because unboxing it for bindLong would throw NullPointerException.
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
                // Price is bound without a null check, so it is read as a primitive and is never
                // NULL in this statement.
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
        // The match is on name, not id, so every row carrying that name is removed; two rows both
        // named "Castle" would both go.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite matches table names without regard to case, so LIKED_ITEMS here and
                // liked_items in the insert name the same table.
                return "DELETE FROM LIKED_ITEMS WHERE name = ?";
            }
        };
    }

    @Override
    public List<LikedItemEntity> getAll() {
        // There is no ORDER BY, so rows come back in whatever order SQLite yields them.
        final String _sql = "SELECT * FROM LIKED_ITEMS";
        // The query object comes from a shared pool and is sized here for zero arguments; the
        // finally block hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room refuses this blocking query while a suspending transaction is open on the calling
        // thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once, before the loop, so the column order of SELECT *
            // does not matter. A missing column throws IllegalArgumentException before any row is
            // read.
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
            // The list is presized to the row count; an empty table gives an empty list, never
            // null.
            final List<LikedItemEntity> _result = new ArrayList<LikedItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LikedItemEntity _item;
                final Integer _tmpId;
                // Cursor.getInt reads a NULL as 0, so the isNull check is what keeps an absent id
                // apart from an id of 0.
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
                // No null check here: a NULL price would come back as 0.
                final int _tmpPrice;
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
                // Arguments go in constructor order. Most fields are Strings, so swapping two of
                // them would still compile and silently store values in the wrong fields.
                _item = new LikedItemEntity(_tmpId, _tmpType, _tmpName, _tmpImageLink, _tmpFileLink, _tmpCategory, _tmpPrice, _tmpFileWeight, _tmpVersion, _tmpBuildingSize);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally still happens when a column
            // lookup or a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LikedItemEntity find(final String name) {
        // LIMIT 1 means that when several rows share the name, only the first row SQLite yields is
        // returned.
        final String _sql = "SELECT * FROM LIKED_ITEMS WHERE name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL, and `name = NULL` is never true in SQL, so find(null) finds no
        // row and returns null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final LikedItemEntity _result;
            // moveToFirst is false when no row matched, which leads to the null result below.
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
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
                _result = new LikedItemEntity(_tmpId, _tmpType, _tmpName, _tmpImageLink, _tmpFileLink, _tmpCategory, _tmpPrice, _tmpFileWeight, _tmpVersion, _tmpBuildingSize);
            } else {
                // No match gives null rather than an exception, so callers must check the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void save(final LikedItemEntity record) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful marks the transaction for commit; if insert throws, that step
        // is skipped and endTransaction rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLikedItemEntity.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final String name) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after endTransaction,
        // so no other caller gets it while it is still bound and running.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // delete(null) binds NULL, which no row can equal, so nothing is removed.
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        __db.beginTransaction();
        try {
            // The count of affected rows is dropped, so deleting a name that is not stored
            // completes without any signal.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    // Every column maps to a plain int, Integer or String, so no type converters are listed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
