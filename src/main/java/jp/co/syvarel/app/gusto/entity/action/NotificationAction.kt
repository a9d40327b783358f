/*
 * Serializable IntentAction value pairing an action type string with a URL.
 */
package jp.co.syvarel.app.gusto.entity.action

import java.io.Serializable

data class NotificationAction(
    override val type: String,
    override val url: String
): Serializable, IntentAction {
}
