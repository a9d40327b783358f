package app.coupon4

/**
 * order is nullable, so code sorting by it must place null entries itself.
 */
data class StoreTagEntity(
    val id: String,
    @JvmField val name: String,
    @JvmField val order: Int?
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val entityId: String = id
}
