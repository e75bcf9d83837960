/*
 * Keeps the app's persisted settings behind one object. Each property reads its key from
 * SharedPreferenceManager.instance on every access, with a fixed default and no caching. The
 * matching setter writes that same key, so the getter and setter key strings must stay identical.
 * Only setNoAds and updateNoAdsFromConfig also change live state, by assigning
 * AdManager.isAdsDisabled.
 */
package com.draleza.project.util

import android.content.Context
import app.ads.AdManager
import com.draleza.project.managers.SharedPreferenceManager
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import java.util.Locale

object AppPreferences {

    /**
     * Reads the private childDirectedTreatment property. Its only writer in this object is
     * setChildDirectedTreatmentForUs, so it stays false until a write passes the Locale.US check.
     */
    val isChildDirected: Boolean
        get() = childDirectedTreatment

    val isPremium: Boolean
        get() = SharedPreferenceManager.instance.getBoolean("premium", false)

    val isUnderAgeOfConsent: Boolean
        get() = SharedPreferenceManager.instance.getBoolean("under_age_of_consent_pref", false)

    val isUserOver16: Boolean
        get() = SharedPreferenceManager.instance.getBoolean("user_over_16", false)

    private val childDirectedTreatment: Boolean
        get() = SharedPreferenceManager.instance.getBoolean("child_directed_treatment_pref", false)

    /**
     * Returned as the stored string, or "0" when the key was never written. Nothing in this object
     * writes it.
     */
    val iabtcfVendorConsents: String
        get() = SharedPreferenceManager.instance.getString("IABTCF_VendorConsents", "0")

    val themeKey: String
        get() = SharedPreferenceManager.instance.getString("theme_key", "system_theme")

    /**
     * Defaults to true, so a fresh install counts as allowed until setReviewPermission(false) is
     * called.
     */
    val reviewPermission: Boolean
        get() = SharedPreferenceManager.instance.getBoolean("review_permission", true)

    val nonPersonAds: String
        get() = SharedPreferenceManager.instance.getString("non_person_ads_pref", "")

    val newCategoryUpdated: Boolean
        get() = SharedPreferenceManager.instance.getBoolean("new_category_updated", true)

    val maxAdContentRating: String
        get() = SharedPreferenceManager.instance.getString("max_ad_content_rating_pref", "")

    val lastViewedUnlockedMyFiles: Int
        get() = SharedPreferenceManager.instance.getInt("last_viewed_unlocked_my_files", 0)

    val lastViewedLikedMyFiles: Int
        get() = SharedPreferenceManager.instance.getInt("last_viewed_liked_my_files", 0)


    val lastViewedImportedMyFiles: Int
        get() = SharedPreferenceManager.instance.getInt("last_viewed_imported_my_files", 0)


    /**
     * Kept as a string rather than a number, with "0" when unset. The key is camelCase, unlike the
     * other keys here, and setLastRequest must use the same spelling.
     */
    val lastRequest: String
        get() = SharedPreferenceManager.instance.getString("lastRequest", "0")

    val filesDownloaded: Int
        get() = SharedPreferenceManager.instance.getInt("files_downloaded", 0)

    val openPixelArt: Int
        get() = SharedPreferenceManager.instance.getInt("open_pixel_art", 0)

    val openItems: Int
        get() = SharedPreferenceManager.instance.getInt("open_items", 0)


    val userAge: Int
        get() = SharedPreferenceManager.instance.getInt("user_age", 0)

    /**
     * Becomes true once unlockContentForAds() runs. No member of this object sets it back to
     * false.
     */
    val unlockContentForAds: Boolean
        get() = SharedPreferenceManager.instance.getBoolean("unlock_content_for_ads", false)

    fun setUserAge(age: Int) {
        SharedPreferenceManager.instance.putInt("user_age", age)
    }

    fun setUserOver16(value: Boolean) {
        SharedPreferenceManager.instance.putBoolean("user_over_16", value)
    }

    fun setUnderAge(value: Boolean) {
        SharedPreferenceManager.instance.putBoolean("under_age_of_consent_pref", value)
    }

