/*
 * Defines a Room database of three tables (bought_items, downloaded_items, imported_items) that
 * share one ten-column layout. Room's open helper drives the delegate built in createOpenHelper. A
 * fresh file gets createAllTables and then onCreate. A version change goes through migrations or a
 * drop and recreate. Each open checks the live tables in onValidateSchema before onOpen stores the
 * handle and starts invalidation tracking. Each DAO getter builds its DAO once and returns that
 * same instance to every later caller, and clearAllTables empties all three tables together and
 * then compacts the file.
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

public final class DataBase_AppDatabase_Impl extends DataBase.AppDatabase {
    /**
     * Cached DAO instances. They are volatile so that a thread that reads a non-null value without
     * taking the lock in the getters below sees a fully constructed object.
     */
    private volatile DataBase.BoughtItemDao _boughtItemDao;
    private volatile DataBase.DownloadedItemDao _downloadedItemDao;
    private volatile DataBase.ImportedItemDao _importedItemDao;

    @Override
    public void clearAllTables() {
        // Fails fast on the main thread, because the deletes, checkpoint and VACUUM below all do
        // blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either every table is emptied or none
            // is. If a delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the transaction back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `bought_items`");
            _db.execSQL("DELETE FROM `downloaded_items`");
            _db.execSQL("DELETE FROM `imported_items`");
            super.setTransactionSuccessful();
        } finally {
            // This cleanup runs in finally, so the transaction is closed even when a delete
            // throws. The checkpoint and VACUUM then run whether the deletes committed or rolled
            // back.
            super.endTransaction();
            // A full WAL checkpoint copies logged pages back into the main file so that VACUUM can
            // reclaim their space. The cursor is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had its own transaction open,
            // ending this nested one leaves the connection still in a transaction, so the
            // compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists the three tables whose writes notify query observers. The two empty maps mean no
        // shadow tables and no views are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "bought_items", "downloaded_items", "imported_items");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 7 is compared against the stored database version; a mismatch sends the open
        // through migrations or through dropAllTables followed by createAllTables.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column except id is NOT NULL, so inserting a row with a missing field
                // fails. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. These
                // statements must stay identical to the column maps in onValidateSchema, or the
                // next open reports a mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bought_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `image_link` TEXT NOT NULL, `file_link` TEXT NOT NULL, `category` TEXT NOT NULL, `price` INTEGER NOT NULL, `file_weight` TEXT NOT NULL, `version` TEXT NOT NULL, `building_size` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `image_link` TEXT NOT NULL, `file_link` TEXT NOT NULL, `category` TEXT NOT NULL, `price` INTEGER NOT NULL, `file_weight` TEXT NOT NULL, `version` TEXT NOT NULL, `building_size` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `imported_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `image_link` TEXT NOT NULL, `file_link` TEXT NOT NULL, `category` TEXT NOT NULL, `price` INTEGER NOT NULL, `file_weight` TEXT NOT NULL, `version` TEXT NOT NULL, `building_size` TEXT NOT NULL)");
                // Row 42 of room_master_table stores the schema identity string. The same string
                // is passed as the first hash to RoomOpenHelper, which compares the two on open,
                // so a schema change has to update both together.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b889bf21fc09b7690abaa9aa29cf2bb')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the three data tables are dropped. The identity row in room_master_table
                // stays until the following createAllTables overwrites it.
                db.execSQL("DROP TABLE IF EXISTS `bought_items`");
                db.execSQL("DROP TABLE IF EXISTS `downloaded_items`");
                db.execSQL("DROP TABLE IF EXISTS `imported_items`");
                // Each callback loop is guarded because mCallbacks may be absent. Registered
                // callbacks then learn that the stored data was discarded.
                if (DataBase_AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < DataBase_AppDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) DataBase_AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // This runs only after createAllTables on a new database file. Callbacks are
                // called in list order with the same handle.
                if (DataBase_AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < DataBase_AppDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) DataBase_AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and the invalidation tracker is attached to this connection
                // before any callback runs. Callbacks can therefore already query through the
                // database, and observers see changes from the first write on.
                DataBase_AppDatabase_Impl.this.mDatabase = db;
                DataBase_AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (DataBase_AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < DataBase_AppDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) DataBase_AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Once migrations finish, any full-text-search sync triggers left in the file are
                // removed. This schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected layout of bought_items. The Column arguments are name, SQL type,
                // not-null flag, primary-key position (1 for id, 0 for the rest), default value
                // (none) and creation source. The not-null flag for id is false because the CREATE
                // statement declares the key without NOT NULL.
                HashMap<String, TableInfo.Column> _columnsBoughtItems = new HashMap<>(10);
                _columnsBoughtItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsBoughtItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsBoughtItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsBoughtItems.put("image_link", new TableInfo.Column("image_link", "TEXT", true, 0, null, 1));
                _columnsBoughtItems.put("file_link", new TableInfo.Column("file_link", "TEXT", true, 0, null, 1));
                _columnsBoughtItems.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsBoughtItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                _columnsBoughtItems.put("file_weight", new TableInfo.Column("file_weight", "TEXT", true, 0, null, 1));
                _columnsBoughtItems.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                _columnsBoughtItems.put("building_size", new TableInfo.Column("building_size", "TEXT", true, 0, null, 1));
                // An empty foreign-key set and an empty index set are expected. A table that has
                // gained an index or a foreign key therefore fails the comparison.
                HashSet _foreignKeysBoughtItems = new HashSet(0);
                HashSet _indicesBoughtItems = new HashSet(0);
                TableInfo _infoBoughtItems = new TableInfo("bought_items", _columnsBoughtItems, _foreignKeysBoughtItems, _indicesBoughtItems);
                // Reads the live table's columns, keys and indices from the open file. A missing
                // table yields info with no columns, which also fails the check.
                TableInfo _existingBoughtItems = TableInfo.read(db, "bought_items");
                // Validation stops at the first table that does not match. RoomOpenHelper turns
                // this false result into an exception carrying the expected and found layouts.
                if (!_infoBoughtItems.equals(_existingBoughtItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "bought_items(com.draleza.project.db.entity.BoughtItemEntity).\n Expected:\n" + _infoBoughtItems + "\n Found:\n" + _existingBoughtItems);
                }
                // downloaded_items is checked against the same ten columns as bought_items.
                HashMap<String, TableInfo.Column> _columnsDownloadedItems = new HashMap<>(10);
                _columnsDownloadedItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsDownloadedItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsDownloadedItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsDownloadedItems.put("image_link", new TableInfo.Column("image_link", "TEXT", true, 0, null, 1));
                _columnsDownloadedItems.put("file_link", new TableInfo.Column("file_link", "TEXT", true, 0, null, 1));
                _columnsDownloadedItems.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsDownloadedItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                _columnsDownloadedItems.put("file_weight", new TableInfo.Column("file_weight", "TEXT", true, 0, null, 1));
                _columnsDownloadedItems.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                _columnsDownloadedItems.put("building_size", new TableInfo.Column("building_size", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysDownloadedItems = new HashSet(0);
                HashSet _indicesDownloadedItems = new HashSet(0);
                TableInfo _infoDownloadedItems = new TableInfo("downloaded_items", _columnsDownloadedItems, _foreignKeysDownloadedItems, _indicesDownloadedItems);
                TableInfo _existingDownloadedItems = TableInfo.read(db, "downloaded_items");
                if (!_infoDownloadedItems.equals(_existingDownloadedItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "downloaded_items(com.draleza.project.db.entity.DownloadedItemEntity).\n Expected:\n" + _infoDownloadedItems + "\n Found:\n" + _existingDownloadedItems);
                }
                // imported_items is checked last, and only after both earlier tables have matched.
                HashMap<String, TableInfo.Column> _columnsImportedItems = new HashMap<>(10);
                _columnsImportedItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImportedItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsImportedItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsImportedItems.put("image_link", new TableInfo.Column("image_link", "TEXT", true, 0, null, 1));
                _columnsImportedItems.put("file_link", new TableInfo.Column("file_link", "TEXT", true, 0, null, 1));
                _columnsImportedItems.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsImportedItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                _columnsImportedItems.put("file_weight", new TableInfo.Column("file_weight", "TEXT", true, 0, null, 1));
                _columnsImportedItems.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                _columnsImportedItems.put("building_size", new TableInfo.Column("building_size", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysImportedItems = new HashSet(0);
                HashSet _indicesImportedItems = new HashSet(0);
                TableInfo _infoImportedItems = new TableInfo("imported_items", _columnsImportedItems, _foreignKeysImportedItems, _indicesImportedItems);
                TableInfo _existingImportedItems = TableInfo.read(db, "imported_items");
                if (!_infoImportedItems.equals(_existingImportedItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "imported_items(com.draleza.project.db.entity.ImportedItemEntity).\n Expected:\n" + _infoImportedItems + "\n Found:\n" + _existingImportedItems);
                }
                // All three tables match, so the open can proceed to onOpen.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b889bf21fc09b7690abaa9aa29cf2bb", "f193b61001ce115dbe89cf5bcefedb9b");
        // The callback is wrapped with the context and file name from the Room configuration and
        // handed to the factory set on the builder. The delegate's hooks above run when the helper
        // first opens that file.
        final SupportSQLiteOpenHelper.Configuration.Builder tmpConfBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        SupportSQLiteOpenHelper.Configuration tmpConf = tmpConfBuilder.name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(tmpConf);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations are declared, so version changes depend on migrations supplied
        // to the builder or on the destructive path.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, so Room can
        // check at build time that each one was provided.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(DataBase.BoughtItemDao.class, BoughtItemDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DataBase.DownloadedItemDao.class, DownloadedItemDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DataBase.ImportedItemDao.class, ImportedItemDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public DataBase.BoughtItemDao getBoughtItemDao() {
        // Double-checked lazy creation. The unlocked read returns the cached DAO once it exists,
        // and the second null check under the lock stops two threads that both saw null from
        // building two instances.
        DataBase.BoughtItemDao boughtItemDao;
        if (this._boughtItemDao != null) {
            return this._boughtItemDao;
        }
        synchronized (this) {
            if (this._boughtItemDao == null) {
                this._boughtItemDao = new BoughtItemDaoImpl(this);
            }
            boughtItemDao = this._boughtItemDao;
        }
        return boughtItemDao;
    }

    @Override
    public DataBase.DownloadedItemDao getDownloadedItemDao() {
        // Same double-checked pattern as getBoughtItemDao, applied to the downloaded-items DAO.
        DataBase.DownloadedItemDao downloadedItemDao;
        if (this._downloadedItemDao != null) {
            return this._downloadedItemDao;
        }
        synchronized (this) {
            if (this._downloadedItemDao == null) {
                this._downloadedItemDao = new DownloadedItemDaoImpl(this);
            }
            downloadedItemDao = this._downloadedItemDao;
        }
        return downloadedItemDao;
    }

    @Override
    public DataBase.ImportedItemDao getImportedItemDao() {
        // Same double-checked pattern as getBoughtItemDao, applied to the imported-items DAO.
        DataBase.ImportedItemDao importedItemDao;
        if (this._importedItemDao != null) {
            return this._importedItemDao;
        }
        synchronized (this) {
            if (this._importedItemDao == null) {
                this._importedItemDao = new ImportedItemDaoImpl(this);
            }
            importedItemDao = this._importedItemDao;
        }
        return importedItemDao;
    }
}
