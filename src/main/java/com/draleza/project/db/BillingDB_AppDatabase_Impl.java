/*
 * Backs a SQLite database holding one table, purchased_products, with an auto-incrementing id and
 * a non-null JSON text column, and hands out a single lazily created DAO for it. createOpenHelper
 * wires a schema-version-1 delegate that creates, drops, validates and opens that table. The
 * invalidation tracker watches the same table, and clearAllTables empties it in a transaction and
 * then compacts the file.
 */
package com.draleza.project.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class BillingDB_AppDatabase_Impl extends BillingDB.AppDatabase {
  /**
   * volatile so that a DAO published by one thread is fully visible to other threads that read it
   * outside the lock.
   */
  private volatile BillingDB.PurchasedProductDao dao;

  @Override
  public BillingDB.PurchasedProductDao getBillingDao() {
    // Fast path without locking once the DAO exists. The synchronized block re-checks for null, so
    // two threads racing here still create only one PurchasedProductDao_Impl.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new PurchasedProductDao_Impl(this);
        }
        return dao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because everything below touches the database
    // file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `purchased_products`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete throws, and it commits only when
      // setTransactionSuccessful was reached. The checkpoint then copies WAL contents into the
      // main file, and VACUUM is skipped while an outer transaction is still open because SQLite
      // refuses VACUUM inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so change notifications cover purchased_products
    // alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchased_products");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. RoomOpenHelper calls back into this delegate when the database
    // is created, opened, migrated or checked.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `json` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same string that is passed as the first hash argument to RoomOpenHelper
        // below, which later opens compare against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd0f3ff4e8e1d33718121bc1b241d40e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on destructive migration, where the table is dropped before registered callbacks
        // receive onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `purchased_products`");
        if (BillingDB_AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BillingDB_AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BillingDB_AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (BillingDB_AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BillingDB_AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BillingDB_AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set up before user callbacks
        // run, so those callbacks can already query and observe.
        BillingDB_AppDatabase_Impl.this.mDatabase = _db;
        BillingDB_AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (BillingDB_AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BillingDB_AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BillingDB_AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers that remain after a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPurchasedProducts = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, type, not-null flag, primary-key position, default value
        // and origin. Here id is primary-key column 1 and not declared not-null, while json is
        // not-null and outside the key.
        _columnsPurchasedProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsPurchasedProducts.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPurchasedProducts = new HashSet(0);
        final HashSet _indicesPurchasedProducts = new HashSet(0);
        final TableInfo _infoPurchasedProducts = new TableInfo("purchased_products", _columnsPurchasedProducts, _foreignKeysPurchasedProducts, _indicesPurchasedProducts);
        final TableInfo _existingPurchasedProducts = TableInfo.read(_db, "purchased_products");
        // Any difference from the table actually found, such as a missing column or a changed
        // type, yields an invalid result whose message shows both the expected and the found table
        // description.
        if (! _infoPurchasedProducts.equals(_existingPurchasedProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "purchased_products(com.draleza.project.db.entity.PurchasedProductsEntity).\n"
                  + " Expected:\n" + _infoPurchasedProducts + "\n"
                  + " Found:\n" + _existingPurchasedProducts);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cd0f3ff4e8e1d33718121bc1b241d40e", "687ed55746b742d236b7d498db8c9d01");
    // The file name comes from the configuration, and the factory from the same configuration
    // builds the real helper around the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No automatic migrations are declared, so both this list and the spec set below are empty.
    return new ArrayList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters that PurchasedProductDao_Impl reports as required, keyed by the DAO
    // interface.
    _typeConvertersMap.put(BillingDB.PurchasedProductDao.class, PurchasedProductDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
