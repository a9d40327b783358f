/*
 * Serializable wrapper for a list of brand codes; being a data class, it compares by list content.
 */
package jp.co.syvarel.app.gusto.entity.brand

import java.io.Serializable

data class ExcludedBrandCodes constructor(
    val codes: List<BrandCode>
) : Serializable
