/*
 * A provider function that returns the same stored enum array on each call.
 */
package app.enums

class EnumValuesProvider<T : Enum<T>>(val entries: Array<T>) : () -> Array<T> {
    override fun invoke() = entries
}
