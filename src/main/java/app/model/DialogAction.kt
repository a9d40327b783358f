/*
 * Closed set of two dialog outcomes, each a stateless singleton object.
 */
package app.model

sealed interface DialogAction {
    object Confirm : DialogAction

    object Dismiss : DialogAction
}