    fun setNoAds(value: Boolean) {
        // Assigns the live ad flag before persisting, so AdManager sees the change at once. The
        // stored no_ads value is what later calls to updateNoAdsFromConfig read back.
        AdManager.isAdsDisabled = value
        SharedPreferenceManager.instance.putBoolean("no_ads", value)
    }

    private fun setChildDirectedTreatment(value: Boolean) {
        SharedPreferenceManager.instance.putBoolean("child_directed_treatment_pref", value)
    }

    fun setChildDirectedTreatmentForUs(context: Context, value: Boolean) {
        // Locale.equals needs both language and country to match en_US. So en_GB or es_US leave
        // the stored value untouched rather than clearing it.
        if (AppUtil.getAppLocale(context) == Locale.US) {
            setChildDirectedTreatment(value)
        }
    }

    fun setPremium(value: Boolean) {
        SharedPreferenceManager.instance.putBoolean("premium", value)
    }

    fun setThemeKey(mode: String) {
        SharedPreferenceManager.instance.putString("theme_key", mode)
    }

    fun setReviewPermission(value: Boolean) {
        SharedPreferenceManager.instance.putBoolean("review_permission", value)
    }

    fun setNonPersonAds(value: String) {
        SharedPreferenceManager.instance.putString("non_person_ads_pref", value)
    }

    fun setOpenItems(value: Int) {
        SharedPreferenceManager.instance.putInt("open_items", value)
    }

    fun setOpenPixelArt(value: Int) {
        SharedPreferenceManager.instance.putInt("open_pixel_art", value)
    }

    fun setNewCategoryUpdated(value: Boolean) {
        SharedPreferenceManager.instance.putBoolean("new_category_updated", value)
    }

    fun setMaxAdContentRating(value: String) {
        SharedPreferenceManager.instance.putString("max_ad_content_rating_pref", value)
    }

    fun setLastViewedUnlockedMyFiles(value: Int) {
        SharedPreferenceManager.instance.putInt("last_viewed_unlocked_my_files", value)
    }


    fun setLastViewedLikedMyFiles(value: Int) {
        SharedPreferenceManager.instance.putInt("last_viewed_liked_my_files", value)
    }

    fun setLastViewedImportedMyFiles(value: Int) {
        SharedPreferenceManager.instance.putInt("last_viewed_imported_my_files", value)
    }

    fun setLastRequest(value: String) {
        SharedPreferenceManager.instance.putString("lastRequest", value)
    }

    fun setFilesDownloaded(value: Int) {
        SharedPreferenceManager.instance.putInt("files_downloaded", value)
    }

    fun unlockContentForAds() {
        SharedPreferenceManager.instance.putBoolean("unlock_content_for_ads", true)
    }

    /**
     * The key is new_category_ plus the name lowercased with Locale.ROOT, so it does not shift
     * with the device language: "Skins" and "skins" both read new_category_skins. A category never
     * written defaults to true.
     */
    fun getNewCategory(category: String): Boolean = SharedPreferenceManager.instance.getBoolean(
        "new_category_" + category.lowercase(Locale.ROOT), true
    )

    /**
     * Must build the key exactly as getNewCategory does, or the flag written here is never read
     * back.
     */
    fun setNewCategory(category: String, value: Boolean) {
        SharedPreferenceManager.instance.putBoolean(
            "new_category_" + category.lowercase(Locale.ROOT), value
        )
    }

    fun updateNoAdsFromConfig() {
        // The config flag is ORed with the stored choice. With disable_ad_requests true, ads stay
        // off even if no_ads is false. A stored no_ads of true keeps them off whatever the config
        // says.
        AdManager.isAdsDisabled =
            FireBaseRemoteConfig.getFlag("disable_ad_requests") || noAds
    }

    /**
     * Falls back to AdManager.defaultNoAds when no_ads has never been written. So the first result
     * of updateNoAdsFromConfig depends on that default.
     */
    private val noAds: Boolean
        get() = SharedPreferenceManager.instance.getBoolean("no_ads", AdManager.defaultNoAds)

}
