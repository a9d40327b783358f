/*
 * Adapts a device data source to the one-time coupon repository, copying id, expiry time and
 * authorized code between CouponOnetime and CouponOnetimeEntity in both directions.
 */
package app.repository

import app.coupon.db.DeviceDataSource
import app.coupon4.CouponOnetimeEntity
import app.model.CouponOnetime

class CouponOnetimeRoomDatabase(val couponOnetimeDao: DeviceDataSource) : CouponOnetimeRepository {
    override suspend fun deleteAll(){
        couponOnetimeDao.deleteAll()
    }

    override suspend fun insertOnetime(couponOnetime: CouponOnetime) {
        couponOnetimeDao.insert(CouponOnetimeEntity(couponOnetime.id, couponOnetime.expiredDateTime, couponOnetime.authorizedCode))
    }

    override suspend fun getAllCouponOnetime(): List<CouponOnetime> {
        return couponOnetimeDao.getAll().map {
            CouponOnetime(it.id, it.expiredDateTime,it.authorizedCode)
        }
    }

    /**
     * The mapping runs only on a non-null row, so an id with no stored coupon yields null instead
     * of a CouponOnetime.
     */
    override suspend fun getOnetimeById(couponId: CouponId): CouponOnetime? {
        val domain = couponOnetimeDao.getById(couponId)
        return domain?.let {
            CouponOnetime(it.id, it.expiredDateTime,it.authorizedCode)
        }
    }

    override suspend fun clearOnetime() {
        // The cutoff is the moment of the call, so which coupons deleteBefore removes depends on
        // when clearOnetime runs.
        val expiredDateTime = DateTime.now()
        couponOnetimeDao.deleteBefore(expiredDateTime)
    }

}
