/*
 * The fixed set of keys used in the parameter map of every Event.
 */
package app.analytics3

enum class EventField {
    ID,
    NAME,
    CATEGORY,
    CONTENT,
    ORIGIN,
    POSITIVE,
    NEGATIVE,
    RESULT,
    BEACON_UUID,
    BEACON_MAJOR,
    BEACON_MINOR,
    BEACON_RSSI,
    CHANNEL
}
