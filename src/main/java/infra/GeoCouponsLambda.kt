package infra

/**
 * Returns the geo coupons from the local source as they are, without mapping.
 */
internal suspend fun CouponRepository.fetchGeoCoupons() = couponLocalSource.getGeoCoupons()
