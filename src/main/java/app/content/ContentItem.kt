/*
 * Wraps one catalog item's JSONObject, and each property reads the JSON again when accessed, so
 * nothing is cached. The item's id names its content kind, such as "skins", "maps", "offers" or
 * "servers". That kind chooses the activity that open starts, the file extension and the layout of
 * the storage paths. Paths are built from safeName, so storage keys use the name with whitespace
 * and listed punctuation removed. likes and downloads write back into the same JSONObject, so a
 * later open passes the edited values. The to…Entity methods copy these derived values into
 * database entities, and each parameter defaults to the matching property.
 */
package app.content

import android.content.Context
import android.content.Intent
import android.util.Log
import app.catalog.SubCategoryNames
import app.remote.ApiConfig
import com.draleza.project.activity.BundleActivity
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.SkinActivity
import com.draleza.project.builder.activity.BuilderActivity
import com.draleza.project.managers.backblaze.CloudStorageManager
import com.draleza.project.pixelArt.PixelArtActivity
import model.BoughtItemEntity
import model.DownloadedItemEntity
import model.ImportedItemEntity
import model.LikedItemEntity
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat

class ContentItem(jsonObject: JSONObject) {

    private val logTag = this::class.java.simpleName

    /**
     * The setter is private, so the object is never swapped from outside. The likes and downloads
     * setters change it in place, and anyone holding the same JSONObject sees those edits.
     */
    var json = jsonObject
        private set

    /**
     * A missing or non-numeric "likes" reads as 0 through optInt.
     */
    var likes: Int
        get() {
            return json.optInt("likes")
        }
        set(value) {
            json.put("likes", value)
        }

    val name: String
        get() {
            return json.optString("name")
        }

    /**
     * "price" is read as text, so a JSON number 150 becomes "150" and then 150. An empty or
     * non-integer value such as "12a" gives 0, which also makes isPaid false.
     */
    val price: Int
        get() {
            val priceString = json.optString("price")
            if (priceString.isEmpty()) {
                return 0
            }
            return try {
                priceString.toInt()
            } catch (_: NumberFormatException) {
                0
            }
        }

    val id: String
        get() {
            return json.optString("id")
        }

    /**
     * Rebuilt from the "vers" array on every access. A missing or non-array key gives an empty
     * list, and getInt throws JSONException for an element that is not numeric.
     */
    val versionCodes: ArrayList<Int>
        get() {
            val versionsJson = json.optJSONArray("vers")
            val versions = ArrayList<Int>()
            if (versionsJson == null) {
                return versions
            }

            for (i in 0 until versionsJson.length()) {
                versions.add(versionsJson.getInt(i))
            }

            return versions
        }

    /**
     * The same "vers" key as raw text, for example [1,2] becomes "[1,2]". This text is what the
     * entity builders store.
     */
    val versions: String
        get() {
            return json.optString("vers")
        }

    /**
     * Each call parses the "vers" array again and scans it linearly.
     */
    fun hasVersion(versionId: Int): Boolean {
        return versionCodes.any { it == versionId }
    }

    val isBest: Boolean
        get() {
            return json.optBoolean("best")
        }

    /**
     * Follows price, so a malformed price counts as free.
     */
    val isPaid: Boolean
        get() {
            return price != 0
        }

    /**
     * Ids other than the four listed open ItemActivity. The whole JSON is serialized into the
     * extra, so the started activity gets a snapshot that includes the current likes and
     * downloads.
     */
    fun open(context: Context) {
        val intent = when (id) {
            "buildings" -> Intent(context, BuilderActivity::class.java)
            "pixel art" -> Intent(context, PixelArtActivity::class.java)
            "skins" -> Intent(context, SkinActivity::class.java)
            "bundles" -> Intent(context, BundleActivity::class.java)
            else -> Intent(context, ItemActivity::class.java)
        }
        intent.putExtra(ApiConfig.itemExtraKey(), json.toString())
        Log.d(logTag, "startActivity")
        context.startActivity(intent)
    }

    /**
     * An integer flag: a missing key or 0 gives false, and any other number gives true.
     */
    val isFromDownloaded: Boolean
        get() {
            return json.optInt("from downloaded") != 0
        }

