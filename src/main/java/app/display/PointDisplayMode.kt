package app.display

/**
 * The point card shown, as analytics reports it. FirebaseEventTracker sends the constants by
 * ordinal as "none", "off", "dpoint", "tpoint" and "rpoint".
 */
enum class PointDisplayMode {
    NONE,
    OFF,
    D_POINT,
    T_POINT,
    R_POINT
}
