/*
 * Four fixed entry points; ordinals follow declaration order, LOGIN through MAIN.
 */
package app.model

enum class EntryPoint {
    LOGIN,
    TUTORIAL,
    BRAND,
    MAIN
}
