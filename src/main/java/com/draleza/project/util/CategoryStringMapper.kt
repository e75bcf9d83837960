/*
 * Translates a category key into the id of a string resource that holds its display title, using
 * one case-insensitive lookup table with 0 as the miss value. Several spellings share one
 * resource. Some keys name pages such as store, settings or my files rather than content
 * categories.
 */
package com.draleza.project.util

import com.draleza.texturesforminecraftpe.R
import java.util.Locale

/**
 * Holds no state, so calls need no setup and always give the same id for the same key.
 */
object CategoryStringMapper {

    /**
     * Returns a string resource id for the key, or 0 when the key is unknown. On Android, 0 is
     * never a valid resource id, so callers must test for it before calling getString, which would
     * otherwise throw Resources.NotFoundException.
     */
    fun getStringResourceForCategory(key: String): Int {
        // Only letter case is normalised, with lowercase(Locale.ROOT) so the result does not
        // depend on the device language: "Mini Games" becomes "mini games" and matches. Spaces,
        // underscores and extra whitespace are not normalised, so "skin_stealer" or " survival"
        // fall through to 0. Spelling variants are listed explicitly instead: mini_games and mini
        // games, craft guide and craft_guide, top and top skins each share a resource. Every label
        // is distinct, so branch order does not change the result. A new key must be written in
        // lowercase, or it can never match.
        return when (key.lowercase(Locale.ROOT)) {
            "mini_games", "mini games" -> R.string.mini_games
            "survival" -> R.string.survival
            "creative" -> R.string.creative
            "prison" -> R.string.prison
            "parkour" -> R.string.parkour
            "pvp" -> R.string.pvp
            "adventure" -> R.string.adventure
            "mountains" -> R.string.mountains
            "factions" -> R.string.factions
            "games" -> R.string.games
            "dye" -> R.string.dye
            "hostile" -> R.string.hostile
            "neutral" -> R.string.neutral
            "passive" -> R.string.passive
            "creation" -> R.string.creation
            "crafting" -> R.string.crafting
            "smelting" -> R.string.smelting
            "food" -> R.string.food
            "mobs" -> R.string.mobs
            "materials" -> R.string.materials
            "items" -> R.string.items
            "redstone" -> R.string.redstone
            "maps" -> R.string.maps
            "biomes" -> R.string.biomes
            "skin stealer" -> R.string.skins_stealer
            "castles" -> R.string.castles
            "seaside" -> R.string.seaside
            "houses" -> R.string.houses
            "boats" -> R.string.boats
            "villages" -> R.string.villages
            "vehicles" -> R.string.vehicles
            "mods" -> R.string.mods
            "weapons" -> R.string.weapons
            "packs" -> R.string.packs
            "animals" -> R.string.animals
            "tools" -> R.string.tools
            "bundles" -> R.string.bundles
            "skyblock" -> R.string.skyblock
            "military" -> R.string.military
            "populars" -> R.string.populars
            "combat" -> R.string.combat
            "robots" -> R.string.robots
            "craft guide", "craft_guide" -> R.string.craft_guide
            "top", "top skins" -> R.string.top_skins
            "buildings" -> R.string.buildings
            "anime" -> R.string.anime
            "films" -> R.string.films
            "noobs" -> R.string.noobs
            "boys" -> R.string.boys
            "other" -> R.string.other
            "girls" -> R.string.girls
            "16x16" -> R.string._16x16
            "32x32" -> R.string._32x32
            "64x64" -> R.string._64x64
            "128x128" -> R.string._128x128
            "towers" -> R.string.towers
            "imported" -> R.string.imported
            "liked" -> R.string.liked
            "new" -> R.string.new_category
            "top packs" -> R.string.top_packs
            "top maps" -> R.string.top_maps
            "top seeds" -> R.string.top_seeds
            "top servers" -> R.string.top_servers
            "top mods" -> R.string.top_mods
            "top buildings" -> R.string.top_buildings
            "top textures" -> R.string.top_textures
            "magic" -> R.string.magic
            "skins_best" -> R.string.master_view_best_skins
            "maps_best" -> R.string.master_view_best_maps
            "mods_best" -> R.string.master_view_best_mods
            "packs_best" -> R.string.master_view_best_packs
            "textures_best" -> R.string.master_view_best_textures
            "buildings_best" -> R.string.master_view_best_building
            "seeds_best" -> R.string.master_view_best_seeds
            "servers_best" -> R.string.master_view_best_servers
            "store" -> R.string.coin_shop_page
            "settings" -> R.string.settings_page
            "disable ads" -> R.string.disable_ads
            "get coins" -> R.string.get_coins
            "shaders" -> R.string.shaders
            "my files" -> R.string.downloaded_files_page
            "unlocked" -> R.string.unlocked
            "pixel art" -> R.string.pixel_art
            "economy" -> R.string.economy
            "achievements" -> R.string.achievements
            "addons" -> R.string.addons
            "blocks" -> R.string.blocks
            "textures" -> R.string.textures
            "monsters" -> R.string.monsters
            "premium" -> R.string.premium
            "treasures" -> R.string.treasures
            "main" -> R.string.main
            "seeds" -> R.string.seeds
            "skins" -> R.string.skins
            "servers" -> R.string.servers
            else -> 0
        }
    }
}
