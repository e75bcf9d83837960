/*
 * Holds one item as Gson reads it from the JSON keys named in SerializedName, with localized name,
 * category and description variants alongside links, price, count and version. Because it is a
 * data class, equals, hashCode, toString and copy cover only the constructor properties, so they
 * ignore versions, and a copy starts with versions unset.
 */
package com.draleza.project.core.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Omitted fields default to empty strings or zero. key has no SerializedName and stays null unless set
 * in code.
 */
data class ItemModel(
    var key : Int? = null,
    // Stored Data
    @SerializedName("id") var id : String = "",
    @SerializedName("address") var address : String = "",
    @SerializedName("port") var port : String = "",
    @SerializedName("category") var category : String = "",
    @SerializedName("category-ru") var category_ru : String = "",
    @SerializedName("category-pt") var category_pt : String = "",
    @SerializedName("file_link") var file_link : String = "",
    @SerializedName("image_link") var image_link : String = "",
    @SerializedName("desc_link") var desc_link : String = "",
    @SerializedName("user_name") var user_name : String = "",
    @SerializedName("name") var name : String = "",
    @SerializedName("name_ru") var name_ru : String = "",
    @SerializedName("name_ja") var name_ja : String = "",
    @SerializedName("name_ko") var name_ko : String = "",
    @SerializedName("description") var description : String = "",
    @SerializedName("description_ru") var description_ru : String = "",
    @SerializedName("description_pt") var description_pt : String = "",
    @SerializedName("price") var price : Int = 0,
    @SerializedName("count") var count : Int = 0,
    @SerializedName("version") var version : String = ""
) : Serializable {

    /**
     * As a lateinit property, reading versions before it is assigned throws
     * UninitializedPropertyAccessException, and Gson leaves it unassigned when the JSON has no
     * versions key.
     */
    @SerializedName("versions")
    lateinit var versions : List<String>

}
