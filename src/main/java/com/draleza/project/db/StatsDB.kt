package com.draleza.project.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.draleza.project.App
import model.ItemUsersStatEntity
import model.LikedItemEntity

abstract class StatsDB {

    @Dao
    interface ItemUsersStatDao {
        /**
         * Returns null when no row has this id.
         */
        @Query("SELECT * FROM ITEM_STATS WHERE id = :id LIMIT 1")
        fun find(id: String): ItemUsersStatEntity?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun save(record: ItemUsersStatEntity?)

        /**
         * Room deletes by the primary key of the given record; other fields are not compared.
         */
        @Delete
        fun delete(record: ItemUsersStatEntity?)
    }
    
    @Dao
    interface LikedItemDao {
        @get:Query("SELECT * FROM LIKED_ITEMS")
        val all: List<LikedItemEntity?>

        @Query("SELECT * FROM LIKED_ITEMS WHERE id = :id LIMIT 1")
        fun find(id: String): LikedItemEntity?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun save(record: LikedItemEntity?)

        @Query("DELETE FROM LIKED_ITEMS WHERE id = :id")
        fun delete(id: String)
    }

    @Database(entities = [ItemUsersStatEntity::class, LikedItemEntity::class], version = 4, exportSchema = false)
    abstract class AppDatabase : RoomDatabase() {
        abstract fun getStatDao(): ItemUsersStatDao

        /**
         * Despite the name, this returns the liked items DAO.
         */
        abstract fun getSessionDao(): LikedItemDao
    }

    companion object {
        private var database: AppDatabase? = null

        /**
         * Opens the separate "stats-db" file; returns null and retries later if building throws.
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
                            .databaseBuilder(App.getInstance(), AppDatabase::class.java, "stats-db")
                            .f()
                            .e()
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
