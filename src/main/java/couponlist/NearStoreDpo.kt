/*
 * Pairs a store with its distance as a whole number.
 */
package couponlist

import jp.co.syvarel.model.api.Store

data class NearStoreDpo(
    val store: Store,
    val distance: Int
)
