package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Persists items that the user has marked as liked.
 */
@Entity(tableName = "liked_items")
data class LikedItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val type: String,
    val name: String,
    val image_link: String,
    val file_link: String,
    val category: String,
    val price: Int,
    val file_weight: String,
    val version: String,
    val building_size: String
)
