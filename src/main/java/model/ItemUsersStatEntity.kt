package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-item usage counters.
 *
 * The entity tracks how often content has been liked and downloaded.
 */
@Entity
data class ItemUsersStatEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val name: String,
    val likesCount: Int,
    var downloadsCount: Int
)
