package app.coupon4

/**
 * order is nullable, so code sorting by it must place null entries itself.
 */
data class StoreTagEntity(
    val id: String,
    val name: String,
    val order: Int?
)
