/*
 * Pairs a Products value with its eTag string; this type is not Serializable.
 */
package jp.co.syvarel.app.gusto.entity.product

data class ProductsResponse(val eTag: String, val products: Products)
