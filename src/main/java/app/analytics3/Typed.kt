/*
 * The root interface, which exposes one integer type; Named and Event build on it.
 */
package app.analytics3

interface Typed {
    val type: Int
}
