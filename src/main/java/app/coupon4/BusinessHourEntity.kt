/*
 * Links a storeId to one key and hour string, with Int id.
 */
package app.coupon4

data class BusinessHourEntity(
        val id: Int,
        val storeId: String,
        val key: String,
        val hour: String
)
