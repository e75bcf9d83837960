package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-item usage counters.
 *
 * The entity tracks how often content has been liked and downloaded.
 */
@Entity(tableName = "item_users_stat")
data class ItemUsersStatEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val name: String,
    @ColumnInfo(name = "likes")
    val likesCount: Int,
    @ColumnInfo(name = "downloads")
    var downloadsCount: Int
)
