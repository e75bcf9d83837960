// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig):
// values come from the defaults set with setDefaultsAsync (the app's defaults XML resource,
// <defaultsMap><entry><key/><value/></entry>...) and from the system properties
// `remote_config.<key>`, which fetchAndActivate brings in as a server's values would.
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()

    // Test-only: values set by a test's own call, as a fetch would bring them; they win over the
    // defaults.
    private val fetched = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        // Only logged; fetchAndActivate here ignores the interval, which the library uses to
        // throttle fetches.
        Log.d(TAG, "minimum fetch interval ${settings.minimumFetchIntervalInSeconds} s")
        return done(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val source = TaskCompletionSource<Void>()
        try {
            val parsed = readDefaults(resourceId)
            synchronized(defaults) {
                defaults.clear()
                defaults.putAll(parsed)
            }
            source.setResult(null)
        } catch (e: Exception) {
            Log.w(TAG, "defaults not read", e)
            source.setException(e)
        }
        return source.task
    }

    /**
     * Completes at once. The stand-in's server is the JVM's system properties: each
     * `remote_config.<key>` is fetched and activated as that key's value (result true when any was).
     */
    fun fetchAndActivate(): Task<Boolean> {
        val names = System.getProperties().stringPropertyNames().filter { it.startsWith(PROPERTY_PREFIX) }
        synchronized(defaults) { names.forEach { fetched[it.removePrefix(PROPERTY_PREFIX)] = System.getProperty(it) } }
        // True whenever any property exists, even when nothing changed; the library gives false
        // when the fetched values were already active.
        return done(names.isNotEmpty())
    }

    /** The fetched or default value, or "" when the key has none. */
    fun getString(key: String): String = synchronized(defaults) { fetched[key] ?: defaults[key] } ?: ""

    /** "1", "true", "t", "yes", "y" and "on" (any case) read as true; anything else, or no value, as false. */
    fun getBoolean(key: String): Boolean {
        val value = synchronized(defaults) { fetched[key] ?: defaults[key] } ?: return false
        return value.trim().lowercase() in TRUE_VALUES
    }

    /** Test-only: sets (or with null removes) the value a fetch would bring for key. */
    fun setValueForTest(key: String, value: String?) {
        synchronized(defaults) { if (value == null) fetched.remove(key) else fetched[key] = value }
    }

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val result = HashMap<String, String>()
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "entry") {
                            key = null
                            value = null
                        }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null && value != null) {
                            result[key] = value
                        }
                        tag = null
                    }
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
        return result
    }

    private fun <T> done(result: T?): Task<T> {
        val source = TaskCompletionSource<T>()
        source.setResult(result)
        return source.task
    }

    companion object {
        private const val TAG = "FirebaseRemoteConfig"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private const val PROPERTY_PREFIX = "remote_config."

        /** The one instance; also behind the `Firebase.remoteConfig` extension. */
        internal val default = FirebaseRemoteConfig()
    }
}
