/*
 * Action that does nothing, for places that expect a no-argument callback.
 */
package jp.co.syvarel.login.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
