/*
 * Holds the Room database billing-db, with one table of purchased products reached through
 * PurchasedProductDao. getOrCreateDatabase builds it once, lazily, and hands the same instance to
 * every later caller.
 */
package com.draleza.project.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.draleza.project.App
import model.PurchasedProductsEntity

abstract class BillingDB {

    /**
     * findByJson matches with SQL LIKE, so percent and underscore in the argument act as wildcards
     * and ASCII letters compare case-insensitively.
     */
    @Dao
    interface PurchasedProductDao {
        /**
         * Returns null when no stored purchase matches this json.
         */
        @Query("SELECT * FROM purchased_products WHERE json LIKE :json")
        fun findByJson(json: String): PurchasedProductsEntity?

        @Insert
        fun insert(record: PurchasedProductsEntity)
    }

    @Database(entities = [PurchasedProductsEntity::class], version = 1, exportSchema = false)
    abstract class AppDatabase : RoomDatabase() {
        abstract fun getBillingDao(): PurchasedProductDao
    }

    companion object {
        private var database: AppDatabase? = null

        /**
         * Checks once without the lock and again inside it, so threads that race here build one
         * instance; if building throws a RuntimeException it returns null and the next call tries
         * again.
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
                            .databaseBuilder(App.getInstance(), AppDatabase::class.java, "billing-db")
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
