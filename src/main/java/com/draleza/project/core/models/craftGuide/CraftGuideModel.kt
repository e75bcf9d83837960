/*
 * Holds one guide entry read from JSON through Gson, where each SerializedName gives the JSON key
 * a property is filled from, including hyphenated keys such as item-id mapped to underscored
 * names. Scalar fields are all strings defaulting to empty, while the list and map fields in the
 * class body default to null, so callers must null-check those.
 */
package com.draleza.project.core.models.craftGuide

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor and
 * missing JSON keys keep their defaults; craftSchemePosition has no annotation, so Gson matches it
 * by its own name and leaves -1 when absent.
 */
data class CraftGuideModel(

    @SerializedName("id")
    var id: String = "",

    @SerializedName("file_link")
    var file_link: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("blocks")
    var blocks: String = "",

    @SerializedName("mobs")
    var mobs: String = "",

    @SerializedName("category")
    var category: String = "",

    @SerializedName("item-id")
    var item_id: String = "",

    @SerializedName("description-es")
    var description_es: String = "",

    @SerializedName("description-ar")
    var description_ar: String = "",

    @SerializedName("description-ru")
    var description_ru: String = "",

    @SerializedName("description-pt")
    var description_pt: String = "",

    @SerializedName("description-id")
    var description_id: String = "",

    @SerializedName("description-vi")
    var description_vi: String = "",

    @SerializedName("description-th")
    var description_th: String = "",

    @SerializedName("description-tr")
    var description_tr: String = "",

    @SerializedName("description-ko")
    var description_ko: String = "",

    @SerializedName("description-de")
    var description_de: String = "",

    @SerializedName("description-ja")
    var description_ja: String = "",

    @SerializedName("description-nl")
    var description_nl: String = "",

    @SerializedName("description-fr")
    var description_fr: String = "",

    @SerializedName("description-pl")
    var description_pl: String = "",

    @SerializedName("quantity")
    var quantity: String = "",

    @SerializedName("used-to")
    var used_to: String = "",

    @SerializedName("achievements")
    var achievements: String = "",

    @SerializedName("health")
    var health: String = "",

    @SerializedName("drop")
    var drop: String = "",

    @SerializedName("spawn")
    var spawn: String = "",

    @SerializedName("experience")
    var experience: String = "",

    var craftSchemePosition: Int = -1

) : Serializable {

    // Body properties are excluded from the data class's equals, hashCode, toString and copy, so
    // two models differing only in these fields compare equal.
    @SerializedName("craft-scheme")
    var craft_scheme: List<String>? = null

    @SerializedName("image_link")
    var image_link: List<String>? = null

    @SerializedName("smelting-scheme")
    var smelting_scheme: List<String>? = null

    // Null rather than empty when the translations key is absent; its keys are whatever the JSON
    // object holds.
    @SerializedName("translations")
    var translations: Map<String, String>? = null
}
