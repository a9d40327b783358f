/*
 * Describes one external point service's link status as a parcelable sealed hierarchy: loading,
 * linked with member details, not linked, or failed with its error, each carrying the service.
 */
package jp.co.syvarel.payment.ui.model

import android.os.Parcelable
import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.parcelize.Parcelize

sealed interface ExternalPointProviderState : Parcelable {
    val service: ExternalPointService
    /**
     * Derived from the subtype, so only Linked reports true; Linked's override returns the same
     * value.
     */
    val isLinked: Boolean get() = this is Linked

    @Parcelize
    data class Loading(override val service: ExternalPointService) : ExternalPointProviderState

    @Parcelize
    data class Linked(
        override val service: ExternalPointService,
        val isPreviousSelected: Boolean,
        val tPointMemberId: String?,
    ) : ExternalPointProviderState {
        override val isLinked: Boolean get() = true
    }

    @Parcelize
    data class NotLinked(override val service: ExternalPointService) : ExternalPointProviderState

    @Parcelize
    data class Failed(override val service: ExternalPointService, val error: Throwable) : ExternalPointProviderState
}
