// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (com.google.firebase:firebase-config,
// not served here), with the members the app calls. Remote Config's server can't be had: fetchAndActivate
// fetches the values from the local server stand-in (GET remote-config at the app's settings' Remote Config
// host, api.ApiContact: the data file's "remoteConfig" object, key to value) over the defaults XML resource
// (<defaultsMap><entry><key/><value/></entry></defaultsMap>) that setDefaultsAsync reads; when the fetch
// fails, the defaults alone become the active values. Listeners for real-time updates are kept until
// remove(); no server ever sends them an update.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.Log
import api.ApiContact
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.json.JSONObject

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = LinkedHashMap<String, String>()
    private val fetched = LinkedHashMap<String, String>()
    private val active = LinkedHashMap<String, String>()
    private val listeners = LinkedHashSet<ConfigUpdateListener>()
    private var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads the key/value entries of the XML resource as default values. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parsed = LinkedHashMap<String, String>()
        context.resources.getXml(resourceId).use { parser ->
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlResourceParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlResourceParser.START_TAG -> tag = parser.name
                    XmlResourceParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlResourceParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) parsed[key!!] = value ?: ""
                        if (parser.name == "entry") { key = null; value = null }
                        tag = null
                    }
                }
            }
        }
        synchronized(this) { defaults.putAll(parsed) }
        return Tasks.forResult(null)
    }

    /** Fetches the server's values off the calling thread, then activates; true when the active values changed. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(fetcher) {
        val values = try {
            fetch()
        } catch (e: Exception) {
            Log.w(TAG, "Remote Config fetch failed, the defaults stay: $e")
            emptyMap()
        }
        synchronized(this) { fetched.clear(); fetched.putAll(values) }
        activateFetched()
    }

    fun activate(): Task<Boolean> = Tasks.forResult(activateFetched())

    private fun activateFetched(): Boolean = synchronized(this) {
        val next = LinkedHashMap(defaults).apply { putAll(fetched) }
        if (active == next) false else {
            active.clear(); active.putAll(next); true
        }
    }

    /** The local server's values: a JSON object whose values are read as strings. */
    private fun fetch(): Map<String, String> {
        val connection = URL(ApiContact.getRemoteConfigBaseUrl() + "remote-config").openConnection() as HttpURLConnection
        val timeout = (settings.fetchTimeoutInSeconds * 1000).toInt()
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw FirebaseRemoteConfigException("fetch answered ${connection.responseCode}")
            }
            val body = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            return body.keys().asSequence().associateWith { body.get(it).toString() }
        } finally {
            connection.disconnect()
        }
    }

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        synchronized(listeners) { listeners.add(listener) }
        return ConfigUpdateListenerRegistration { synchronized(listeners) { listeners.remove(listener) } }
    }

    /** Active value, else the default, else false (as the SDK's static default). */
    fun getBoolean(key: String): Boolean = when (value(key)?.lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        else -> false
    }

    /** Active value, else the default, else "" (as the SDK's static default). */
    fun getString(key: String): String = value(key) ?: ""

    private fun value(key: String): String? = synchronized(this) { active[key] ?: defaults[key] }

    companion object {
        private const val TAG = "FirebaseRemoteConfig"
        private val fetcher = Executors.newSingleThreadExecutor { Thread(it, "remote-config-fetch").apply { isDaemon = true } }
        private val instances = HashMap<String, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig = synchronized(instances) {
            instances.getOrPut(app.name) { FirebaseRemoteConfig(app.applicationContext) }
        }
    }
}
