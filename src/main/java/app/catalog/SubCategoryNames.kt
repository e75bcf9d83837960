/*
 * Maps a content type and a tab position to a sub-category name through hard-coded tables.
 * Position 0 of each type is the "top <type>" name, which matches the prefix that FragmentFactory
 * moves to the front. Any position outside a table, and any type not listed here (such as "skins"
 * or "new"), yields an empty string rather than an error.
 */
package app.catalog

object SubCategoryNames {
    /**
     * For example, ("textures", 3) returns "64x64", ("servers", 6) returns "survival", and
     * ("maps", 6) returns "" because maps has only positions 0 to 5.
     */
    fun getSubCategoryName(type: String, index: Int): String {
        when (type) {
            "mods" -> return when (index) {
                // Names repeat across types, such as "other", "creation" and "adventure", so a
                // name alone does not identify its type.
                0 -> "top mods"
                1 -> "animals"
                2 -> "creation"
                3 -> "other"
                4 -> "populars"
                5 -> "vehicles"
                6 -> "weapons"
                else -> ""
            }
            "maps" -> return when (index) {
                0 -> "top maps"
                1 -> "adventure"
                2 -> "creation"
                3 -> "mini games"
                4 -> "parkour"
                5 -> "survival"
                else -> ""
            }
            "buildings" -> return when (index) {
                0 -> "top buildings"
                1 -> "boats"
                2 -> "castles"
                3 -> "houses"
                4 -> "other"
                5 -> "towers"
                else -> ""
            }
            "textures" -> return when (index) {
                0 -> "top textures"
                1 -> "16x16"
                2 -> "32x32"
                3 -> "64x64"
                4 -> "128x128"
                5 -> "shaders"
                else -> ""
            }
            "seeds" -> return when (index) {
                0 -> "top seeds"
                1 -> "mountains"
                2 -> "other"
                3 -> "seaside"
                4 -> "treasures"
                5 -> "villages"
                else -> ""
            }
            "servers" -> return when (index) {
                0 -> "top servers"
                1 -> "adventure"
                2 -> "mini games"
                3 -> "other"
                4 -> "parkour"
                5 -> "pvp"
                6 -> "survival"
                else -> ""
            }
            "packs" -> return when (index) {
                0 -> "top packs"
                1 -> "animals"
                2 -> "boys"
                3 -> "films"
                4 -> "games"
                5 -> "girls"
                6 -> "other"
                else -> ""
            }
            "addons" -> return when (index) {
                // Addons have only the top entry, so every index other than 0 returns "".
                0 -> "top addons"
                else -> ""
            }
            else -> return ""
        }
    }
}
