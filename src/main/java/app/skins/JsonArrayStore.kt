package app.skins

import org.json.JSONArray

object JsonArrayStore {
    private val cache = HashMap<String, JSONArray>()

    /**
     * Store or update a JSONArray in the cache with the given key.
     */
    fun put(name: String, value: JSONArray) {
        // Replaces any array already cached under the same name, so the last put wins.
        cache[name] = value
    }

    private val extras = HashMap<Any?, Any?>()

}
