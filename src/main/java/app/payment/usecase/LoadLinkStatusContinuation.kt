/*
 * Reports one service's link status from inside a flow builder as Loading, then Loaded or Failed,
 * using the account store, repository and crash reporter held by the passed use case. It builds
 * the service's inquiry, queries the repository and marks whether the service's code equals the
 * last used service. A T point reply lacking a member id becomes a TPointException, the only error
 * sent to the crash reporter.
 */
package app.payment.usecase

import jp.co.syvarel.model.api.externalpoints.InquireLinkStatus
import jp.co.syvarel.model.api.externalpoints.LinkStatus
import jp.co.syvarel.model.exception.TPointException
import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ExternalPointStatusUseCase.State>.loadLinkStatus(
    service: ExternalPointService,
    outerUseCase: ExternalPointStatusUseCase,
) {
    emit(ExternalPointStatusUseCase.State.Loading(service = service))

    val serviceType = "TP"

    val inquireLinkStatus = when (service) {
        ExternalPointService.T_POINT -> {
            InquireLinkStatus.TPoint(
                appCode = serviceType,
                memberId = outerUseCase.accountPreference.userId,
            )
        }
        ExternalPointService.R_POINT -> {
            InquireLinkStatus.RPoint(
                appCode = serviceType,
                memberId = outerUseCase.accountPreference.userId,
            )
        }
        ExternalPointService.D_POINT -> {
            InquireLinkStatus.DPoint(
                appCode = serviceType,
                memberId = outerUseCase.accountPreference.userId,
                "10",
                809804000003L,
                1,
            )
        }
        // This throws outside the try and after Loading was emitted, so the exception reaches the
        // collector instead of a Failed state.
        ExternalPointService.UNKNOWN -> {
            error("'service' parameter must not be 'UNKNOWN'.")
        }
    }

    val state = try {
        val status = outerUseCase.repository.linkStatus(inquireLinkStatus)
        val isFavoritePointService =
            outerUseCase.accountPreference.lastUsePointService == service.code
        // Only T point replies yield a member id; the other services carry null.
        val tPointMemberId = when (status) {
            is LinkStatus.TPoint ->
                status.tPointMemberId ?: throw TPointException(status.status)
            else ->
                null
        }

        ExternalPointStatusUseCase.State.Loaded(
            service = service,
            status = status,
            isPreviousSelected = isFavoritePointService,
            tPointMemberId = tPointMemberId,
        )
    } catch (ex: Throwable) {
        // Other failures become Failed without being recorded.
        if (ex is TPointException) {
            outerUseCase.crashlytics.recordException(ex)
        }
        ExternalPointStatusUseCase.State.Failed(service = service, error = ex)
    }

    emit(state)
}
