/*
 * Fetches liked-item statistics from Firebase Storage, one file per content category, and hands
 * the result to a caller's callback as JSON array text. updateStatsByCategory maps a category name
 * to a file name and wraps the downloaded text with toJsonArrayText. The "new" category instead
 * downloads the mods, maps and skins files one after another, parses each into a JSONArray and
 * joins them with concatArrays. Results arrive only through the callback, once the downloads
 * complete.
 */
package com.draleza.project.managers.gcloud

import com.draleza.project.managers.firebase.FireBaseStorageManager
import singleton.SingletonHolder
import org.json.JSONArray
import org.json.JSONException

class StatManager {

    companion object : SingletonHolder<StatManager>(::StatManager)

    private val tag = StatManager::class.java.simpleName

    /**
     * Storage file names for each category; the mods, maps and skins entries are also read
     * together for the "new" category.
     */
    private val likedAddonsFile = "downloaded_liked_addons_000000000000.json"
    private val likedModsFile = "downloaded_liked_mods_000000000000.json"
    private val likedMapsFile = "downloaded_liked_maps_000000000000.json"
    private val likedSkinsFile = "downloaded_liked_skins_000000000000.json"
    private val likedTexturesFile = "downloaded_liked_textures_000000000000.json"
    private val likedServersFile = "downloaded_liked_servers_000000000000.json"
    private val likedSeedsFile = "downloaded_liked_seeds_000000000000.json"
    private val likedBuildingsFile = "downloaded_liked_buildings_000000000000.json"
    private val likedPacksFile = "downloaded_liked_packs_000000000000.json"
    private val likedBundlesFile = "downloaded_liked_bundles_000000000000.json"

    /**
     * Turns a run of back-to-back JSON objects into array text by bracketing it and putting a
     * comma after every closing brace. For example, {"a":1}{"b":2} becomes [{"a":1},{"b":2},], so
     * the last item also carries a comma before the bracket.
     */
    private fun toJsonArrayText(text: String): String {
        val bracketed = "[$text" // first write [ at json-array begin
        val withCommas = bracketed.replace("}", "},") // add a comma after each item
        return "$withCommas]" // at the end write ]
    }

    /**
     * Builds a new array holding every entry of jsonArr1 followed by every entry of jsonArr2,
     * leaving both inputs unchanged. An entry whose get throws JSONException is left out instead
     * of stopping the merge.
     */
    private fun concatArrays(jsonArr1: JSONArray, jsonArr2: JSONArray): JSONArray {
        val jsonArrayMerged = JSONArray()
        var length = jsonArr1.length()
        for (i in 0 until length) {
            try {
                val jsonObject = jsonArr1.get(i)
                jsonArrayMerged.put(jsonObject)
            } catch (e: JSONException) {
            }
        }
        length = jsonArr2.length()
        for (i in 0 until length) {
            try {
                val jsonObject: Any = jsonArr2.get(i)
                jsonArrayMerged.put(jsonObject)
            } catch (e: JSONException) {
            }
        }
        return jsonArrayMerged
    }

    private fun updateStatsForNewCategory(resultTask: (String) -> Unit) {
        // The three downloads run one after another, each started from the previous callback, so
        // the merged result keeps the order mods, maps, skins.
        FireBaseStorageManager.downloadFile(likedModsFile) { modsText ->
            val jsonMods = toJsonArrayText(modsText)

            FireBaseStorageManager.downloadFile(likedMapsFile) { mapsText ->
                val jsonMaps = toJsonArrayText(mapsText)

                FireBaseStorageManager.downloadFile(likedSkinsFile) { skinsText ->
                    val jsonSkins = toJsonArrayText(skinsText)

                    val jsonArrayMods = JSONArray(jsonMods)
                    val jsonArrayMaps = JSONArray(jsonMaps)
                    val jsonArraySkins = JSONArray(jsonSkins)

                    var jsonArrayMerged = JSONArray()
                    jsonArrayMerged = concatArrays(jsonArrayMerged, jsonArrayMods)
                    jsonArrayMerged = concatArrays(jsonArrayMerged, jsonArrayMaps)
                    jsonArrayMerged = concatArrays(jsonArrayMerged, jsonArraySkins)

                    resultTask.invoke(jsonArrayMerged.toString())
                }
            }
        }
    }

    /**
     * Known categories download one file and pass its bracketed text on without parsing it. "new"
     * passes a parsed and re-serialized merge, and any other name gets an empty string at once.
     */
    suspend fun updateStatsByCategory(category: String, resultTask: (String) -> Unit) {
        if (category == "new") {
            updateStatsForNewCategory(resultTask)
            return
        }

        val fileName: String = when(category) {
            "addons" -> likedAddonsFile
            "buildings" -> likedBuildingsFile
            "textures" -> likedTexturesFile
            "maps" -> likedMapsFile
            "mods" -> likedModsFile
            "packs" -> likedPacksFile
            "seeds" -> likedSeedsFile
            "skins" -> likedSkinsFile
            "bundles" -> likedBundlesFile
            "servers" -> likedServersFile
            else -> {
                resultTask.invoke("")
                return
            }
        }

        FireBaseStorageManager.downloadFile(fileName) { statsText ->
            resultTask.invoke(toJsonArrayText(statsText))
        }
    }
}
