package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents an item that was imported and stored locally.
 */
@Entity(tableName = "imported_items")
data class ImportedItemEntity(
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
