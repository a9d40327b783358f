/*
 * Closed set of two navigation actions, back and close, as singletons.
 */
package app.model

sealed interface NavigationAction {
    object Back : NavigationAction

    object Close : NavigationAction
}
