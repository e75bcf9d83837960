package com.draleza.project.util

import org.json.JSONObject

/**
 * Picks an item description for a language from its description JSON: the language's own key
 * ("ru" or "description_ru"), else English, else a plain "description"; "" when none is there.
 */
object JsonLocalizer {

    fun localize(json: JSONObject, lang: String): String {
        val keys = listOf(lang, "description_$lang", "en", "description_en", "description")
        for (key in keys) {
            // A missing key gives an empty string, so missing and empty entries both fall through
            // to the next key.
            val text = json.optString(key)
            if (text.isNotEmpty()) return text
        }
        return ""
    }
}
