package app.coupon.brand

import androidx.arch.core.util.Function
import app.state2.Resource
import com.google.android.gms.internal.measurement.zzne
import jp.co.syvarel.model.api.Brand
import u7.b0_2
import u7.v2_2

object BrandAbsentPredicate : Function<Resource<Brand>, Boolean>, v2_2<Any> {
    /**
     * True whenever data is null, even while loading or after a failure.
     */
    override fun apply(t: Resource<Brand>): Boolean {
        return t.data == null
    }

    override fun zza(): Any {
        val flags: List<*> = b0_2.a
        return zzne.zzj().toInt()
    }
}
