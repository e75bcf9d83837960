/*
 * Sets up Firebase Remote Config at startup and reads its flags and strings. Until a fetch has
 * been activated, the getters return the values from the bundled defaults XML, or the library's
 * false or empty string for keys that XML lacks.
 */
package com.draleza.project.managers.firebase

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.draleza.project.util.NetworkCountryUtil
import com.draleza.texturesforminecraftpe.R

object FireBaseRemoteConfig {
    private val TAG = FireBaseRemoteConfig::class.java.simpleName

    /**
     * task.result throws RuntimeExecutionException when the fetch failed, so a failed fetch is
     * only printed.
     */
    private fun logConfigUpdate(task: Task<Boolean>) {
        try {
            Log.d(TAG, "Config params updated: " + task.result)
        } catch (e: RuntimeExecutionException) {
            e.printStackTrace()
        }
    }

    fun getFlag(key: String): Boolean {
        return Firebase.remoteConfig.getBoolean(key)
    }

    fun initialize() {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Within an hour of the last fetch, fetchAndActivate reuses the cached values instead
            // of going to the server.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task -> logConfigUpdate(task) }
    }

    fun isAdmobTexturesEnabled(context: Context): Boolean {
        // This check runs before the remote flag, so a network country of "ru" gives false
        // whatever the flag says.
        if (NetworkCountryUtil.getNetworkCountryIso2(context) == "ru") {
            return false
        }
        return Firebase.remoteConfig.getBoolean("switch_to_admob_textures")
    }

    /** Base address of the skin server; the skin stealer fetches `<address><player name>.png`. */
    val skinServerUrl: String
        get() = Firebase.remoteConfig.getString("skin_server_url")

    fun isCloudflareEnabled(): Boolean {
        return Firebase.remoteConfig.getBoolean("textures_cloudflare")
    }

    /**
     * Follows yandex_open_ads alone: true when that flag is set, false otherwise.
     */
    val isYandexOpenAdsEnabled: Boolean
        get() = if (Firebase.remoteConfig.getBoolean("yandex_open_ads")) {
            true
        } else {
            Firebase.remoteConfig.getBoolean("admob_open_ads")
            false
        }
}
