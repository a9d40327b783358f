package app.home.smilepoint

import analytics.AccountComponent
import analytics.AnalyticsFlags
import androidx.arch.core.util.Function
import app.state2.Resource
import com.google.android.gms.internal.measurement.zzne

object ErrorExtractor : Function<Any?, Any?>, AccountComponent {
    override fun apply(input: Any?): Any? {
        val resource = input as Resource<*>
        // Counterpart of ErrorMapper: the raw message is returned only while data is still held,
        // so the two never both yield a value for one input.
        return if(resource.data != null) resource.message else null
    }

    override fun zza(): Any? {
        // Makes sure the flag registry is initialized before the value is read.
        AnalyticsFlags.flags
        return zzne.zzo()
    }
}
