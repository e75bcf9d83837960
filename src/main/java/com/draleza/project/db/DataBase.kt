/*
 * Holds the Room database app-db, with tables for downloaded, bought and imported items, each
 * reached through its own DAO. Lookups match on name and category, and saves replace any row with
 * a clashing key. getOrCreateDatabase builds the database once, lazily, and returns that one
 * instance afterwards.
 */
package com.draleza.project.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.draleza.project.App
import model.BoughtItemEntity
import model.DownloadedItemEntity
import entity.DownloadedItemRecord
import model.ImportedItemEntity

abstract class DataBase {
    
    @Dao
    interface DownloadedItemDao {
        /**
         * Parameters bind by name, so the name-first order in the signature is harmless; LIMIT 1
         * yields the first matching row, or null when none matches.
         */
        @Query("SELECT * FROM DOWNLOADED_ITEMS WHERE category = :category AND name = :name LIMIT 1")
        fun find(name: String, category: String): DownloadedItemEntity?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun save(record: DownloadedItemEntity?)

        /**
         * Matches on name alone, so an item with the same name in two categories loses both rows.
         */
        @Query("DELETE FROM DOWNLOADED_ITEMS WHERE name = :name")
        fun delete(name: String)

        /**
         * Reads each downloaded row under the field names the downloaded list reads.
         */
        @Query("SELECT type AS id, name, image_link AS img, file_link AS file, price, category AS ctg FROM downloaded_items")
        fun getAll(): List<DownloadedItemRecord>
    }
    
    @Dao
    interface BoughtItemDao {
        @Query("SELECT * FROM BOUGHT_ITEMS")
        fun getAll(): List<BoughtItemEntity>

        @Query("SELECT * FROM BOUGHT_ITEMS WHERE category = :category AND name = :name LIMIT 1")
        fun find(name: String, category: String): BoughtItemEntity?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun save(record: BoughtItemEntity?)
    }

    @Dao
    interface ImportedItemDao {
        @Query("SELECT * FROM IMPORTED_ITEMS")
        fun getAll(): List<ImportedItemEntity>

        @Query("SELECT * FROM IMPORTED_ITEMS WHERE category = :category AND name = :name LIMIT 1")
        fun find(name: String, category: String): ImportedItemEntity?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun save(record: ImportedItemEntity?)
    }

    /**
     * With fallbackToDestructiveMigration, opening a store at another version with no migration
     * drops and recreates every table, losing all three tables' rows.
     */
    @Database(entities = [DownloadedItemEntity::class, BoughtItemEntity::class, ImportedItemEntity::class], version = 7, exportSchema = false)
    abstract class AppDatabase : RoomDatabase() {
        abstract fun getBoughtItemDao(): BoughtItemDao

        abstract fun getDownloadedItemDao(): DownloadedItemDao

        abstract fun getImportedItemDao(): ImportedItemDao
    }

    companion object {
        @Volatile
        private var database: AppDatabase? = null

        /**
         * Double-checked: the first read skips the lock once the database is built, and the second
         * stops two racing threads from building twice. A RuntimeException from build yields null
         * and leaves the field empty, so a later call retries.
         */
        fun getOrCreateDatabase(): AppDatabase? {
            if (database != null) {
                return database
            }
            synchronized(this) {
                if (database != null) {
                    return database
                }
                else {
                    return try {
                        database = Room
                            .databaseBuilder(App.getInstance(), AppDatabase::class.java, "app-db")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                            .build()
                        database
                    } catch (e: RuntimeException) {
                        null
                    }

                }
            }
        }
    }
}