    val size: String
        get() {
            return json.optString("size")
        }

    /**
     * For example, id "maps" and name "Big City" give "maps/files/maps/BigCity.mcworld".
     */
    val mapPath: String
        get() {
            return "$id/files/maps/$safeName.mcworld"
        }

    val skinPath: String
        get() {
            return "$id/files/skins/$safeName.png"
        }

    /**
     * Raw "ctg" text. For skins it is a single category string, used in the skin image and file
     * paths.
     */
    val category: String
        get() {
            return json.optString("ctg")
        }

    /**
     * Never returns an empty list. Skins give their raw category and "new" gives one empty string.
     * Other ids turn each "ctg" array entry into an int, where optInt gives 0 for non-numbers, and
     * map it to a name through SubCategoryNames for this id. A missing array gives one empty
     * string.
     */
    val categories: List<String>
        get() {
            val categoriesJson = json.optJSONArray("ctg")
            val categories = ArrayList<String>()
            when (id) {
                "skins" -> {
                    categories.add(category)
                }

                "new" -> {
                    categories.add("")
                }

                else -> {
                    if (categoriesJson != null) {
                        for (i in 0 until categoriesJson.length()) {
                            val category = categoriesJson.optInt(i)
                            categories.add(
                                SubCategoryNames.getSubCategoryName(
                                    this.id,
                                    category
                                )
                            )
                        }
                    } else {
                        categories.add("")
                    }
                }
            }
            return categories
        }

    /**
     * Parses "date" as yyyy-MM-dd in the device's default time zone and returns seconds since the
     * epoch. "1970-01-02" in UTC gives 86400000 ms, so the result is 86400. An empty date gives 0,
     * and text that does not match makes parse throw ParseException.
     */
    val timestamp: Long
        get() {
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val dateString = json.optString("date")
            if (dateString == "") {
                return 0
            }
            val date = formatter.parse(dateString)
            return (date?.time ?: 0) / 1000
        }

    val descriptionPath: String
        get() {
            return "$id/descs/$safeName.json"
        }

    /**
     * Buildings get no extension, and skins nest under their category. Offers use the stored
     * "file" value as it is. Servers return the safe name and "adrs" joined by "|" instead of a
     * path. For example, "packs" with "Cool Pack!" gives "packs/files/CoolPack.mcpack".
     */
    val filePath: String
        get() {
            return when (id) {
                "buildings" -> "$id/files/$safeName"
                "skins" -> "$id/$category/files/$safeName.${fileExtension}"
                "offers" -> json.optString("file")
                "servers" -> "$safeName|${json.optString("adrs")}"
                else -> "$id/files/$safeName.${fileExtension}"
            }
        }

    /**
     * Ids not listed give an empty string, so the default filePath branch then ends in a dot.
     */
    private val fileExtension: String
        get() {
            return when (id) {
                "addons" -> "mcaddon"
                "buildings" -> "schematic"
                "maps" -> "mcworld"
                "mods" -> "mcaddon"
                "packs" -> "mcpack"
                "seeds" -> "mcworld"
                "skins" -> "png"
                "textures" -> "mcpack"
                else -> ""
            }
        }

    // Name without whitespace and punctuation, as used in storage paths
    val safeName: String
        get() {
            // Whitespace goes first, then each listed character, so "Mr. Fox's (v2)" becomes
            // "Mr.Fox's(v2)" and then "MrFoxsv2".
            return name.filterNot {
                it.isWhitespace()
            }.replace("[|!?+'’,.()_:–-]".toRegex(), "")
        }

    val version: String
        get() {
            return json.optString("version")
        }

    /**
     * A missing or empty "wt" defaults to "5", the same default weightLabel uses.
     */
    val weight: String
        get() {
            val weight = json.optString("wt")
            if (weight == "") return "5"
            return weight
        }

    val weightLabel: String
        get() {
            // "12" becomes "12 Mb", and an empty value becomes "5 Mb".
            var weight = json.optString("wt")
            if (weight == "") {
                weight = "5"
            }
            return "$weight Mb"
        }

