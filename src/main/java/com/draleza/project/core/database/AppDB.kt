/*
 * Declares the Room database kept in the file "core-db". It has three DAO interfaces over the
 * bought_items, bought_products and items tables, an AppDatabase that hands them out, and one
 * shared AppDatabase built on first use. The DAOs are reached through the instance getDatabase
 * returns, so a null result when building fails must be handled. Every DAO method is a plain
 * blocking call, and main-thread queries are allowed, so the calls run on whatever thread makes
 * them.
 */
package com.draleza.project.core.database

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.draleza.project.core.models.BoughtItem
import com.draleza.project.core.models.BoughtProduct
import com.draleza.project.core.models.ItemModel

abstract class AppDB {

    @Dao
    interface BoughtItemDao {
        @Insert
        fun insert(item: BoughtItem)

        @Query("SELECT * FROM bought_items")
        fun getAll(): List<BoughtItem>

        /**
         * The result is the first row whose item_name equals the key, or null when none does.
         * Without ORDER BY, which of several same-named rows comes back is not fixed.
         */
        @Query("SELECT * FROM bought_items WHERE item_name = :key LIMIT 1")
        fun findByKey(key: String): BoughtItem?
    }

    @Dao
    interface BoughtProductDao {
        @Insert
        fun insert(product: BoughtProduct)

        @Query("SELECT * FROM bought_products")
        fun getAll(): List<BoughtProduct>
    }

    @Dao
    interface ItemDao {
        @Insert
        fun insert(item: ItemModel)

        @Query("SELECT * FROM items WHERE image_link = :link LIMIT 1")
        fun findByImageLink(link: String): ItemModel?

        @Delete
        fun delete(item: ItemModel)
    }

    /**
     * The schema is at version 1 and uses fallbackToDestructiveMigration. Raising the version
     * without a migration drops and recreates all three tables, which loses the bought records.
     */
    @Database(entities = [BoughtItem::class, BoughtProduct::class, ItemModel::class], version = 1, exportSchema = false)
    abstract class AppDatabase : RoomDatabase() {
        abstract fun boughtItemDao(): BoughtItemDao

        abstract fun boughtProductDao(): BoughtProductDao

        abstract fun itemDao(): ItemDao
    }

    companion object {
        private var database: AppDatabase? = null

        /**
         * Opens the separate "core-db" file; returns null and retries later if building throws.
         */
        fun getDatabase(context: Context): AppDatabase? {
            if (database != null) {
                return database
            }
            // The second check under the lock stops two threads that both saw null from each
            // building an instance.
            synchronized(this) {
                if (database != null) {
                    return database
                }
                else {
                    return try {
                        // The application context is used so the shared instance does not hold on
                        // to a short-lived context such as an Activity.
                        database = Room
                            .databaseBuilder(context.applicationContext, AppDatabase::class.java, "core-db")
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
