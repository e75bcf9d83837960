/*
 * Holds a bought item's id, name and price, with equality and hashing over all three fields.
 */
package com.draleza.project.core.models

class BoughtItem(
    val id: Int?,
    val name: String,
    val price: Int
 ) {
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BoughtItem) return false
      if (id != other.id) return false
      if (name != other.name) return false
      if (price != other.price) return false
      return true
   }

   override fun hashCode(): Int {
      // A null id hashes as 0, the same as an id of 0, although the two are not equal.
      var result = id?.hashCode() ?: 0
      result = 31 * result + name.hashCode()
      result = 31 * result + price
      return result
   }

   override fun toString(): String {
      return "BoughtItem(id=$id, name=$name, price=$price)"
   }
}
