package app.remote;

/**
 * Holds the storage paths of the remote data files.
 */
public final class ApiConfig {
    /**
     * This instance is created eagerly. Its constructor reads none of the static strings below, so
     * it does not depend on them being set.
     */
    public static final ApiConfig INSTANCE = new ApiConfig(); // Singleton object

    private ApiConfig() {
        // Private constructor to prevent instantiation
    }

    /**
     * The intent extra key under which an item's JSON travels to its screen; ContentItem.open
     * writes it through itemExtraKey() and the item screens read it here.
     */
    public static final String jsonObjectKey = "JSON_OBJECT_KEY";
    /**
     * This is the same folder as dataPrefix, with no leading slash and each slash percent-encoded
     * as %2F.
     */
    private static String encodedDataPrefix = "master%2Fdata%2F";
    private static String dataPrefix = "/master/data/";
    private static String filesPath = "master/files/";

    /**
     * Static initializers run in text order, so the prefixes must stay above these fields.
     * Example: mapsMediaUrl is "master%2Fdata%2Fmaps.json?alt=media", and mapsPath is
     * "/master/data/maps.json".
     */
    private static String mapsMediaUrl = encodedDataPrefix + "maps.json?alt=media";
    private static String mapsPath = dataPrefix + "maps.json";
    private static String addonsMediaUrl = encodedDataPrefix + "addons.json?alt=media";
    private static String addonsPath = dataPrefix + "addons.json";
    private static String serversMediaUrl = encodedDataPrefix + "servers.json?alt=media";
    private static String serversPath = dataPrefix + "servers.json";
    private static String skinsMediaUrl = encodedDataPrefix + "skinsmcpack.json?alt=media";
    private static String skinsPath = dataPrefix + "skinsmcpack.json";
    private static String texturesMediaUrl = encodedDataPrefix + "textures.json?alt=media";
    private static String texturesPath = dataPrefix + "textures.json";
    private static String modsMediaUrl = encodedDataPrefix + "mods.json?alt=media";
    private static String modsPath = dataPrefix + "mods.json";
    private static String seedsMediaUrl = encodedDataPrefix + "seeds.json?alt=media";
    private static String seedsPath = dataPrefix + "seeds.json";
    private static String packsMediaUrl = encodedDataPrefix + "packs.json?alt=media";
    private static String packsPath = dataPrefix + "packs.json";

    public final String getFilesPath() {
        return filesPath;
    }

    public final String getJsonObjectKey() {
        return jsonObjectKey;
    }

    /** Storage folder of the catalog JSON files; CategoryRegistry appends "<type>.json". */
    public static String getBaseUrl() {
        return dataPrefix;
    }

    public static String itemExtraKey() {
        return jsonObjectKey;
    }

}
