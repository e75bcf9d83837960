package cache

import android.content.Context
import com.draleza.project.core.models.ItemModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.URL

/**
 * Item lists (JSON arrays of ItemModel) kept in the app's files under a key: the cache path when
 * one is given, else the address they were read from.
 */
object ItemCache {
    /**
     * The TypeToken keeps the element type, so Gson builds ItemModel objects rather than maps.
     */
    private val listType = object : TypeToken<ArrayList<ItemModel>>() {}.type

    /**
     * Names are sanitized as in ImageCache but not shortened. They live in filesDir, which the
     * system does not clear the way it clears cacheDir.
     */
    private fun file(context: Context, key: String): File =
        File(File(context.filesDir, "item-cache"), key.replace(Regex("[^A-Za-z0-9._-]"), "_"))

    /** True when nothing is cached under the key yet. */
    fun needsRefresh(url: String?, context: Context, path: String?): Boolean {
        // A path takes precedence over the address. With neither, the answer is always true.
        val key = path ?: url ?: return true
        return !file(context, key).exists()
    }

    /** The cached list; when none is cached and an address is given, it is read and cached. */
    fun readCachedItems(url: String?, context: Context, path: String?): ArrayList<ItemModel>? {
        // With neither key there is nothing to look up, so the result is null.
        val key = path ?: url ?: return null
        val cached = file(context, key)
        return try {
            if (!cached.exists()) {
                // A path-only key with no file yet cannot be fetched, so the result is null.
                if (url == null) return null
                val text = URL(url).openStream().use { it.readBytes().toString(Charsets.UTF_8) }
                cached.parentFile?.mkdirs()
                cached.writeText(text)
            }
            // A file holding JSON "null", or an empty file, gives null. Malformed JSON is caught
            // below and also gives null.
            Gson().fromJson<ArrayList<ItemModel>>(cached.readText(), listType)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The arguments come in a different order from readCachedItems; this passes them straight
     * through.
     */
    fun load(path: String, context: Context, url: String?): ArrayList<ItemModel>? =
        readCachedItems(url, context, path)

    fun save(data: List<ItemModel>, dataPath: String, context: Context) {
        val cached = file(context, dataPath)
        cached.parentFile?.mkdirs()
        cached.writeText(Gson().toJson(data))
    }

    /**
     * Offers are keyed by their address, so readCachedItems(url, context, null) finds them.
     */
    fun cacheOffers(data: List<ItemModel>, url: String, context: Context) = save(data, url, context)
}
