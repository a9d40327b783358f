package app.home.smilepoint

import analytics.AccountComponent
import analytics.AnalyticsFlags
import androidx.arch.core.util.Function
import app.state2.Resource
import couponlist.HomeDpo
import com.google.android.gms.internal.measurement.zzne

object ResourceListMapper : Function<Any?, Any?>, AccountComponent {
    override fun apply(input: Any?): Any? {
        // Input must be a Resource; null data or null brands both give an empty list.
        return ((input as Resource<*>).data as HomeDpo?)?.brands ?: emptyList<HomeDpo>()
    }

    override fun zza(): Any? {
        // Makes sure the flag registry is initialized before the value is read.
        AnalyticsFlags.flags
        return zzne.zzab().toInt()
    }
}
