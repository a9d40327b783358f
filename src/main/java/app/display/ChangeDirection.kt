package app.display

/**
 * Which way a selection changed. FirebaseEventTracker sends the constants by ordinal as
 * "positive", "negative" and "neutral".
 */
enum class ChangeDirection {
    INCREASE,
    DECREASE,
    NO_CHANGE
}
