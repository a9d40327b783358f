/*
 * Suspending store of AreaEntity rows: look one up by id, clear them all, or bulk insert.
 */
package app.coupon.db

import app.coupon4.AreaEntity

interface AccountDataSource {
    suspend fun getById(id: String): AreaEntity?
    suspend fun deleteAll()
    suspend fun insertAll(items: ArrayList<*>)
}
