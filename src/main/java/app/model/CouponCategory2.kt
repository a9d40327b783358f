package app.model

/**
 * A coupon's category as the local database stores it (category id and name columns of a coupon row).
 */
data class CouponCategory2(
    @JvmField val id: String,
    @JvmField val name: String
) {
    /** The accessors the generated DAO code calls. */
    fun getId(): String = id

    fun getName(): String = name
}
