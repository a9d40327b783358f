package app.coupon2

import app.state2.Resource
import com.google.android.gms.internal.measurement.zzne
import n.Function
import u7.b0_2
import u7.v2_2

object ValuePresentMapper :
    Function<Resource<CouponListState>, Boolean>, v2_2<Any> {
    /**
     * True whenever data is non-null, whatever the resource's status.
     */
    override fun apply(input: Resource<CouponListState>): Boolean =
        input.data != null

    override fun zza(): Any {
        // Touches the flag list before reading the flag value
        b0_2.a
        return zzne.zzd()
    }
}
