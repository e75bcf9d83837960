/*
 * Holds the Room database stats-db, with per-item user stats and liked items, each reached through
 * its own DAO and looked up by item name. getOrCreateDatabase builds it once, lazily, and returns
 * null when building fails.
 */
package com.draleza.project.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import com.draleza.project.App
import model.ItemUsersStatEntity
import model.LikedItemEntity

abstract class StatsDB {

    @Dao
    interface ItemUsersStatDao {
        /**
         * Returns null when no row has this name.
         */
        @Query("SELECT * FROM item_users_stat WHERE name = :name LIMIT 1")
        fun find(name: String): ItemUsersStatEntity?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun save(record: ItemUsersStatEntity?)

        /**
         * Delete and update match the record by its primary key; a record with no stored row
         * changes nothing.
         */
        @Delete
        fun delete(record: ItemUsersStatEntity?)

        @Update
        fun update(record: ItemUsersStatEntity?)
    }
    
    @Dao
    interface LikedItemDao {
        @Query("SELECT * FROM LIKED_ITEMS")
        fun getAll(): List<LikedItemEntity>

        @Query("SELECT * FROM LIKED_ITEMS WHERE name = :name LIMIT 1")
        fun find(name: String): LikedItemEntity?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun save(record: LikedItemEntity?)

        /**
         * Removes every liked row with this name.
         */
        @Query("DELETE FROM LIKED_ITEMS WHERE name = :name")
        fun delete(name: String)
    }

    /**
     * Destructive fallback means a version change without a migration empties both tables.
     */
    @Database(entities = [ItemUsersStatEntity::class, LikedItemEntity::class], version = 2, exportSchema = false)
    abstract class AppDatabase : RoomDatabase() {
        abstract fun getStatDao(): ItemUsersStatDao

        abstract fun getLikedItemDao(): LikedItemDao
    }

    companion object {
        @Volatile
        private var database: AppDatabase? = null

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
                            .databaseBuilder(App.getInstance(), AppDatabase::class.java, "stats-db")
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
