/*
 * Defines the SQLite schema for three tables (bought_items, bought_products, items) and plugs it
 * into Room's open-helper lifecycle. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates the tables and notifies callbacks, then hands it to the configured
 * SQLite helper factory. onOpen stores the open database in mDatabase and starts the invalidation
 * tracker, which watches the same three tables. clearAllTables empties all of them in one
 * transaction. The three DAO accessors lazily create one DAO instance each, which every caller of
 * this database object then shares.
 */
package com.draleza.project.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDB_AppDatabase_Impl extends AppDB.AppDatabase {
  // Built lazily in boughtItemDao; volatile so that a thread skipping the lock still sees a fully
  // constructed instance.
  private volatile AppDB.BoughtItemDao _boughtItemDao;

  private volatile AppDB.BoughtProductDao _boughtProductDao;

  private volatile AppDB.ItemDao _itemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version. RoomOpenHelper checks the two hash strings
    // after the delegate against room_master_table to tell whether the stored schema still
    // matches; the first is the same string that createAllTables writes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, and every other column
        // is NOT NULL, so an insert that leaves one of them null fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bought_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `item_name` TEXT NOT NULL, `price` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bought_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `product_id` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `quantity` INTEGER NOT NULL)");
        // category-ru and category-pt contain a hyphen, so the backquotes are needed for them to
        // parse as identifiers; key is the primary key here, while id is an ordinary text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`key` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `address` TEXT NOT NULL, `port` TEXT NOT NULL, `category` TEXT NOT NULL, `category-ru` TEXT NOT NULL, `category-pt` TEXT NOT NULL, `file_link` TEXT NOT NULL, `image_link` TEXT NOT NULL, `desc_link` TEXT NOT NULL, `user_name` TEXT NOT NULL, `name` TEXT NOT NULL, `name_ru` TEXT NOT NULL, `name_ja` TEXT NOT NULL, `name_ko` TEXT NOT NULL, `description` TEXT NOT NULL, `description_ru` TEXT NOT NULL, `description_pt` TEXT NOT NULL, `price` INTEGER NOT NULL, `count` INTEGER NOT NULL, `version` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash, and INSERT OR REPLACE keeps it a single row when the
        // tables are recreated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ce6413bc45f7ee90d8416113a90dd67')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three data tables and leaves room_master_table; callbacks are notified
        // only after the tables are already gone.
        _db.execSQL("DROP TABLE IF EXISTS `bought_items`");
        _db.execSQL("DROP TABLE IF EXISTS `bought_products`");
        _db.execSQL("DROP TABLE IF EXISTS `items`");
        if (AppDB_AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDB_AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDB_AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDB_AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set first, so that tracker setup and the onOpen callbacks below run with this object's
        // database reference already pointing at the opened database.
        AppDB_AppDatabase_Impl.this.mDatabase = _db;
        AppDB_AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDB_AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDB_AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers present in the migrated database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected Column gives its name, declared type, NOT NULL flag and primary-key
        // position (0 when the column is not part of the key). id is not NOT NULL because the
        // CREATE statement declares no constraint for it.
        final HashMap<String, TableInfo.Column> _columnsBoughtItems = new HashMap<String, TableInfo.Column>(3);
        _columnsBoughtItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsBoughtItems.put("item_name", new TableInfo.Column("item_name", "TEXT", true, 0, null, 1));
        _columnsBoughtItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoughtItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoughtItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoughtItems = new TableInfo("bought_items", _columnsBoughtItems, _foreignKeysBoughtItems, _indicesBoughtItems);
        // TableInfo.read loads the live table's columns, foreign keys and indices, and equals
        // compares them with the expectation. The first table that differs ends validation with a
        // message showing both versions.
        final TableInfo _existingBoughtItems = TableInfo.read(_db, "bought_items");
        if (!_infoBoughtItems.equals(_existingBoughtItems)) {
          return new RoomOpenHelper.ValidationResult(false, "bought_items(com.draleza.project.core.models.BoughtItem).\n"
                  + " Expected:\n" + _infoBoughtItems + "\n"
                  + " Found:\n" + _existingBoughtItems);
        }
        final HashMap<String, TableInfo.Column> _columnsBoughtProducts = new HashMap<String, TableInfo.Column>(5);
        _columnsBoughtProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsBoughtProducts.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
        _columnsBoughtProducts.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, 1));
        _columnsBoughtProducts.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
        _columnsBoughtProducts.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoughtProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoughtProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoughtProducts = new TableInfo("bought_products", _columnsBoughtProducts, _foreignKeysBoughtProducts, _indicesBoughtProducts);
        final TableInfo _existingBoughtProducts = TableInfo.read(_db, "bought_products");
        if (!_infoBoughtProducts.equals(_existingBoughtProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "bought_products(com.draleza.project.core.models.BoughtProduct).\n"
                  + " Expected:\n" + _infoBoughtProducts + "\n"
                  + " Found:\n" + _existingBoughtProducts);
        }
        // 21 columns are expected for items. If the live table lacked name_ja, for example, equals
        // would fail and the Expected/Found text for items would be returned.
        final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(21);
        _columnsItems.put("key", new TableInfo.Column("key", "INTEGER", false, 1, null, 1));
        _columnsItems.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsItems.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsItems.put("port", new TableInfo.Column("port", "TEXT", true, 0, null, 1));
        _columnsItems.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsItems.put("category-ru", new TableInfo.Column("category-ru", "TEXT", true, 0, null, 1));
        _columnsItems.put("category-pt", new TableInfo.Column("category-pt", "TEXT", true, 0, null, 1));
        _columnsItems.put("file_link", new TableInfo.Column("file_link", "TEXT", true, 0, null, 1));
        _columnsItems.put("image_link", new TableInfo.Column("image_link", "TEXT", true, 0, null, 1));
        _columnsItems.put("desc_link", new TableInfo.Column("desc_link", "TEXT", true, 0, null, 1));
        _columnsItems.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
        _columnsItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsItems.put("name_ru", new TableInfo.Column("name_ru", "TEXT", true, 0, null, 1));
        _columnsItems.put("name_ja", new TableInfo.Column("name_ja", "TEXT", true, 0, null, 1));
        _columnsItems.put("name_ko", new TableInfo.Column("name_ko", "TEXT", true, 0, null, 1));
        _columnsItems.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsItems.put("description_ru", new TableInfo.Column("description_ru", "TEXT", true, 0, null, 1));
        _columnsItems.put("description_pt", new TableInfo.Column("description_pt", "TEXT", true, 0, null, 1));
        _columnsItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        _columnsItems.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsItems.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
        final TableInfo _existingItems = TableInfo.read(_db, "items");
        if (!_infoItems.equals(_existingItems)) {
          return new RoomOpenHelper.ValidationResult(false, "items(com.draleza.project.core.models.ItemModel).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        // Reached only when all three tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2ce6413bc45f7ee90d8416113a90dd67", "96bb808f0511001529f3f0ba87c17fd7");
    // The open helper takes its name from config.name, and its callback is the RoomOpenHelper
    // above, so create, upgrade and open events all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, since the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // all three deletes, so the tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bought_items`");
      _db.execSQL("DELETE FROM `bought_products`");
      _db.execSQL("DELETE FROM `items`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead-log pages into the main file, and its cursor is closed at
      // once because only the side effect matters. VACUUM then compacts the file, but SQLite
      // rejects VACUUM inside a transaction, hence the check for an outer one still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow table and no view depends on a table, so only the
    // three named tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bought_items","bought_products","items");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // match them against the converters added to its builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDB.BoughtItemDao.class, BoughtItemDao_Impl.converterClasses());
    _typeConvertersMap.put(AppDB.BoughtProductDao.class, BoughtProductDao_Impl.converterClasses());
    _typeConvertersMap.put(AppDB.ItemDao.class, ItemDao_Impl.converterClasses());
    return _typeConvertersMap;
  }

  @Override
  public AppDB.BoughtItemDao boughtItemDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two racing threads from each building a DAO.
    if (_boughtItemDao != null) {
      return _boughtItemDao;
    } else {
      synchronized(this) {
        if(_boughtItemDao == null) {
          _boughtItemDao = new BoughtItemDao_Impl(this);
        }
        return _boughtItemDao;
      }
    }
  }

  @Override
  public AppDB.BoughtProductDao boughtProductDao() {
    // Same lazy single-instance pattern as boughtItemDao.
    if (_boughtProductDao != null) {
      return _boughtProductDao;
    } else {
      synchronized(this) {
        if(_boughtProductDao == null) {
          _boughtProductDao = new BoughtProductDao_Impl(this);
        }
        return _boughtProductDao;
      }
    }
  }

  @Override
  public AppDB.ItemDao itemDao() {
    // Same lazy single-instance pattern as boughtItemDao.
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }
}
