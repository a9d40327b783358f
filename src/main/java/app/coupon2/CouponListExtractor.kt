package app.coupon2

import app.state2.Resource
import com.google.android.gms.internal.measurement.zzqe
import couponlist.CouponTopState
import n.Function
import u7.b0_2
import u7.v2_2

object CouponListExtractor :
    Function<Resource<CouponTopState>, List<CouponInfo>>, v2_2<Any> {
    /**
     * Missing data maps to an empty list, so callers never receive null.
     */
    override fun apply(input: Resource<CouponTopState>): List<CouponInfo> = input.data?.coupons ?: emptyList()

    override fun zza(): Any {
        // Touches the flag list before reading the flag value
        b0_2.a
        return zzqe.zzb()
    }
}
