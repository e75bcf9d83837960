package com.draleza.project.core.models

import java.io.Serializable
import q7.c_2

/**
 * Omitted fields default to empty strings or zero. key has no c_2 name and stays null unless set
 * in code.
 */
data class ItemModel(
    var key : Int? = null,
    // Stored Data
    @c_2("id") var id : String = "",
    @c_2("address") var address : String = "",
    @c_2("port") var port : String = "",
    @c_2("category") var category : String = "",
    @c_2("category-ru") var category_ru : String = "",
    @c_2("category-pt") var category_pt : String = "",
    @c_2("file_link") var file_link : String = "",
    @c_2("image_link") var image_link : String = "",
    @c_2("desc_link") var desc_link : String = "",
    @c_2("user_name") var user_name : String = "",
    @c_2("name") var name : String = "",
    @c_2("name_ru") var name_ru : String = "",
    @c_2("name_ja") var name_ja : String = "",
    @c_2("name_ko") var name_ko : String = "",
    @c_2("description") var description : String = "",
    @c_2("description_ru") var description_ru : String = "",
    @c_2("description_pt") var description_pt : String = "",
    @c_2("price") var price : Int = 0,
    @c_2("count") var count : Int = 0,
    @c_2("version") var version : String = ""
) : Serializable {

    /**
     * This is declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    @c_2("versions")
    lateinit var versions : List<String>

}
