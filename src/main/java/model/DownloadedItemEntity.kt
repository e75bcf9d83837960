package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores metadata about an item that has already been downloaded.
 */
@Entity(tableName = "downloaded_items")
data class DownloadedItemEntity(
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
