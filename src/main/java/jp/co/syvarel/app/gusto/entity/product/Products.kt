/*
 * Wraps all categories; count() sums the product list sizes across them, counting a null list as
 * zero.
 */
package jp.co.syvarel.app.gusto.entity.product

import java.io.Serializable

data class Products(val productCategories: List<ProductCategory>) : Serializable {
    fun count(): Int {
        var items = 0
        productCategories.forEach {
            items += it.products?.size ?: 0
        }
        return items
    }
}
