/*
 * Write-only suspending store: insert a batch of untyped items or clear everything.
 */
package app.coupon.db

interface MessageDataSource {
    suspend fun insertAll(items: ArrayList<*>)
    suspend fun deleteAll()
}
