package app.coupon4

import jp.co.syvarel.model.api.InformationTarget
import jp.co.syvarel.model.api.ServiceMenuDisplayCategory

/**
 * order is a plain Int, with no uniqueness or range check here.
 */
data class ServiceMenuEntity(
    val id: String,
    val title: String,
    val url: String,
    val target: InformationTarget,
    val order: Int,
    val imageUrl: String,
    val displayCategory: ServiceMenuDisplayCategory
)
