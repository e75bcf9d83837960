package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents an item bought by the user.
 *
 * Besides descriptive data it carries the price and the downloadable file metadata.
 */
@Entity(tableName = "bought_items")
data class BoughtItemEntity(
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
