package com.draleza.project.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import b1.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for three tables: bought_items, bought_products and items. The
 * schema built in createAllTables must match, column for column, the one checked in
 * onValidateSchema, or opening fails validation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDB_AppDatabase_Impl extends AppDB.AppDatabase {
  private volatile AppDB.BoughtItemDao _boughtItemDao;

  private volatile AppDB.BoughtProductDao _boughtProductDao;

  private volatile AppDB.ItemDao _itemDao;

  @Override
  protected c1.c_2 createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version is 1 and the hash passed after it must equal the one written into
    // room_master_table. Changing any table means changing both together with the version.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(c1.b_2 _db) {
        _db.t("CREATE TABLE IF NOT EXISTS `bought_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `item_name` TEXT NOT NULL, `price` INTEGER NOT NULL)");
        _db.t("CREATE TABLE IF NOT EXISTS `bought_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `product_id` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `quantity` INTEGER NOT NULL)");
        // The `category-ru` and `category-pt` names contain a hyphen and only work because every
        // name is backtick-quoted. Any raw query against them needs the same quoting.
        _db.t("CREATE TABLE IF NOT EXISTS `items` (`key` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `address` TEXT NOT NULL, `port` TEXT NOT NULL, `category` TEXT NOT NULL, `category-ru` TEXT NOT NULL, `category-pt` TEXT NOT NULL, `file_link` TEXT NOT NULL, `image_link` TEXT NOT NULL, `desc_link` TEXT NOT NULL, `user_name` TEXT NOT NULL, `name` TEXT NOT NULL, `name_ru` TEXT NOT NULL, `name_ja` TEXT NOT NULL, `name_ko` TEXT NOT NULL, `description` TEXT NOT NULL, `description_ru` TEXT NOT NULL, `description_pt` TEXT NOT NULL, `price` INTEGER NOT NULL, `count` INTEGER NOT NULL, `version` TEXT NOT NULL)");
        _db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash. On open the stored hash is compared with the expected
        // one, so this literal must stay identical to the first hash argument to RoomOpenHelper.
        _db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ce6413bc45f7ee90d8416113a90dd67')");
      }

      @Override
      public void dropAllTables(c1.b_2 _db) {
        _db.t("DROP TABLE IF EXISTS `bought_items`");
        _db.t("DROP TABLE IF EXISTS `bought_products`");
        _db.t("DROP TABLE IF EXISTS `items`");
        // mCallbacks may be null when no callbacks were registered, so each loop checks it first.
        // The size is read once, so callbacks added during the loop are not visited.
        if (AppDB_AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDB_AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(c1.b_2 _db) {
        if (AppDB_AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDB_AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(c1.b_2 _db) {
        // mDatabase has to be set before the invalidation tracker is initialised and before user
        // onOpen callbacks run, so those callbacks see a ready database.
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
      public void onPreMigrate(c1.b_2 _db) {
      }

      @Override
      public void onPostMigrate(c1.b_2 _db) {
        // Runs after a migration has finished, before the schema is validated.
        b1.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(c1.b_2 _db) {
        // Each column entry is (name, type, notNull, primaryKeyPosition, defaultValue,
        // createdFrom). For example, "id" is INTEGER, nullable, and at primary key position 1. The
        // map's initial size equals the column count, 3 here.
        final HashMap<String, g_2.a_2> _columnsBoughtItems = new HashMap<String, g_2.a_2>(3);
        _columnsBoughtItems.put("id", new g_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsBoughtItems.put("item_name", new g_2.a_2("item_name", "TEXT", true, 0, null, 1));
        _columnsBoughtItems.put("price", new g_2.a_2("price", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysBoughtItems = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesBoughtItems = new HashSet<g_2.d_2>(0);
        final g_2 _infoBoughtItems = new g_2("bought_items", _columnsBoughtItems, _foreignKeysBoughtItems, _indicesBoughtItems);
        final g_2 _existingBoughtItems = g_2.a(_db, "bought_items");
        // The first table that differs from the expected schema stops validation. The message
        // names the table and its model class and prints the expected and found descriptions, so
        // later tables are not reported.
        if (!_infoBoughtItems.equals(_existingBoughtItems)) {
          return new RoomOpenHelper.ValidationResult(false, "bought_items(com.draleza.project.core.models.BoughtItem).\n"
                  + " Expected:\n" + _infoBoughtItems + "\n"
                  + " Found:\n" + _existingBoughtItems);
        }
        final HashMap<String, g_2.a_2> _columnsBoughtProducts = new HashMap<String, g_2.a_2>(5);
        _columnsBoughtProducts.put("id", new g_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsBoughtProducts.put("product_id", new g_2.a_2("product_id", "TEXT", true, 0, null, 1));
        _columnsBoughtProducts.put("purchaseTime", new g_2.a_2("purchaseTime", "INTEGER", true, 0, null, 1));
        _columnsBoughtProducts.put("purchaseToken", new g_2.a_2("purchaseToken", "TEXT", true, 0, null, 1));
        _columnsBoughtProducts.put("quantity", new g_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysBoughtProducts = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesBoughtProducts = new HashSet<g_2.d_2>(0);
        final g_2 _infoBoughtProducts = new g_2("bought_products", _columnsBoughtProducts, _foreignKeysBoughtProducts, _indicesBoughtProducts);
        final g_2 _existingBoughtProducts = g_2.a(_db, "bought_products");
        if (!_infoBoughtProducts.equals(_existingBoughtProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "bought_products(com.draleza.project.core.models.BoughtProduct).\n"
                  + " Expected:\n" + _infoBoughtProducts + "\n"
                  + " Found:\n" + _existingBoughtProducts);
        }
        // There are 21 columns; key is the autoincrement primary key, and id is a separate NOT
        // NULL TEXT column.
        final HashMap<String, g_2.a_2> _columnsItems = new HashMap<String, g_2.a_2>(21);
        _columnsItems.put("key", new g_2.a_2("key", "INTEGER", false, 1, null, 1));
        _columnsItems.put("id", new g_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsItems.put("address", new g_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsItems.put("port", new g_2.a_2("port", "TEXT", true, 0, null, 1));
        _columnsItems.put("category", new g_2.a_2("category", "TEXT", true, 0, null, 1));
        _columnsItems.put("category-ru", new g_2.a_2("category-ru", "TEXT", true, 0, null, 1));
        _columnsItems.put("category-pt", new g_2.a_2("category-pt", "TEXT", true, 0, null, 1));
        _columnsItems.put("file_link", new g_2.a_2("file_link", "TEXT", true, 0, null, 1));
        _columnsItems.put("image_link", new g_2.a_2("image_link", "TEXT", true, 0, null, 1));
        _columnsItems.put("desc_link", new g_2.a_2("desc_link", "TEXT", true, 0, null, 1));
        _columnsItems.put("user_name", new g_2.a_2("user_name", "TEXT", true, 0, null, 1));
        _columnsItems.put("name", new g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsItems.put("name_ru", new g_2.a_2("name_ru", "TEXT", true, 0, null, 1));
        _columnsItems.put("name_ja", new g_2.a_2("name_ja", "TEXT", true, 0, null, 1));
        _columnsItems.put("name_ko", new g_2.a_2("name_ko", "TEXT", true, 0, null, 1));
        _columnsItems.put("description", new g_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsItems.put("description_ru", new g_2.a_2("description_ru", "TEXT", true, 0, null, 1));
        _columnsItems.put("description_pt", new g_2.a_2("description_pt", "TEXT", true, 0, null, 1));
        _columnsItems.put("price", new g_2.a_2("price", "INTEGER", true, 0, null, 1));
        _columnsItems.put("count", new g_2.a_2("count", "INTEGER", true, 0, null, 1));
        _columnsItems.put("version", new g_2.a_2("version", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysItems = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesItems = new HashSet<g_2.d_2>(0);
        final g_2 _infoItems = new g_2("items", _columnsItems, _foreignKeysItems, _indicesItems);
        final g_2 _existingItems = g_2.a(_db, "items");
        if (!_infoItems.equals(_existingItems)) {
          return new RoomOpenHelper.ValidationResult(false, "items(com.draleza.project.core.models.ItemModel).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        // Validation succeeds only when all three tables matched exactly, including having no
        // foreign keys and no indices.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2ce6413bc45f7ee90d8416113a90dd67", "96bb808f0511001529f3f0ba87c17fd7");
    // The helper is built from the context, the database name and the callback above. The factory
    // supplied in the config decides the concrete SQLite implementation.
    final c1.c_2.b_2 _sqliteConfig = c1.c_2.b_2.a(config.context).c(config.name).b(_openCallback).a();
    final c1.c_2 _helper = config.sqliteOpenHelperFactory.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names listed here must match the created tables, or observers of a missing table
    // will not be notified of changes. There are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bought_items","bought_products","items");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation requires, so Room can
    // check that they were provided.
    _typeConvertersMap.put(AppDB.BoughtItemDao.class, BoughtItemDao_Impl.converterClasses());
    _typeConvertersMap.put(AppDB.BoughtProductDao.class, BoughtProductDao_Impl.converterClasses());
    _typeConvertersMap.put(AppDB.ItemDao.class, ItemDao_Impl.converterClasses());
    return _typeConvertersMap;
  }

  @Override
  public AppDB.BoughtItemDao getBoughtItemDao() {
    // Double-checked lazy creation. The volatile field makes the unsynchronised read see a fully
    // constructed DAO, and the second check under the lock keeps concurrent callers from creating
    // two instances.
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
  public AppDB.BoughtProductDao getBoughtProductDao() {
    // Same lazy single-instance pattern as getBoughtItemDao.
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
  public AppDB.ItemDao getItemDao() {
    // Same lazy single-instance pattern as getBoughtItemDao.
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
