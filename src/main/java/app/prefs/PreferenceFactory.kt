/*
 * Builds PreferenceDelegate instances for several value types, each pairing a read lambda and a
 * write lambda with a default. The lambdas run with SharedPreferences or its Editor as receiver.
 * EnumReader and LongReader fit these receiver-typed parameters because an (A, B, C) -> R value is
 * accepted where A.(B, C) -> R is expected.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

internal object PreferenceFactory {
    /**
     * The elvis keeps the type non-null, so a null from getString becomes the empty default.
     */
    fun stringPreference(preferences: SharedPreferences, key: String): ReadWriteProperty<Any, String> =
        PreferenceDelegate(
            preferences = preferences,
            key = key,
            reader = { propertyKey, default -> getString(propertyKey, default) ?: default },
            writer = { propertyKey, value -> putString(propertyKey, value) },
            defaultValue = "",
        )

    /**
     * Absent keys read as null, and assigning null calls putString with null, which Android treats
     * as removing the key.
     */
    fun nullableStringPreference(preferences: SharedPreferences, key: String): ReadWriteProperty<Any, String?> =
        PreferenceDelegate(
            preferences = preferences,
            key = key,
            reader = { propertyKey, default -> getString(propertyKey, default) },
            writer = { propertyKey, value -> putString(propertyKey, value) },
            defaultValue = null,
        )

    fun booleanPreference(preferences: SharedPreferences, key: String, defaultValue: Boolean): ReadWriteProperty<Any, Boolean> =
        PreferenceDelegate(
            preferences = preferences,
            key = key,
            reader = { propertyKey, default -> getBoolean(propertyKey, default) },
            writer = { propertyKey, value -> putBoolean(propertyKey, value) },
            defaultValue = defaultValue,
        )

    fun localDatePreference(preferences: SharedPreferences, key: String): ReadWriteProperty<Any, LocalDate> {
        // LocalDate.MIN is returned whenever nothing parseable is stored under the key.
        val defaultValue = LocalDate.MIN
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE
        return PreferenceDelegate(
            preferences = preferences,
            key = key,
            reader = { propertyKey, default ->
                // a missing or unparsable value falls back to the default date
                try {
                    // The same ISO local-date formatter is used by the writer, so a written date
                    // parses back to an equal value.
                    LocalDate.parse(getString(propertyKey, ""), formatter)
                } catch (e: Exception) {
                    default
                }
            },
            writer = { propertyKey, value -> putString(propertyKey, value.format(formatter)) },
            defaultValue = defaultValue,
        )
    }

    /**
     * Absent keys give an empty set, and each assignment replaces the whole stored set.
     */
    fun stringSetPreference(preferences: SharedPreferences, key: String): ReadWriteProperty<Any, Set<String>> =
        PreferenceDelegate(
            preferences = preferences,
            key = key,
            reader = { propertyKey, default -> getStringSet(propertyKey, default) ?: default },
            writer = { propertyKey, value -> putStringSet(propertyKey, value) },
            defaultValue = emptySet(),
        )

    /**
     * A missing or unmatched stored name falls back to defaultValue inside EnumReader, which is
     * the same value the delegate receives.
     */
    fun enumPreference(preferences: SharedPreferences, key: String, defaultValue: app.model.PointDisplayType): ReadWriteProperty<Any, app.model.PointDisplayType> =
        PreferenceDelegate(preferences, key, EnumReader(defaultValue), EnumWriter(), defaultValue)

    fun longPreference(preferences: SharedPreferences, key: String, defaultValue: Long): ReadWriteProperty<Any, Long> =
        PreferenceDelegate(preferences, key, LongReader(defaultValue), LongWriter(), defaultValue)

}
