/*
 * Visibility codes as Ints; all keeps one values() array instead of a new copy per call.
 */
package app.visibility

enum class Visibility(
    val value: Int
) {
    UNKNOWN(-1), VISIBLE(1), INVISIBLE(2);

    companion object {
        val all: Array<Visibility> =
            Visibility.values()
    }
}