    /**
     * Skins use png under their category, offers use the stored "img" value, and all other ids use
     * jpg.
     */
    val imagePath: String
        get() {
            return when (id) {
                "skins" -> "${id}/${category}/pics/$safeName.png"
                "offers" -> json.optString("img")
                else -> "${id}/pics/$safeName.jpg"
            }
        }

    /**
     * Suspends because each candidate is checked with CloudStorageManager.fileExists. The main
     * image is always added first without a check and uses the jpg layout whatever the id.
     * Numbered images _1 to _7 follow, and the first missing one stops the loop, so a gap after _2
     * hides _4. The list holds at most 8 paths.
     */
    suspend fun getPicturePaths(): ArrayList<String> {
        val picturePaths: ArrayList<String> = arrayListOf()
        val mainImage = "$id/pics/$safeName.jpg"
        picturePaths.add(mainImage)
        // Extra pictures are numbered; stop at the first one missing in storage
        for (i in 1..7) {
            val image = "$id/pics/${safeName}_$i.jpg"
            if (!(CloudStorageManager.fileExists(image))) {
                break
            }
            picturePaths.add(image)
        }
        return picturePaths
    }

    /**
     * The database id is null by default. size always comes from this item and cannot be
     * overridden. Defaults are read from the JSON at call time.
     */
    fun toBoughtItemEntity(
        id: Int? = null,
        type: String = this.id,
        name: String = this.name,
        imageLink: String = this.imagePath,
        fileLink: String = this.filePath,
        category: String = this.category,
        price: Int = this.price,
        fileWeight: String = this.weight,
        versions: String = this.versions,
    ): BoughtItemEntity {
        return BoughtItemEntity(
            id,
            type,
            name,
            imageLink,
            fileLink,
            category,
            price,
            fileWeight,
            versions,
            size
        )
    }

    /**
     * Same fields and defaults as toBoughtItemEntity, but builds an ImportedItemEntity.
     */
    fun toImportedItemEntity(
        id: Int? = null,
        type: String = this.id,
        name: String = this.name,
        imageLink: String = this.imagePath,
        fileLink: String = this.filePath,
        category: String = this.category,
        price: Int = this.price,
        fileWeight: String = this.weight,
        versions: String = this.versions,
    ): ImportedItemEntity {
        return ImportedItemEntity(
            id,
            type,
            name,
            imageLink,
            fileLink,
            category,
            price,
            fileWeight,
            versions,
            size
        )
    }

    /**
     * Same fields and defaults as toBoughtItemEntity, but builds a DownloadedItemEntity.
     */
    fun toDownloadedItemEntity(
        id: Int? = null,
        type: String = this.id,
        name: String = this.name,
        imageLink: String = this.imagePath,
        fileLink: String = this.filePath,
        category: String = this.category,
        price: Int = this.price,
        fileWeight: String = this.weight,
        versions: String = this.versions,
    ): DownloadedItemEntity {
        return DownloadedItemEntity(
            id,
            type,
            name,
            imageLink,
            fileLink,
            category,
            price,
            fileWeight,
            versions,
            size
        )
    }

    /**
     * Same fields and defaults as toBoughtItemEntity, but builds a LikedItemEntity.
     */
    fun toLikedItemEntity(
        id: Int? = null,
        type: String = this.id,
        name: String = this.name,
        imageLink: String = this.imagePath,
        fileLink: String = this.filePath,
        category: String = this.category,
        price: Int = this.price,
        fileWeight: String = this.weight,
        versions: String = this.versions,
    ): LikedItemEntity {
        return LikedItemEntity(
            id,
            type,
            name,
            imageLink,
            fileLink,
            category,
            price,
            fileWeight,
            versions,
            size
        )
    }

    /**
     * getInt throws when the key is missing or not numeric, and that case reads as 0. The setter
     * writes the value back into the shared JSON.
     */
    var downloads: Int
        get() {
            return try {
                json.getInt("downloads")
            } catch (_: JSONException) {
                0
            }
        }
        set(value) {
            json.put("downloads", value)
        }
}
