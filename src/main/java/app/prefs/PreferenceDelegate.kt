/*
 * Backs a delegated property with a single SharedPreferences key. getValue runs the reader with
 * the default, and setValue opens an editor, runs the writer on it, then applies it
 * asynchronously.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PreferenceDelegate<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val reader: SharedPreferences.(String, T) -> T,
    private val writer: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
    private val defaultValue: T,
) : ReadWriteProperty<Any, T> {
    /**
     * Nothing is cached, so every property access reads from preferences again.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T = preferences.reader(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        preferences.edit().apply { writer(key, value) }.apply()
    }
}
