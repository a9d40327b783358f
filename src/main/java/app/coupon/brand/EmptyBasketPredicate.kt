package app.coupon.brand

import androidx.arch.core.util.Function
import app.state2.Resource
import com.google.android.gms.internal.measurement.zzpa
import couponlist.CouponGroup
import u7.b0_2
import u7.v2_2

object EmptyBasketPredicate : Function<Resource<CouponGroup>, Boolean>, v2_2<Any> {
    override fun apply(t: Resource<CouponGroup>): Boolean {
        // A resource with a message never counts as empty, so a failure does not show the empty
        // basket.
        return (t.data == null || t.data.coupons == null || t.data.coupons.isEmpty()) && t.message == null
    }

    override fun zza(): Any {
        val flags: List<*> = b0_2.a
        return zzpa.zze()
    }
}
