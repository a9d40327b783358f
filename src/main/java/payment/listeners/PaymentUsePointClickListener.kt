/*
 * Handles taps on the use-point screen's buttons, working through the PaymentUsePointFragment's
 * view model, navigation, analytics and services. The confirming kind reads the current uiState
 * and turns the chosen service's input state into a PaymentUsePointViewModel.Result. It then logs
 * that result to analytics, returns it through the fragment result API and pops the screen. That
 * path needs uiState to hold an input state that matches the selection, and it throws otherwise.
 */
package payment.listeners

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.analytics3.AnalyticsEvent
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.PaymentUsePointFragment
import jp.co.syvarel.payment.ui.PaymentUsePointViewModel

// One listener class shared by the buttons of the use-point screen; kind picks the action.
class PaymentUsePointClickListener(
    val fragment: PaymentUsePointFragment,
    val kind: Int,
) : View.OnClickListener {

    /**
     * kind selects the action: 0 opens the point URL, 1 opens the R point use screen, 2 and 3
     * reload external and Syvarel points, and any other value confirms the selection and returns a
     * result.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                with(fragment) {
                    moduleNavigation.navigateTo(requireContext(), configSource.pointUrl)
                }
            }
            1 -> {
                with(fragment) {
                    val currentPointUiState = viewModel.uiState.value.externalPointUiState
                    // redemptionId stays null unless the external state is RPoint, and that null
                    // still goes into the bundle under redemption_id.
                    val redemptionId = (currentPointUiState as? PaymentUsePointViewModel.PointUiState.PointInputState.RPoint)?.redemptionId
                    findNavController().navigate(
                        resId = R.id.action_use_point_to_r_point_use,
                        args = bundleOf(
                            "payment_amount" to usePointService.paymentAmount,
                            "redemption_id" to redemptionId
                        ),
                    )
                }
            }
            2 -> {
                with(fragment) {
                    viewModel.loadExternalPoint()
                }
            }
            3 -> {
                with(fragment) {
                    viewModel.loadSyvarelPoint()
                }
            }
            else -> {
                with(fragment) {
                    // Disabling the tapped button for 300 ms ignores a quick second tap, so the
                    // result is not built and popped twice. Here view is the onClick parameter,
                    // because it takes precedence over the fragment's own view property inside
                    // with.
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 300L)
                    val uiState = viewModel.uiState.value
                    val result = when (uiState.selected) {
                        // Confirming with nothing selected throws IllegalStateException rather
                        // than returning an empty result.
                        PaymentUsePointViewModel.ServiceSelection.NoneSelected -> throw IllegalStateException("UnSelected point service.")
                        PaymentUsePointViewModel.ServiceSelection.SyvarelSelected -> uiState.syvarelPointUiState.let {
                            // require throws IllegalArgumentException when the Syvarel state is
                            // not an input state.
                            require(it is PaymentUsePointViewModel.PointUiState.PointInputState)
                            // linkedService still carries the external service while
                            // selectedService is null, so the analytics below log usePointType 4
                            // for a Syvarel selection.
                            PaymentUsePointViewModel.Result(
                                linkedService = uiState.externalPointService,
                                selectedService = null,
                                currentPoint = it.currentPoint,
                                usePoint = it.usePointInput.toInt(),
                            )
                        }
                        PaymentUsePointViewModel.ServiceSelection.ExternalSelected -> uiState.externalPointUiState.let {
                            require(it is PaymentUsePointViewModel.PointUiState.PointInputState)
                            PaymentUsePointViewModel.Result(
                                linkedService = uiState.externalPointService,
                                selectedService = uiState.externalPointService,
                                currentPoint = it.currentPoint,
                                usePoint = it.usePointInput.toInt(),
                                tPointMemberId = if (uiState.externalPointService == ExternalPointService.T_POINT) {
                                    (it as PaymentUsePointViewModel.PointUiState.PointInputState.TPoint).tPointMemberId
                                } else {
                                    null
                                },
                            )
                        }
                        PaymentUsePointViewModel.ServiceSelection.ExternalPending -> uiState.externalPointUiState.let {
                            // ExternalPending accepts only an RPoint input state, and it is the
                            // only branch that passes termPoint and redemptionId.
                            require(it is PaymentUsePointViewModel.PointUiState.PointInputState.RPoint)
                            PaymentUsePointViewModel.Result(
                                linkedService = uiState.externalPointService,
                                selectedService = uiState.externalPointService,
                                currentPoint = it.currentPoint,
                                usePoint = it.usePointInput.toInt(),
                                termPoint = it.termPoint,
                                redemptionId = it.redemptionId,
                            )
                        }
                    }
                    // For example, a Syvarel selection with R_POINT as the external service logs
                    // pointType R_POINT and usePointType 4.
                    analytics.addConfig(AnalyticsEvent.PaymentTapUsePoint(
                        pointType = when (result.linkedService) {
                            // Both null and UNKNOWN log PointType NONE. For example, an external
                            // D_POINT selection logs pointType D_POINT and usePointType 3.
                            null -> AnalyticsEvent.PointType.NONE
                            ExternalPointService.T_POINT -> AnalyticsEvent.PointType.T_POINT
                            ExternalPointService.R_POINT -> AnalyticsEvent.PointType.R_POINT
                            ExternalPointService.D_POINT -> AnalyticsEvent.PointType.D_POINT
                            ExternalPointService.UNKNOWN -> AnalyticsEvent.PointType.NONE
                        },
                        // 4: own points, 1-3: the external point services, 5: unknown
                        usePointType = when (result.selectedService) {
                            null -> 4
                            ExternalPointService.T_POINT -> 1
                            ExternalPointService.R_POINT -> 2
                            ExternalPointService.D_POINT -> 3
                            ExternalPointService.UNKNOWN -> 5
                        },
                    ))
                    // The result is set before popBackStack, so it is stored under this key and
                    // delivered to the listening screen once that screen is started again.
                    setFragmentResult("payment_use_point_request", bundleOf(
                        "input_data" to result,
                    ))

                    findNavController().popBackStack()
                }
            }
        }
    }
}
