// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (com.google.firebase:firebase-config,
// not served here), with the members the app calls. There is no Remote Config server: the values come
// from the defaults XML resource (<defaultsMap><entry><key/><value/></entry></defaultsMap>) that
// setDefaultsAsync reads, and fetchAndActivate/activate make them the active values. Listeners for
// real-time updates are kept until remove(); no server ever sends them an update.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = LinkedHashMap<String, String>()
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

    /** There is nothing to fetch, so this only activates; true when the active values changed. */
    fun fetchAndActivate(): Task<Boolean> = activate()

    fun activate(): Task<Boolean> {
        val changed = synchronized(this) {
            if (active == defaults) false else {
                active.clear(); active.putAll(defaults); true
            }
        }
        return Tasks.forResult(changed)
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
        private val instances = HashMap<String, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig = synchronized(instances) {
            instances.getOrPut(app.name) { FirebaseRemoteConfig(app.applicationContext) }
        }
    }
}
