package com.draleza.project.core.models.craftGuide

import java.io.Serializable
import q7.c_2

/**
 * All constructor fields default to an empty string, so an absent key reads as "" rather than
 * null. craftSchemePosition carries no key annotation and starts at -1.
 */
data class CraftGuideModel(

    @c_2("id")
    var id: String = "",

    @c_2("file_link")
    var file_link: String = "",

    @c_2("description")
    var description: String = "",

    @c_2("name")
    var name: String = "",

    @c_2("blocks")
    var blocks: String = "",

    @c_2("mobs")
    var mobs: String = "",

    @c_2("category")
    var category: String = "",

    @c_2("item-id")
    var item_id: String = "",

    @c_2("description-es")
    var description_es: String = "",

    @c_2("description-ar")
    var description_ar: String = "",

    @c_2("description-ru")
    var description_ru: String = "",

    @c_2("description-pt")
    var description_pt: String = "",

    @c_2("description-id")
    var description_id: String = "",

    @c_2("description-vi")
    var description_vi: String = "",

    @c_2("description-th")
    var description_th: String = "",

    @c_2("description-tr")
    var description_tr: String = "",

    @c_2("description-ko")
    var description_ko: String = "",

    @c_2("description-de")
    var description_de: String = "",

    @c_2("description-ja")
    var description_ja: String = "",

    @c_2("description-nl")
    var description_nl: String = "",

    @c_2("description-fr")
    var description_fr: String = "",

    @c_2("description-pl")
    var description_pl: String = "",

    @c_2("quantity")
    var quantity: String = "",

    @c_2("used-to")
    var used_to: String = "",

    @c_2("achievements")
    var achievements: String = "",

    @c_2("health")
    var health: String = "",

    @c_2("drop")
    var drop: String = "",

    @c_2("spawn")
    var spawn: String = "",

    @c_2("experience")
    var experience: String = "",

    var craftSchemePosition: Int = -1

) : Serializable {

    // Properties declared in the body are left out of the data-class equals, hashCode, toString,
    // copy and componentN. Two models that differ only in these lists compare equal, and copy()
    // resets them to null.
    @c_2("craft-scheme")
    var craft_scheme: List<String>? = null

    @c_2("image_link")
    var image_link: List<String>? = null

    @c_2("smelting-scheme")
    var smelting_scheme: List<String>? = null

    // Null here means no map was set. This is distinct from an empty map, so callers must handle
    // both.
    @c_2("translations")
    var translations: Map<String, String>? = null
}
