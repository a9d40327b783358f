package app.coupon.brand

import androidx.arch.core.util.Function
import app.state2.Resource
import com.google.android.gms.internal.measurement.zzne
import couponlist.NearStoreDpo
import u7.b0_2
import u7.v2_2

object CouponImageUrlMapper : Function<Resource<NearStoreDpo>, Int?>, v2_2<Any> {
    override fun apply(t: Resource<NearStoreDpo>): Int? {
        // getRank is called even when data is null, with a null distance as receiver.
        return t.data?.distance.getRank()
    }

    override fun zza(): Any {
        val flags: List<*> = b0_2.a
        return zzne.zzaj()
    }
}
