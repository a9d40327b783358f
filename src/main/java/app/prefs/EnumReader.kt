/*
 * Maps a stored constant name back to a PointDisplayType, returning the constructor's defaultValue
 * when no constant matches.
 */
package app.prefs

import android.content.SharedPreferences

class EnumReader(
    private val defaultValue: app.model.PointDisplayType,
) : (SharedPreferences, String, app.model.PointDisplayType) -> app.model.PointDisplayType {
    override fun invoke(preferences: SharedPreferences, propertyKey: String, value: app.model.PointDisplayType) : app.model.PointDisplayType {
        try {
            for (type in app.model.PointDisplayType.values()) {
                // Only an exact, case-sensitive match on the constant name returns early; the
                // value argument passed in is not consulted.
                if (type.name == preferences.getString(propertyKey, "")) return type
            }
        } catch (e: Exception) {
            // an unreadable stored value falls back to the default below
        }
        return defaultValue
    }
}
