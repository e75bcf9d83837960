package cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.net.URL

/**
 * Pictures kept in the app's cache folder under their address; a picture not kept yet is read
 * from its address and kept.
 */
object ImageCache {

    private fun file(context: Context, link: String): File =
        File(File(context.cacheDir, "image-cache"), link.replace(Regex("[^A-Za-z0-9._-]"), "_").takeLast(120))

    fun isCached(link: String, context: Context): Boolean = file(context, link).exists()

    /** The picture at the address, or null when it can be neither found nor read. */
    fun getBitmap(link: String, context: Context): Bitmap? {
        val cached = file(context, link)
        return try {
            // The picture is fetched only when no file exists; any failure on the way returns
            // null.
            if (!cached.exists()) {
                val bytes = URL(link).openStream().use { it.readBytes() }
                cached.parentFile?.mkdirs()
                // The bytes are kept before decoding. A body that is not a picture stays cached,
                // and decodeFile then returns null on each call.
                cached.writeBytes(bytes)
            }
            BitmapFactory.decodeFile(cached.path)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * PNG is lossless, so the quality of 100 is ignored. Errors are thrown to the caller here,
     * unlike in getBitmap.
     */
    fun save(imagePath: String, data: Bitmap, context: Context) {
        val cached = file(context, imagePath)
        cached.parentFile?.mkdirs()
        cached.outputStream().use { data.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
