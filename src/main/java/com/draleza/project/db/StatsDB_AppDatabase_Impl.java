/*
 * Defines a Room database with two tables: item_users_stat, holding per-name like and download
 * counts, and liked_items, with the same ten-column item layout used elsewhere. The delegate
 * passed to RoomOpenHelper creates, drops and validates both tables, notifies registered
 * callbacks, and attaches invalidation tracking on each open. Two DAO getters each build their DAO
 * on first use and share it from then on. clearAllTables empties both tables in one transaction
 * and then compacts the file.
 */
package com.draleza.project.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class StatsDB_AppDatabase_Impl extends StatsDB.AppDatabase {
    /**
     * Cached DAOs. They are volatile so that the unlocked fast path in each getter below sees a
     * fully constructed object.
     */
    private volatile StatsDB.ItemUsersStatDao _itemUsersStatDao;
    private volatile StatsDB.LikedItemDao _likedItemDao;

    @Override
    public void clearAllTables() {
        // Fails fast on the main thread, because the deletes and VACUUM below do blocking disk
        // work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or, if one throws, both roll back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `item_users_stat`");
            _db.execSQL("DELETE FROM `liked_items`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failed delete. The full WAL checkpoint moves logged pages into the
            // main file so that VACUUM can shrink it, and the cursor is closed at once because no
            // rows are needed.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is not allowed inside a transaction. It is skipped when the caller's own
            // transaction is still open after this nested one ends.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only these two tables notify observers of their changes. There are no shadow tables and
        // no tracked views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "item_users_stat", "liked_items");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2. A stored version that differs sends the open through migrations or
        // through dropAllTables followed by createAllTables.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // In item_users_stat, name, likes and downloads are required, and id is an
                // AUTOINCREMENT key whose values are not reused after deletes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `item_users_stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `likes` INTEGER NOT NULL, `downloads` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `liked_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `image_link` TEXT NOT NULL, `file_link` TEXT NOT NULL, `category` TEXT NOT NULL, `price` INTEGER NOT NULL, `file_weight` TEXT NOT NULL, `version` TEXT NOT NULL, `building_size` TEXT NOT NULL)");
                // The identity string written to row 42 must equal the first hash passed to
                // RoomOpenHelper, or the next open fails its identity check.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '887db26caeec6d0dec63add69209033f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the data tables, then tells each registered callback that stored data
                // was discarded.
                db.execSQL("DROP TABLE IF EXISTS `item_users_stat`");
                db.execSQL("DROP TABLE IF EXISTS `liked_items`");
                if (StatsDB_AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < StatsDB_AppDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) StatsDB_AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // This runs only for a newly created database file, after both tables exist.
                if (StatsDB_AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < StatsDB_AppDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) StatsDB_AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and invalidation tracking is attached before callbacks run,
                // so callbacks can use the database and observers see changes from the first write
                // on.
                StatsDB_AppDatabase_Impl.this.mDatabase = db;
                StatsDB_AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (StatsDB_AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < StatsDB_AppDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) StatsDB_AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // After migrating, removes any full-text-search sync triggers still in the file.
                // Neither table here is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected item_users_stat layout. Only id sits at primary-key position 1 and is
                // left nullable, matching its CREATE statement, and the other three columns are
                // not-null.
                HashMap<String, TableInfo.Column> _columnsItemUsersStat = new HashMap<>(4);
                _columnsItemUsersStat.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsItemUsersStat.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsItemUsersStat.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, 1));
                _columnsItemUsersStat.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so an extra index on the live table
                // causes a mismatch.
                HashSet _foreignKeysItemUsersStat = new HashSet(0);
                HashSet _indicesItemUsersStat = new HashSet(0);
                TableInfo _infoItemUsersStat = new TableInfo("item_users_stat", _columnsItemUsersStat, _foreignKeysItemUsersStat, _indicesItemUsersStat);
                TableInfo _existingItemUsersStat = TableInfo.read(db, "item_users_stat");
                // A mismatch stops validation here. RoomOpenHelper raises an exception with this
                // expected-versus-found text.
                if (!_infoItemUsersStat.equals(_existingItemUsersStat)) {
                    return new RoomOpenHelper.ValidationResult(false, "item_users_stat(com.draleza.project.db.entity.ItemUsersStatEntity).\n Expected:\n" + _infoItemUsersStat + "\n Found:\n" + _existingItemUsersStat);
                }
                // liked_items is checked against the same ten columns used for the item tables in
                // the other database. It is reached only when item_users_stat matched.
                HashMap<String, TableInfo.Column> _columnsLikedItems = new HashMap<>(10);
                _columnsLikedItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsLikedItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsLikedItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsLikedItems.put("image_link", new TableInfo.Column("image_link", "TEXT", true, 0, null, 1));
                _columnsLikedItems.put("file_link", new TableInfo.Column("file_link", "TEXT", true, 0, null, 1));
                _columnsLikedItems.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsLikedItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                _columnsLikedItems.put("file_weight", new TableInfo.Column("file_weight", "TEXT", true, 0, null, 1));
                _columnsLikedItems.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                _columnsLikedItems.put("building_size", new TableInfo.Column("building_size", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysLikedItems = new HashSet(0);
                HashSet _indicesLikedItems = new HashSet(0);
                TableInfo _infoLikedItems = new TableInfo("liked_items", _columnsLikedItems, _foreignKeysLikedItems, _indicesLikedItems);
                TableInfo _existingLikedItems = TableInfo.read(db, "liked_items");
                // A missing or changed liked_items table fails in the same way, reporting both
                // layouts.
                if (!_infoLikedItems.equals(_existingLikedItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "liked_items(com.draleza.project.db.entity.LikedItemEntity).\n Expected:\n" + _infoLikedItems + "\n Found:\n" + _existingLikedItems);
                }
                // Both tables match, so the open continues to onOpen.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "887db26caeec6d0dec63add69209033f", "13b40d2e989d4a3c82ceb68dfe24d866");
        // Passes the context, file name and this callback to the helper factory configured on the
        // builder. The hooks above run when that helper first opens the file.
        final SupportSQLiteOpenHelper.Configuration.Builder tmpConfBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        SupportSQLiteOpenHelper.Configuration tmpConf = tmpConfBuilder.name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(tmpConf);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations are declared, so any change of version relies on migrations
        // supplied to the builder or on destructive recreation.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists, for each DAO interface, the converter classes its implementation needs, so
        // missing converters are reported when the database is built.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(StatsDB.ItemUsersStatDao.class, ItemUsersStatDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StatsDB.LikedItemDao.class, LikedItemDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public StatsDB.ItemUsersStatDao getStatDao() {
        // Double-checked lazy creation. A set field is returned without locking, and the re-check
        // under the lock ensures that only one ItemUsersStatDaoImpl is ever built.
        StatsDB.ItemUsersStatDao itemUsersStatDao;
        if (this._itemUsersStatDao != null) {
            return this._itemUsersStatDao;
        }
        synchronized (this) {
            if (this._itemUsersStatDao == null) {
                this._itemUsersStatDao = new ItemUsersStatDaoImpl(this);
            }
            itemUsersStatDao = this._itemUsersStatDao;
        }
        return itemUsersStatDao;
    }

    @Override
    public StatsDB.LikedItemDao getLikedItemDao() {
        // Same pattern for the liked-items DAO: at most one LikedItemDao_Impl is created, and it
        // is then shared by all callers.
        StatsDB.LikedItemDao likedItemDao;
        if (this._likedItemDao != null) {
            return this._likedItemDao;
        }
        synchronized (this) {
            if (this._likedItemDao == null) {
                this._likedItemDao = new LikedItemDao_Impl(this);
            }
            likedItemDao = this._likedItemDao;
        }
        return likedItemDao;
    }
}
