/*
 * Builds a CraftGuideModel from a Gson JSON tree by copying each expected key into the matching
 * model field. Scalar keys are read as strings, with "" standing in for a missing key. The list
 * and map keys are each read in their own try block, so a missing or null value leaves that field
 * at the model's default instead of failing the whole object.
 */
package com.draleza.project.core.models.craftGuide

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * A custom Deserializer to convert json to CraftGuide object!
 */
class CraftGuideDeserializer : JsonDeserializer<CraftGuideModel> {
    /**
     * The context argument and typeOfT are never used; every value is read through a separate
     * plain Gson instance.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CraftGuideModel {

        // A null json gives a null jsonObject, so the method returns a default model. A non-object
        // element such as an array makes asJsonObject throw IllegalStateException out of this
        // method.
        val jsonObject = json?.asJsonObject
        // A plain Gson is enough here because it only reads strings, lists and maps, never a
        // nested CraftGuideModel that would need this deserializer again.
        val gson = Gson()

        // Any field not assigned below keeps whatever default the CraftGuideModel constructor
        // gives it.
        val craftGuideModel = CraftGuideModel()

        if (jsonObject != null) {

            // Gson returns null for a missing key, so the elvis turns it into "". Numbers and
            // booleans come back as their text, so a value of 3 stores "3".
            craftGuideModel.id = gson.fromJson(jsonObject["id"], String::class.java) ?: ""
            craftGuideModel.file_link = gson.fromJson(jsonObject["file_link"], String::class.java) ?: ""
            craftGuideModel.description = gson.fromJson(jsonObject["description"], String::class.java) ?: ""
            craftGuideModel.name = gson.fromJson(jsonObject["name"], String::class.java) ?: ""
            craftGuideModel.blocks = gson.fromJson(jsonObject["blocks"], String::class.java) ?: ""
            craftGuideModel.mobs = gson.fromJson(jsonObject["mobs"], String::class.java) ?: ""
            craftGuideModel.category = gson.fromJson(jsonObject["category"], String::class.java) ?: ""
            // The JSON keys use hyphens while the model fields use underscores, so "item-id" maps
            // to item_id.
            craftGuideModel.item_id = gson.fromJson(jsonObject["item-id"], String::class.java) ?: ""
            craftGuideModel.description_es = gson.fromJson(jsonObject["description-es"], String::class.java) ?: ""
            craftGuideModel.description_ar = gson.fromJson(jsonObject["description-ar"], String::class.java) ?: ""
            craftGuideModel.description_ru = gson.fromJson(jsonObject["description-ru"], String::class.java) ?: ""
            craftGuideModel.description_pt = gson.fromJson(jsonObject["description-pt"], String::class.java) ?: ""
            craftGuideModel.description_id = gson.fromJson(jsonObject["description-id"], String::class.java) ?: ""
            craftGuideModel.description_vi = gson.fromJson(jsonObject["description-vi"], String::class.java) ?: ""
            craftGuideModel.description_th = gson.fromJson(jsonObject["description-th"], String::class.java) ?: ""
            craftGuideModel.description_tr = gson.fromJson(jsonObject["description-tr"], String::class.java) ?: ""
            craftGuideModel.description_ko = gson.fromJson(jsonObject["description-ko"], String::class.java) ?: ""
            craftGuideModel.description_de = gson.fromJson(jsonObject["description-de"], String::class.java) ?: ""
            // This field is read from the key "description-jp", not "description-ja".
            craftGuideModel.description_ja = gson.fromJson(jsonObject["description-jp"], String::class.java) ?: ""
            craftGuideModel.description_nl = gson.fromJson(jsonObject["description-nl"], String::class.java) ?: ""
            craftGuideModel.description_fr = gson.fromJson(jsonObject["description-fr"], String::class.java) ?: ""
            craftGuideModel.description_pl = gson.fromJson(jsonObject["description-pl"], String::class.java) ?: ""
            craftGuideModel.quantity = gson.fromJson(jsonObject["quantity"], String::class.java) ?: ""
            craftGuideModel.used_to = gson.fromJson(jsonObject["used-to"], String::class.java) ?: ""
            craftGuideModel.achievements = gson.fromJson(jsonObject["achievements"], String::class.java) ?: ""
            craftGuideModel.health = gson.fromJson(jsonObject["health"], String::class.java) ?: ""
            craftGuideModel.drop = gson.fromJson(jsonObject["drop"], String::class.java) ?: ""
            craftGuideModel.spawn = gson.fromJson(jsonObject["spawn"], String::class.java) ?: ""
            craftGuideModel.experience = gson.fromJson(jsonObject["experience"], String::class.java) ?: ""

            val images: List<String>
            try {
                // A missing "image_link" makes jsonObject["image_link"] null, so isJsonArray throws
                // NullPointerException and image_link keeps its default. An explicit JSON null is
                // a JsonNull, so it takes the else branch instead.
                images = if (jsonObject["image_link"].isJsonArray) {
                    // The anonymous TypeToken subclass keeps the generic List<String> type, which
                    // Gson needs to build a list of strings.
                    gson.fromJson(jsonObject["image_link"], object : TypeToken<List<String>>() {}.type)
                } else {
                    // A single string value is wrapped into a one-element list, so "a.png" becomes
                    // ["a.png"].
                    arrayListOf(gson.fromJson(
                        jsonObject["image_link"],
                        String::class.java
                    ).toString())
                }
                craftGuideModel.image_link = images
            } catch (e: NullPointerException) {
                // missing or null field keeps its default value
            }

            val translations: Map<String, String>
            try {
                // If the key is missing or null, Gson returns null. Putting that into the non-null
                // local makes Kotlin's null check throw the NullPointerException caught below.
                translations = gson.fromJson(
                    jsonObject["translations"], object : TypeToken<Map<String, String>>() {}.type)
                craftGuideModel.translations = translations
            } catch (e: NullPointerException) {
                // missing or null field keeps its default value
            }

            val craftScheme: List<String>
            try {
                // This uses the same null-to-exception path as translations, so a missing
                // "craft-scheme" keeps the default craft_scheme.
                craftScheme = gson.fromJson(
                    jsonObject["craft-scheme"], object : TypeToken<List<String>>() {}.type)
                craftGuideModel.craft_scheme  = craftScheme
            } catch (e: NullPointerException) {
                // missing or null field keeps its default value
            }

            val smeltingScheme: List<String>
            try {
                // A missing or null "smelting-scheme" also keeps its default. Other parse errors
                // are not caught and leave the method.
                smeltingScheme = gson.fromJson(
                    jsonObject["smelting-scheme"], object : TypeToken<List<String>>() {}.type)
                craftGuideModel.smelting_scheme  = smeltingScheme
            } catch (e: NullPointerException) {
                // missing or null field keeps its default value
            }
        }

        // The returned model is never null, even when the input was null.
        return craftGuideModel
    }
}
