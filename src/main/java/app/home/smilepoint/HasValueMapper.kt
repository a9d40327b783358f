package app.home.smilepoint

import analytics.AccountComponent
import analytics.AnalyticsFlags
import androidx.arch.core.util.Function
import app.state2.Resource
import com.google.android.gms.internal.measurement.zzne

object HasValueMapper : Function<Any?, Any?>, AccountComponent {
    override fun apply(input: Any?): Any? {
        // Also true during loading or error states that kept the previous data.
        return ((input as Resource<*>).data != null)
    }

    override fun zza(): Any? {
        // Makes sure the flag registry is initialized before the value is read.
        AnalyticsFlags.flags
        return zzne.zzam()
    }
}
