/*
 * Groups products under a named category with a highlight flag; the banner is var, so it can be
 * set after construction.
 */
package jp.co.syvarel.app.gusto.entity.product

import java.io.Serializable
import jp.co.syvarel.app.gusto.entity.banner.ProductCategoryBanner

data class ProductCategory(
    val id: String,
    val name: String,
    val comment: String?,
    val highlight: Boolean,
    val products: List<Product>?,
    var banner: ProductCategoryBanner?
) : Serializable
