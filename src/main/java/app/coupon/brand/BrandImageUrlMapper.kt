package app.coupon.brand

import androidx.arch.core.util.Function
import app.state2.Resource
import com.google.android.gms.internal.measurement.zzne
import jp.co.syvarel.model.api.Brand
import u7.b0_2
import u7.v2_2

object BrandImageUrlMapper : Function<Resource<Brand>, String?>, v2_2<Any> {
    /**
     * Null if the data, its image or the small logo URL is missing.
     */
    override fun apply(t: Resource<Brand>): String? {
        return t.data?.image?.smallLogoUrl
    }

    override fun zza(): Any {
        val flags: List<*> = b0_2.a
        return zzne.zzr()
    }
}
