package app.coupon4

import jp.co.syvarel.model.api.InformationTarget
import jp.co.syvarel.model.api.ServiceMenuDisplayCategory

/**
 * order is a plain Int, with no uniqueness or range check here.
 */
data class ServiceMenuEntity(
    val id: String,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val target: InformationTarget,
    @JvmField val order: Int,
    @JvmField val imageUrl: String,
    @JvmField val displayCategory: ServiceMenuDisplayCategory
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val entityId: String = id
}
