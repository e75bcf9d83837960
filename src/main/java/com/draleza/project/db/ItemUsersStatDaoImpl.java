/*
 * Keeps per-item like and download counts in the item_users_stat table through a Room database
 * handle. The constructor builds three reusable adapters: insert-or-replace, delete by id and
 * update by id. save, delete and update each run one of them inside its own transaction, and find
 * looks a row up by name. Because delete and update match on id, the entity passed to them must
 * carry the id of the stored row, such as one returned by find.
 */
package com.draleza.project.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import model.ItemUsersStatEntity;

/**
 * DAO for item_users_stat, the local like and download counters of each item.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemUsersStatDaoImpl implements StatsDB.ItemUsersStatDao {
    // Shared handle through which every transaction and query of this DAO runs.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ItemUsersStatEntity> __insertionAdapterOfItemUsersStatEntity;
    private final EntityDeletionOrUpdateAdapter<ItemUsersStatEntity> __deletionAdapterOfItemUsersStatEntity;
    // Writes every column of the matched row, so fields the caller leaves unchanged are written
    // back with their current values.
    private final EntityDeletionOrUpdateAdapter<ItemUsersStatEntity> __updateAdapterOfItemUsersStatEntity;

    public ItemUsersStatDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfItemUsersStatEntity = new EntityInsertionAdapter<ItemUsersStatEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE turns save into an upsert on any unique or primary key conflict.
                return "INSERT OR REPLACE INTO `item_users_stat` (`id`,`name`,`likes`,`downloads`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemUsersStatEntity value) {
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
                // Likes and downloads are bound without null checks, at positions 3 and 4.
                stmt.bindLong(3, value.getLikesCount());
                stmt.bindLong(4, value.getDownloadsCount());
            }
        };
        this.__deletionAdapterOfItemUsersStatEntity = new EntityDeletionOrUpdateAdapter<ItemUsersStatEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches on id only; a null id binds NULL, which equals no row, so nothing is
                // deleted.
                return "DELETE FROM `item_users_stat` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemUsersStatEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfItemUsersStatEntity = new EntityDeletionOrUpdateAdapter<ItemUsersStatEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation aborts the statement and throws, and the
                // transaction in update then rolls back.
                return "UPDATE OR ABORT `item_users_stat` SET `id` = ?,`name` = ?,`likes` = ?,`downloads` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemUsersStatEntity value) {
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
                stmt.bindLong(3, value.getLikesCount());
                stmt.bindLong(4, value.getDownloadsCount());
                // Id is bound a second time for the WHERE clause, so SET id = ? rewrites it to the
                // same value: with id 7 and likes 3, the row whose id is 7 gets likes 3.
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getId());
                }
            }
        };
    }

    // Returns the first row with this name, or null if there is none. With no ORDER BY, which
    // duplicate comes back is not fixed, and a null name matches nothing.
    @Override
    public ItemUsersStatEntity find(final String name) {
        final String _sql = "SELECT * FROM item_users_stat WHERE name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
            final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
            final ItemUsersStatEntity _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpLikes;
                // Counters are read with getInt and no isNull check.
                _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                final int _tmpDownloads;
                _tmpDownloads = _cursor.getInt(_cursorIndexOfDownloads);
                _result = new ItemUsersStatEntity(_tmpId, _tmpName, _tmpLikes, _tmpDownloads);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void save(final ItemUsersStatEntity record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfItemUsersStatEntity.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ItemUsersStatEntity record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the count of deleted rows, which is dropped; a record with no
            // matching id leaves the table unchanged and raises no error.
            __deletionAdapterOfItemUsersStatEntity.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ItemUsersStatEntity record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An id with no stored row updates nothing and raises no error, unlike save, which
            // would insert it.
            __updateAdapterOfItemUsersStatEntity.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Reports that no type converter classes are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
