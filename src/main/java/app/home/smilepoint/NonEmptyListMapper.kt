package app.home.smilepoint

import analytics.AccountComponent
import analytics.AnalyticsFlags
import androidx.arch.core.util.Function
import app.state2.Resource
import couponlist.HomeDpo
import com.google.android.gms.internal.measurement.zzne

object NonEmptyListMapper : Function<Any?, Any?>, AccountComponent {
    override fun apply(input: Any?): Any? {
        // True only for a non-null, non-empty banner; null data counts as empty.
        return !((input as Resource<*>).data as HomeDpo?)?.banner.isNullOrEmpty()
    }

    override fun zza(): Any? {
        // Makes sure the flag registry is initialized before the value is read.
        AnalyticsFlags.flags
        return zzne.zzu()
    }
}
