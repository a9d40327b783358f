/*
 * Serializable value pairing an action type with its URL, satisfying IntentAction's two
 * properties.
 */
package jp.co.syvarel.app.gusto.entity.action

import java.io.Serializable

data class BannerAction(
    override val type: String,
    override val url: String
) : Serializable, IntentAction
