/*
 * Pairs a link URL with a separate, unparsed parameter string.
 */
package jp.co.syvarel.payment.model

data class PointServiceLinkData(
    val url: String,
    val params: String
)
