/*
 * Pairs a licence name with its link; equality and hashing cover both fields, so equal licences
 * match as set members and map keys.
 */
package com.draleza.project.core.models

class Licence(
    val name: String,
    val link: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Licence) return false
        if (name != other.name) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }

    override fun toString(): String {
        return "Licence(name=$name, link=$link)"
    }
}
