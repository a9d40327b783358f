/*
 * Serializable list of brand codes; as a plain class, unlike ExcludedBrandCodes, it compares by
 * identity.
 */
package jp.co.syvarel.app.gusto.entity.brand

import java.io.Serializable

class SortedBrandCodes constructor(
    val list: List<BrandCode>
) : Serializable
