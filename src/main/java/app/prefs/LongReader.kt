package app.prefs

import android.content.SharedPreferences

class LongReader(
    private val defaultValue: Long,
) : (SharedPreferences, String, Number) -> Long {
    private val key: String = "totalGuestSyvarelPoint"
    /**
     * Reads the Long stored under totalGuestSyvarelPoint, or defaultValue when that key is absent.
     */
    override fun invoke(preferences: SharedPreferences, propertyKey: String, value: Number) : Long {
        return value.toLong().let { preferences.getLong(key, defaultValue) }
    }
}
