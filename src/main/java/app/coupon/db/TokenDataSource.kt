/*
 * Write-only suspending store: clear all rows or insert a batch of untyped items.
 */
package app.coupon.db

interface TokenDataSource {
    suspend fun deleteAll()
    suspend fun insertAll(items: ArrayList<*>)
}
