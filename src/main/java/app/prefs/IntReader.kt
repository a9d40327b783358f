package app.prefs

import android.content.SharedPreferences

class IntReader(
    private val defaultValue: Int,
) : (SharedPreferences, String, Number) -> Int {
    /**
     * Reads the Int stored under propertyKey, or defaultValue when that key is absent.
     */
    override fun invoke(preferences: SharedPreferences, propertyKey: String, value: Number) : Int {
        return value.toInt().let { preferences.getInt(propertyKey, defaultValue) }
    }
}
