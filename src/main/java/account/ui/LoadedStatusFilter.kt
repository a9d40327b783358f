package account.ui

import androidx.arch.core.util.Function
import app.state2.Resource
import com.google.android.gms.internal.measurement.zzpa
import u7.b0_2
import u7.v2_2

/**
 * Holds no state, so one shared instance serves every caller.
 */
object LoadedStatusFilter : Function<Resource<*>, Boolean>, v2_2 {
    override fun apply(b: Resource<*>): Boolean {
        // True only for status 2.
        return b.status == 2
    }

    override fun zza(): Any {
        // Read for its class initialization
        val list: List<*> = b0_2.a
        return zzpa.zzb().toInt()
    }

}
