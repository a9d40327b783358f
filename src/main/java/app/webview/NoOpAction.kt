/*
 * A shared callback that does nothing, for use wherever an unset action is allowed.
 */
package app.webview

/** 何もしない () -> Unit */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
