/*
 * Reads a member's balance at one external point service and streams it as two states: an idle
 * marker, then a service-specific success or a failure wrapping whatever was thrown. Each getter
 * builds an inquiry from the stored user id, asks the repository and turns missing response fields
 * into zero. The D and T getters use the link-status call and require the reply variant to match
 * the request, while the R getter uses a separate point call.
 */
package app.payment.usecase

import app.prefs.AccountStore
import infra.ExternalPointsRepository
import jp.co.syvarel.model.api.externalpoints.InquireLinkStatus
import jp.co.syvarel.model.api.externalpoints.InquirePointStatus
import jp.co.syvarel.model.api.externalpoints.LinkStatus
import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadExternalPointStatusUseCase(
    private val accountPreference: AccountStore,
    private val repository: ExternalPointsRepository,
) {
    /**
     * Success cases carry different fields per service, so callers must branch on the concrete
     * type to read them.
     */
    sealed interface PointStatusResult {
        object IdleResult : PointStatusResult
        sealed interface PointSuccess : PointStatusResult {
            data class DPoint(val currentPoint: Int) : PointSuccess

            data class TPoint(val currentPoint: Int, val tPointMemberId: String) : PointSuccess

            data class RPoint(val currentPoint: Int, val termPoint: Int) : PointSuccess
        }

        data class Failed(val error: Throwable) : PointStatusResult
    }

    /**
     * Idle first, then the points of the service, or Failed when a getter throws.
     */
    operator fun invoke(service: ExternalPointService): Flow<PointStatusResult> = flow {
        // Emitted before any repository call, so collectors get a state even when the inquiry then
        // fails.
        emit(PointStatusResult.IdleResult)
        emit(
            try {
                when (service) {
                    ExternalPointService.T_POINT -> getTPoint()
                    ExternalPointService.R_POINT -> getRPoint()
                    ExternalPointService.D_POINT -> getDPoint()
                    // This throws inside the try, so UNKNOWN arrives as Failed rather than
                    // escaping the flow.
                    ExternalPointService.UNKNOWN -> error("'service' parameter must not be 'UNKNOWN'.")
                }
            } catch (e: Throwable) {
                // Any throwable from a getter ends up here, including the IllegalArgumentException
                // from a failed require.
                PointStatusResult.Failed(e)
            }
        )
    }

    suspend fun getDPoint(): PointStatusResult {
        val serviceId = "TP"

        val inquireLinkStatus = InquireLinkStatus.DPoint(
            appCode = serviceId,
            memberId = accountPreference.userId,
            "10",
            809804000003L,
            1
        )
        val linkStatus = repository.linkStatus(inquireLinkStatus)

        // A reply of any other variant becomes null, and the require below then fails the lookup.
        val linkStatusResponse = when (linkStatus) {
            is LinkStatus.DPoint -> linkStatus
            else -> null
        }

        require(linkStatusResponse != null)

        // Points count only when isAvailable is "1": "1" with null points gives 0, and "0" with
        // 500 points also gives 0.
        val currentPoint = when (linkStatusResponse.isAvailable) {
            "1" -> linkStatusResponse.points ?: 0
            else -> 0
        }

        return PointStatusResult.PointSuccess.DPoint(
            currentPoint = currentPoint,
        )
    }

    suspend fun getRPoint(): PointStatusResult {
        val inquirePointStatus = InquirePointStatus.RPoint(
            appCode = "TP",
            memberId = accountPreference.userId
        )
        val inquireResponse = repository.getRPoint(inquirePointStatus)

        // Missing totals default to 0 rather than failing the lookup.
        val currentPoint = inquireResponse.rakutenPoint ?: 0
        val termPoint = inquireResponse.termPoint ?: 0

        val uiState = PointStatusResult.PointSuccess.RPoint(
            currentPoint = currentPoint,
            termPoint = termPoint,
        )
        return uiState
    }

    suspend fun getTPoint(): PointStatusResult {
        val serviceId = "TP"

        val inquireLinkStatus = InquireLinkStatus.TPoint(
            appCode = serviceId,
            memberId = accountPreference.userId
        )
        val linkStatusResult = repository.linkStatus(inquireLinkStatus)

        val linkStatusResponse = when (linkStatusResult) {
            is LinkStatus.TPoint -> linkStatusResult
            else -> null
        }

        require(linkStatusResponse != null)

        // Points come as text: "120" gives 120, while null or "12a" gives 0.
        val currentPoint = linkStatusResponse.points?.let { it.toIntOrNull() } ?: 0
        val tPointMemberId = linkStatusResponse.tPointMemberId
        // A T point reply without a member id fails the whole lookup instead of showing a balance.
        requireNotNull(tPointMemberId)

        val uiState = PointStatusResult.PointSuccess.TPoint(
            currentPoint = currentPoint,
            tPointMemberId = tPointMemberId
        )
        return uiState
    }
}
