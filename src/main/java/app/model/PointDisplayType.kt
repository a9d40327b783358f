/*
 * Five display modes. toParamValue maps the three single-point modes to lowercase strings, and
 * maps NONE and INVISIBLE to null.
 */
package app.model

enum class PointDisplayType {
    NONE,
    INVISIBLE,
    D_POINT_ONLY,
    T_POINT_ONLY,
    R_POINT_ONLY;
    fun toParamValue(): String? =
        when (this) {
            NONE,
            INVISIBLE -> null
            D_POINT_ONLY -> "dpoint"
            T_POINT_ONLY -> "tpoint"
            R_POINT_ONLY -> "rpoint"
        }
}
