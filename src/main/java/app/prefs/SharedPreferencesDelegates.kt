/*
 * Extension functions on SharedPreferences that each return a read-write property delegate bound
 * to one key, so a settings class declares a stored value as a delegated property. The boolean and
 * string forms hand off to PreferenceFactory, while the int and date-time forms build a
 * PreferenceDelegate with their own reader, writer and default.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The delegates AppPreferences and ManualScanSettings declare their keys with, built on
 * PreferenceFactory and PreferenceDelegate.
 */
internal fun SharedPreferences.boolean(key: String, defaultVal: Boolean = false): ReadWriteProperty<Any, Boolean> =
    PreferenceFactory.booleanPreference(this, key, defaultVal)

internal fun SharedPreferences.string(key: String): ReadWriteProperty<Any, String> =
    PreferenceFactory.stringPreference(this, key)

internal fun SharedPreferences.nullableString(key: String): ReadWriteProperty<Any, String?> =
    PreferenceFactory.nullableStringPreference(this, key)

/**
 * An unset key reads as 0. The same 0 goes to the reader and serves as the delegate's default.
 */
internal fun SharedPreferences.IntegerPreferenceDelegate(key: String): ReadWriteProperty<Any, Int> =
    PreferenceDelegate(this, key, IntReader(0), IntWriter(), 0)

/**
 * Stored as ISO text; an unset or unreadable value reads as LocalDateTime.MIN, as localDatePreference does.
 */
internal fun SharedPreferences.dateTime(key: String): ReadWriteProperty<Any, LocalDateTime> =
    PreferenceDelegate(
        preferences = this,
        key = key,
        reader = { propertyKey, default ->
            try {
                // An unset key makes parse throw, so it reads as the default, just as malformed
                // text does.
                LocalDateTime.parse(getString(propertyKey, ""), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            } catch (e: Exception) {
                // Any exception, not only a parse error, returns the default handed in, which is
                // LocalDateTime.MIN below.
                default
            }
        },
        writer = { propertyKey, value -> putString(propertyKey, value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)) },
        defaultValue = LocalDateTime.MIN,
    )
