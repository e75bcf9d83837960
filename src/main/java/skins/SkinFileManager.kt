package skins

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Builds the skin pack file the game imports from a downloaded skin PNG: a .mcpack (zip) with
 * manifest.json, skins.json, texts/en_US.lang and the PNG, written to filesDir/skinpacks/, which
 * the FileProvider paths cover. The slim flag picks the slim-arm model. The pack ids are derived
 * from the name, so exporting the same skin again gives the same pack.
 */
object SkinFileManager {

    fun prepareSkinFile(context: Context, name: String, skinFile: File, slim: Boolean): File {
        return createSkinFile(context, name, skinFile, slim)
    }

    fun createSkinFile(context: Context, name: String, skinFile: File, slim: Boolean): File {
        // Pack and skin names go into language keys, so only letters, digits and '_' are kept.
        val packName = name.replace("[^A-Za-z0-9_]".toRegex(), "_")
        // The texture name must match the zip entry the PNG is written under below.
        val textureName = "$packName.png"

        // The ".header" and ".module" suffixes give two different uuids, both fixed for a given
        // name.
        val manifest = JSONObject()
            .put("format_version", 1)
            .put(
                "header", JSONObject()
                    .put("name", packName)
                    .put("uuid", uuidFor("$packName.header"))
                    .put("version", JSONArray(listOf(1, 0, 0)))
            )
            .put(
                "modules", JSONArray().put(
                    JSONObject()
                        .put("type", "skin_pack")
                        .put("uuid", uuidFor("$packName.module"))
                        .put("version", JSONArray(listOf(1, 0, 0)))
                )
            )

        // Geometry picks the arm model; texture names the PNG entry in the same zip.
        val skins = JSONObject()
            .put(
                "skins", JSONArray().put(
                    JSONObject()
                        .put("localization_name", packName)
                        .put("geometry", if (slim) "geometry.humanoid.customSlim" else "geometry.humanoid.custom")
                        .put("texture", textureName)
                        .put("type", "free")
                )
            )
            .put("serialize_name", packName)
            .put("localization_name", packName)

        // Language keys for the pack title and its one skin, both showing packName.
        val lang = "skinpack.$packName=$packName\nskin.$packName.$packName=$packName\n"

        val packDir = File(context.filesDir, "skinpacks")
        // mkdirs returns false when the folder already exists; if it cannot be made, opening the
        // file below throws.
        packDir.mkdirs()
        // A pack of the same name is overwritten, and "My Skin" and "My-Skin" both become
        // My_Skin.mcpack.
        val packFile = File(packDir, "$packName.mcpack")
        // use closes the zip, which writes its directory; an exception midway leaves a partial
        // file.
        ZipOutputStream(packFile.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("manifest.json"))
            zip.write(manifest.toString(2).toByteArray(Charsets.UTF_8))
            zip.closeEntry()
            zip.putNextEntry(ZipEntry("skins.json"))
            zip.write(skins.toString(2).toByteArray(Charsets.UTF_8))
            zip.closeEntry()
            zip.putNextEntry(ZipEntry("texts/en_US.lang"))
            zip.write(lang.toByteArray(Charsets.UTF_8))
            zip.closeEntry()
            zip.putNextEntry(ZipEntry(textureName))
            // The PNG bytes are copied unchanged and not checked.
            skinFile.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
        return packFile
    }

    /**
     * A name-based (MD5, version 3) UUID, so the same key always gives the same id.
     */
    private fun uuidFor(key: String): String = UUID.nameUUIDFromBytes(key.toByteArray(Charsets.UTF_8)).toString()
}
