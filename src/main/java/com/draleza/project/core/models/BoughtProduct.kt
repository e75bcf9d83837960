/*
 * Plain purchase record; equality stays by reference.
 */
package com.draleza.project.core.models

class BoughtProduct(
    val id: Int?,
    val productId: String,
    val purchaseTime: Long,
    val purchaseToken: String,
    val quantity: Int
)
