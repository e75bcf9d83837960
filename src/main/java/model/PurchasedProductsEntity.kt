package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores a JSON snapshot of products that the user purchased.
 */
@Entity(tableName = "purchased_products")
data class PurchasedProductsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val json: String
)
