/*
 * A single process-wide mutable list of arbitrary items that any code can read or change.
 */
package app.util2

object PendingItems {
    val items = ArrayList<Any>()
}
