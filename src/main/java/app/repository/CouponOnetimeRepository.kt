/*
 * Contract for storing one-time coupons, listing them, looking one up by id (null if absent) and
 * clearing them.
 */
package app.repository

import app.model.CouponOnetime

interface CouponOnetimeRepository {
    suspend fun insertOnetime(couponOnetime: CouponOnetime)
    suspend fun getAllCouponOnetime(): List<CouponOnetime>
    suspend fun getOnetimeById(id: String): CouponOnetime?
    suspend fun deleteAll()
    suspend fun clearOnetime()
}
