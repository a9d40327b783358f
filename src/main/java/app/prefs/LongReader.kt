package app.prefs

import android.content.SharedPreferences

class LongReader(
    private val defaultValue: Long,
) : (SharedPreferences, String, Number) -> Long {
    /**
     * Reads the Long stored under propertyKey, or defaultValue when that key is absent.
     */
    override fun invoke(preferences: SharedPreferences, propertyKey: String, value: Number) : Long {
        return value.toLong().let { preferences.getLong(propertyKey, defaultValue) }
    }
}
