/*
 * Implements the items DAO. insert writes all 21 fields of an ItemModel, findByImageLink reads
 * back at most one row matching an image link, and delete removes a row by its key alone. The
 * insert statement, the query mapping and ItemModel's constructor all list the same 21 columns in
 * the same order, from key through version. A field added to one of them has to be added to the
 * others. Every method blocks, and writes run inside a transaction while the read frees its cursor
 * and pooled query in a finally block.
 */
package com.draleza.project.core.database;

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
import com.draleza.project.core.models.ItemModel;

/**
 * DAO for items, the servers added to the game.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDao_Impl implements AppDB.ItemDao {
    private final RoomDatabase __db;

    // Both adapters are built once in the constructor and reuse their compiled statements across
    // calls.
    private final EntityInsertionAdapter<ItemModel> __insertionAdapterOfItemModel;
    // This adapter is used only by delete.
    private final EntityDeletionOrUpdateAdapter<ItemModel> __deletionAdapterOfItemModel;

    public ItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The insertion adapter pairs the INSERT text with bind, which copies one ItemModel into
        // the 21 placeholders.
        this.__insertionAdapterOfItemModel = new EntityInsertionAdapter<ItemModel>(__db) {
            @Override
            public String createQuery() {
                // The hyphenated names category-ru and category-pt need backquotes so SQL reads
                // them as column names rather than as a subtraction.
                return "INSERT OR ABORT INTO `items` (`key`,`id`,`address`,`port`,`category`,`category-ru`,`category-pt`,`file_link`,`image_link`,`desc_link`,`user_name`,`name`,`name_ru`,`name_ja`,`name_ko`,`description`,`description_ru`,`description_pt`,`price`,`count`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemModel value) {
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getKey());
                }
                // Bind positions run from 1 to 21 in the order of the column list. For example, id
                // is 2, file_link 8 and image_link 9, so getImage_link must land on 9 for
                // findByImageLink to match the row later.
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                // address, like each text field after it, is bound as NULL when the model holds
                // null. A partly filled item is therefore stored with its missing columns as NULL.
                if (value.getAddress() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAddress());
                }
                // port is a String, bound with bindString like address rather than as a number.
                if (value.getPort() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPort());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCategory());
                }
                // The model's category_ru and category_pt fields go to the hyphenated columns
                // category-ru and category-pt, at positions 6 and 7.
                if (value.getCategory_ru() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCategory_ru());
                }
                if (value.getCategory_pt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCategory_pt());
                }
                if (value.getFile_link() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFile_link());
                }
                if (value.getImage_link() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getImage_link());
                }
                if (value.getDesc_link() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDesc_link());
                }
                if (value.getUser_name() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUser_name());
                }
                if (value.getName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getName());
                }
                if (value.getName_ru() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getName_ru());
                }
                if (value.getName_ja() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getName_ja());
                }
                if (value.getName_ko() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getName_ko());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDescription());
                }
                if (value.getDescription_ru() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDescription_ru());
                }
                if (value.getDescription_pt() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDescription_pt());
                }
                // price and count are plain ints with no null branch, so positions 19 and 20 are
                // always written.
                stmt.bindLong(19, value.getPrice());
                stmt.bindLong(20, value.getCount());
                // version is the last column, position 21, and a null version is stored as NULL.
                if (value.getVersion() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getVersion());
                }
            }
        };
        // Deleting needs only the key. Every other field of the ItemModel passed in is ignored, so
        // an item with stale fields but the right key still removes its row.
        this.__deletionAdapterOfItemModel = new EntityDeletionOrUpdateAdapter<ItemModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `items` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemModel value) {
                // A null key is bound as NULL, and key = NULL never matches in SQL, so deleting an
                // item without a key removes no row.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getKey());
                }
            }
        };
    }

    @Override
    public void insert(final ItemModel item) {
        // This fails fast when the blocking call is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A conflict under OR ABORT throws here, which skips setTransactionSuccessful so
            // endTransaction rolls the transaction back.
            __insertionAdapterOfItemModel.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ItemModel findByImageLink(final String link) {
        // LIMIT 1 means that when several items share an image link only one comes back. Without
        // ORDER BY, which one is not fixed.
        final String _sql = "SELECT * FROM items WHERE image_link = ? LIMIT 1";
        // The pooled query object is taken with room for one argument, the link.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null link is bound as NULL, which no row can equal, so the result is then null.
        if (link == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, link);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is used without copying, and the query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All 21 indexes are found by name before any row is read, so a renamed or missing
            // column throws even when no row matches.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            // The hyphenated names are looked up exactly as stored, so the hyphen here must match
            // the column name in the table.
            final int _cursorIndexOfCategoryRu = CursorUtil.getColumnIndexOrThrow(_cursor, "category-ru");
            final int _cursorIndexOfCategoryPt = CursorUtil.getColumnIndexOrThrow(_cursor, "category-pt");
            final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "file_link");
            final int _cursorIndexOfImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "image_link");
            final int _cursorIndexOfDescLink = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_link");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ru");
            final int _cursorIndexOfNameJa = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ja");
            final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDescriptionRu = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ru");
            final int _cursorIndexOfDescriptionPt = CursorUtil.getColumnIndexOrThrow(_cursor, "description_pt");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final ItemModel _result;
            // moveToFirst is false on an empty result, and that is the only path that returns
            // null.
            if (_cursor.moveToFirst()) {
                final Integer _tmpKey;
                // Each nullable column is checked with isNull first and comes back as null when
                // stored as NULL. key is an Integer so it can carry that null.
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    // key is read with getInt and boxed, matching the bindLong used when it was
                    // written.
                    _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpPort;
                if (_cursor.isNull(_cursorIndexOfPort)) {
                    _tmpPort = null;
                } else {
                    _tmpPort = _cursor.getString(_cursorIndexOfPort);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpCategoryRu;
                if (_cursor.isNull(_cursorIndexOfCategoryRu)) {
                    _tmpCategoryRu = null;
                } else {
                    _tmpCategoryRu = _cursor.getString(_cursorIndexOfCategoryRu);
                }
                final String _tmpCategoryPt;
                if (_cursor.isNull(_cursorIndexOfCategoryPt)) {
                    _tmpCategoryPt = null;
                } else {
                    _tmpCategoryPt = _cursor.getString(_cursorIndexOfCategoryPt);
                }
                final String _tmpFileLink;
                if (_cursor.isNull(_cursorIndexOfFileLink)) {
                    _tmpFileLink = null;
                } else {
                    _tmpFileLink = _cursor.getString(_cursorIndexOfFileLink);
                }
                final String _tmpImageLink;
                if (_cursor.isNull(_cursorIndexOfImageLink)) {
                    _tmpImageLink = null;
                } else {
                    _tmpImageLink = _cursor.getString(_cursorIndexOfImageLink);
                }
                final String _tmpDescLink;
                if (_cursor.isNull(_cursorIndexOfDescLink)) {
                    _tmpDescLink = null;
                } else {
                    _tmpDescLink = _cursor.getString(_cursorIndexOfDescLink);
                }
                final String _tmpUserName;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUserName = null;
                } else {
                    _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNameRu;
                if (_cursor.isNull(_cursorIndexOfNameRu)) {
                    _tmpNameRu = null;
                } else {
                    _tmpNameRu = _cursor.getString(_cursorIndexOfNameRu);
                }
                final String _tmpNameJa;
                if (_cursor.isNull(_cursorIndexOfNameJa)) {
                    _tmpNameJa = null;
                } else {
                    _tmpNameJa = _cursor.getString(_cursorIndexOfNameJa);
                }
                final String _tmpNameKo;
                if (_cursor.isNull(_cursorIndexOfNameKo)) {
                    _tmpNameKo = null;
                } else {
                    _tmpNameKo = _cursor.getString(_cursorIndexOfNameKo);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDescriptionRu;
                if (_cursor.isNull(_cursorIndexOfDescriptionRu)) {
                    _tmpDescriptionRu = null;
                } else {
                    _tmpDescriptionRu = _cursor.getString(_cursorIndexOfDescriptionRu);
                }
                final String _tmpDescriptionPt;
                if (_cursor.isNull(_cursorIndexOfDescriptionPt)) {
                    _tmpDescriptionPt = null;
                } else {
                    _tmpDescriptionPt = _cursor.getString(_cursorIndexOfDescriptionPt);
                }
                // price and count are read straight with getInt, because the model holds them as
                // plain ints with no null case.
                final int _tmpPrice;
                _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                // The 21 arguments follow the column order, and most are Strings. Swapping two of
                // them, say name_ru and name_ja, would still compile but would store each value in
                // the other's field.
                _result = new ItemModel(_tmpKey, _tmpId, _tmpAddress, _tmpPort, _tmpCategory, _tmpCategoryRu, _tmpCategoryPt, _tmpFileLink, _tmpImageLink, _tmpDescLink, _tmpUserName, _tmpName, _tmpNameRu, _tmpNameJa, _tmpNameKo, _tmpDescription, _tmpDescriptionRu, _tmpDescriptionPt, _tmpPrice, _tmpCount, _tmpVersion);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released in finally, so both are freed
            // even when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(final ItemModel item) {
        // This uses the same transaction pattern as insert: if the delete throws, it rolls back
        // and the row stays.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the delete for this one item. The count of removed rows it yields is not
            // passed back to the caller.
            __deletionAdapterOfItemModel.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // No type converters are needed, since every column maps to an Integer, int or String.
    public static List<Class<?>> converterClasses() {
        return Collections.emptyList();
    }
}
