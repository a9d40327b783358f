/*
 * Named adds a string name to the integer type that Typed supplies, and Event extends it.
 */
package app.analytics3

interface Named : Typed {
    val name: String
}
