/*
 * Holds one variation's price and tax flag; isEmpty() is true only when both calorie and salt are
 * null or empty.
 */
package jp.co.syvarel.app.gusto.entity.product

import java.io.Serializable

data class Variation(
    val id: String,
    val name: String?,
    val price: String,
    val taxIncluded: Boolean,
    val calorie: String?,
    val salt: String?
) : Serializable {

    fun isEmpty(): Boolean = salt.isNullOrEmpty() && calorie.isNullOrEmpty()

}
