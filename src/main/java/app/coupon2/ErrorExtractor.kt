package app.coupon2

import app.state2.Resource
import com.google.android.gms.internal.measurement.zzne
import n.Function
import u7.b0_2
import u7.v2_2

object ErrorExtractor :
    Function<Resource<CouponListState>, Throwable?>, v2_2<Any> {
    /**
     * Returns the message only while data is present; a resource without data yields null.
     */
    override fun apply(input: Resource<CouponListState>): Throwable? =
        if (input.data != null) {
            input.message
        } else {
            null
        }

    override fun zza(): Any {
        // Touches the flag list before reading the flag value
        b0_2.a
        return zzne.zzc().toInt()
    }
}
