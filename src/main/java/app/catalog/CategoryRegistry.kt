/*
 * Holds the fixed catalog categories and turns them into the lists and URLs the app works from.
 * Each category is a FileEntry built once from an id, a display title, a drawable and a JSON file
 * name. getCategory looks an entry up by id, and the categories and contentHeaders getters build a
 * fresh list on every read. Because of that, the categories list reflects the premium and ad-free
 * state at the moment it is read. getJsonUrl turns a type into a file URL under ApiConfig's base
 * URL.
 */
package app.catalog

import app.ads.AdManager
import app.remote.ApiConfig
import app.content.ContentGroup
import app.content.FileEntry
import com.draleza.project.util.AppPreferences
import com.draleza.texturesforminecraftpe.R
import java.util.Locale

object CategoryRegistry {
    /**
     * The first argument is the id that getCategory matches on, and the fourth is a JSON file
     * name; several entries below share "skins.json".
     */
    private val modsCategory          = FileEntry("mods", "Mods", R.drawable.mods, "mods.json")
    private val addonsCategory        = FileEntry("addons", "Addons", R.drawable.mods, "addons.json")
    private val mapsCategory          = FileEntry("maps", "Maps", R.drawable.maps, "maps.json")
    private val skinsCategory         = FileEntry("skins", "Skins", R.drawable.skins, "skins.json")
    private val buildingsCategory     = FileEntry("buildings", "Buildings", R.drawable.builder, "skins.json")
    private val bundlesCategory       = FileEntry("bundles", "Bundles", R.drawable.bundles, "skins.json")
    private val texturesCategory      = FileEntry("textures", "Textures", R.drawable.textures, "skins.json")
    private val serversCategory       = FileEntry("servers", "Servers", R.drawable.servers, "skins.json")
    private val seedsCategory         = FileEntry("seeds", "Seeds", R.drawable.seeds, "skins.json")
    private val craftCategory         = FileEntry("craft", "Craft Guide", R.drawable.craft_guide, "skins.json")
    private val packsCategory         = FileEntry("packs", "Packs", R.drawable.packs, "skins.json")
    private val skinStealerCategory   = FileEntry("skin stealer", "Skin Stealer", R.drawable.stealer, "skins.json")
    private val pixelArtCategory      = FileEntry("pixel art", "Pixel Art", R.drawable.pixel_art, "pixel_art.json")
    private val newCategory           = FileEntry("new", "New", R.drawable.new_content, "new.json")
    private val rewardVideoCategory   = FileEntry("reward_video", "Get coins", R.drawable.watch_ad, "skins.json")
    private val noAdsCategory         = FileEntry("no_ads", "Disable ads", R.drawable.v3_no_ads, "skins.json")
    private val premiumCategory       = FileEntry("premium", "Premium", R.drawable.v3_no_ads, "skins.json")

    /**
     * Ids without a branch of their own resolve to modsCategory instead of failing. These include
     * "pixel art", "reward_video", "no_ads", "premium" and any unknown or misspelled id, so "Mods"
     * with a capital letter also returns mods.
     */
    fun getCategory(id: String): FileEntry {
        return when (id) {
            "mods" -> modsCategory
            "addons" -> addonsCategory
            "maps" -> mapsCategory
            "skins" -> skinsCategory
            "buildings" -> buildingsCategory
            "bundles" -> bundlesCategory
            "textures" -> texturesCategory
            "servers" -> serversCategory
            "seeds" -> seedsCategory
            "craft" -> craftCategory
            "packs" -> packsCategory
            "skin stealer" -> skinStealerCategory
            "new" -> newCategory
            else -> modsCategory
        }
    }

    /**
     * Order here is display order: new, mods, maps and skins come first, and the optional premium
     * and no-ads entries sit at their fixed positions. Addons are never listed.
     */
    val categories: List<FileEntry> get() {
        val fileEntryData = mutableListOf<FileEntry>()
        fileEntryData.add(newCategory)
        fileEntryData.add(modsCategory)
        fileEntryData.add(mapsCategory)
        fileEntryData.add(skinsCategory)
        // Premium is offered only to users who do not have it yet, and it appears right after
        // skins, so the list has 14 to 16 entries.
        if (!AppPreferences.isPremium) {
            fileEntryData.add(premiumCategory)
        }
        fileEntryData.add(buildingsCategory)
        fileEntryData.add(texturesCategory)
        fileEntryData.add(rewardVideoCategory)
        fileEntryData.add(craftCategory)
        fileEntryData.add(packsCategory)
        fileEntryData.add(bundlesCategory)
        fileEntryData.add(skinStealerCategory)
        fileEntryData.add(seedsCategory)
        fileEntryData.add(serversCategory)
        fileEntryData.add(pixelArtCategory)
        // The disable-ads entry is appended last and only while ads are still shown.
        if (!AdManager.isAdFree()) {
            fileEntryData.add(noAdsCategory)
        }
        return fileEntryData
    }

    /**
     * Returns eight header groups in a fixed order, newly allocated on every read, so callers can
     * change the list without affecting later reads.
     */
    val contentHeaders: List<ContentGroup> get() {
        val contentHeaderDataList = mutableListOf<ContentGroup>()
        val mods = ContentGroup("mods", "Mods")
        val maps = ContentGroup("maps", "Maps")
        val skins = ContentGroup("skins", "Skins")
        val buildings = ContentGroup("buildings", "Buildings")
        val textures = ContentGroup("textures", "Textures")
        val packs = ContentGroup("packs", "Packs")
        val seeds = ContentGroup("seeds", "Seeds")
        val servers = ContentGroup("servers", "Servers")
        contentHeaderDataList.add(mods)
        contentHeaderDataList.add(maps)
        contentHeaderDataList.add(skins)
        contentHeaderDataList.add(buildings)
        contentHeaderDataList.add(textures)
        contentHeaderDataList.add(packs)
        contentHeaderDataList.add(seeds)
        contentHeaderDataList.add(servers)
        return contentHeaderDataList
    }

    /**
     * "offers" and "best" are matched by name; every other type is lowercased. For example,
     * "Textures" becomes the base URL followed by "textures.json".
     */
    fun getJsonUrl(type: String): String {
        return when (type) {
            "offers" -> {
                ApiConfig.getBaseUrl() + "offers.json"
            }

            "best" -> {
                ApiConfig.getBaseUrl() + "best.json"
            }

            else -> {
                // Locale.ROOT keeps the lowercasing independent of the device language, so letters
                // such as "I" map the same way everywhere.
                ApiConfig.getBaseUrl() + type.lowercase(Locale.ROOT) + ".json"
            }
        }
    }

}
