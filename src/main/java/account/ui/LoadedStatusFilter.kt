/*
 * True only when a Resource's status has ordinal 2, so the order of the enum's constants matters.
 */
package account.ui

import androidx.arch.core.util.Function
import app.state2.Resource

object LoadedStatusFilter : Function<Resource<*>, Boolean> {
    override fun apply(b: Resource<*>): Boolean {
        return b.status.ordinal == 2
    }

}
