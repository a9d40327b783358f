package app.display

/**
 * A switch setting. FirebaseEventTracker sends the constants by ordinal as "on" and "off".
 */
enum class ToggleState {
    ON,
    OFF
}
