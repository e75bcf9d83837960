/*
 * Caches IAB consent values read from the app's default SharedPreferences and keeps them current.
 * initialize runs once: it builds a JSON snapshot grouped by framework, reads four individual
 * strings, then registers a change listener. The listener re-reads whichever of those four keys
 * changed on a background coroutine and, for three of them, rebuilds the JSON too. The getters
 * just return the cached fields, so every value is null until initialize has run.
 */
package com.appodeal.ads.regulator.shared

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.ext.logInternal
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class IABSharedPreferenceImpl : IABSharedPreference {

    /**
     * Null until initialize runs, and also whenever buildJson hits an exception.
     */
    private var json: JSONObject? = null
    private var tcfTcString: String? = null
    private var consentString: String? = null
    private var usPrivacyString: String? = null
    private var apdPrivacyConsent: String? = null

    override fun getJson(): JSONObject? {
        return json
    }

    override fun getUsPrivacyString(): String? {
        return usPrivacyString
    }

    override fun getConsentString(): String? {
        return consentString
    }

    override fun getApdPrivacyConsent(): String? {
        return apdPrivacyConsent
    }

    override fun getTcfTcString(): String? {
        return tcfTcString
    }

    // Groups the stored IAB values under each framework name; empty groups become null.
    fun buildJson(sharedPreferences: SharedPreferences) {
        // runCatching means any failure while reading or building leaves json null instead of
        // propagating to initialize or the listener.
        json = runCatching {
            jsonObject {
                // Matching uses contains, not a prefix test, so a key holding the text anywhere
                // joins the group; e.g. with IABTCF_TCString and IABTCF_gdprApplies stored, the
                // IAB_TCF_V2.2 group gets both keys, while IAB_TCF_V1.1 finds no IABConsent_ key
                // and is null.
                for ((key, prefix) in ConsentPrefixes.prefixPairs) {
                    val obj = jsonObject {
                        // The inner key is the preference key and shadows the framework name,
                        // which is used only at the hasObject call below.
                        sharedPreferences.all
                            .filterKeys { it.contains(prefix) }
                            .forEach { (key, value) ->
                                key hasValue value
                            }
                    }
                        .run { if (length() > 0) this else null }

                    key hasObject obj
                }
            }
        }.getOrNull()
    }

    /**
     * Held in a field because SharedPreferences keeps only a weak reference to registered
     * listeners; a listener created inline could be garbage-collected and stop receiving changes.
     */
    private val changeListener by lazy {
        // Each change launches its own coroutine on Dispatchers.IO, so the reads leave the
        // callback thread and the cached fields update shortly after the callback returns.
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            CoroutineScope(Dispatchers.IO).launch {
                // Any other key, including null, falls through with no effect, so changes to other
                // prefixed keys reach json only at the next rebuild triggered by one of the first
                // three branches.
                when (key) {
                    "IABTCF_TCString" -> {
                        buildJson(sharedPreferences)

                        // contains lets a removed key map straight to null; the catch turns a
                        // non-String value, which getString rejects with an exception, into null
                        // too.
                        tcfTcString = try {
                            if (sharedPreferences.contains("IABTCF_TCString")) {
                                sharedPreferences.getString("IABTCF_TCString", null)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }

                        logInternal("IABSharedPreference", "updateTcfTcString: $tcfTcString")
                    }

                    "IABConsent_ConsentString" -> {
                        buildJson(sharedPreferences)

                        consentString = try {
                            if (sharedPreferences.contains("IABConsent_ConsentString")) {
                                sharedPreferences.getString("IABConsent_ConsentString", null)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }

                        logInternal("IABSharedPreference", "updateConsentString: $consentString")
                    }

                    "IABUSPrivacy_String" -> {
                        buildJson(sharedPreferences)

                        usPrivacyString = try {
                            if (sharedPreferences.contains("IABUSPrivacy_String")) {
                                sharedPreferences.getString("IABUSPrivacy_String", null)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }

                        logInternal("IABSharedPreference", "updateUSPrivacyString: $usPrivacyString")
                    }

                    "IABTCF_ApdPrivacyConsent" -> {
                        // Unlike the three branches above, this one does not rebuild json.
                        apdPrivacyConsent = try {
                            if (sharedPreferences.contains("IABTCF_ApdPrivacyConsent")) {
                                sharedPreferences.getString("IABTCF_ApdPrivacyConsent", null)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }

                        logInternal("IABSharedPreference", "updateTcfApdPrivacyString: $apdPrivacyConsent")
                    }
                }
            }
        }
    }

    /**
     * Guards initialize so that only the first call reads preferences and registers the listener;
     * later calls, with any Context, do nothing.
     */
    private val initialized = AtomicBoolean(false)

    override fun initialize(context: Context) {
        if (!initialized.getAndSet(true)) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Built before registering so values present at start are captured, the separate
            // string fields too.
            buildJson(sharedPreferences)
            // Each read is wrapped so a value stored under the key with a non-String type yields
            // null instead of aborting initialize before the listener is registered.
            tcfTcString = runCatching { sharedPreferences.getString("IABTCF_TCString", null) }.getOrNull()
            consentString = runCatching { sharedPreferences.getString("IABConsent_ConsentString", null) }.getOrNull()
            usPrivacyString = runCatching { sharedPreferences.getString("IABUSPrivacy_String", null) }.getOrNull()
            apdPrivacyConsent = runCatching { sharedPreferences.getString("IABTCF_ApdPrivacyConsent", null) }.getOrNull()

            sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener)
        }
    }
}
