package util

import app.coupon5.Coupon
import app.util2.getStoreKey as storeKeyOf

/** The coupon's store key (app.util2.getStoreKey), under the names the coupon screens import. */
fun Coupon.getStoreKey(): String = storeKeyOf()

@get:JvmName("couponStoreKey")
val Coupon.storeKey: String
    get() = storeKeyOf()
