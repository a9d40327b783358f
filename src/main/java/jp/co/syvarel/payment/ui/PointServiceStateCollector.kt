package jp.co.syvarel.payment.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.gusto.util.CheckoutFormBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.model.brandLogoResId
import jp.co.syvarel.payment.ui.model.nameResId
import kotlinx.coroutines.flow.FlowCollector

/**
 * Renders each UsePointSelectedState into the shared toolbar views. Views keep whatever the
 * previous emission set, so each branch must set every view it relies on.
 */
class PointServiceStateCollector(
    private val binding: CheckoutFormBinding,
    private val fragment: PaymentDetailFragment,
) : FlowCollector<PaymentDetailViewModel.UsePointSelectedState> {
    override suspend fun emit(value: PaymentDetailViewModel.UsePointSelectedState) {
        val formBinding = binding
        when (value) {
            PaymentDetailViewModel.UsePointSelectedState.NoUsePointState -> {
                formBinding.toolbarBinding.linkGroup.isVisible = true
                formBinding.toolbarBinding.usePointGroup.isGone = true
                formBinding.toolbarBinding.pointServiceDescriptionText.text =
                    fragment.getString(R.string.payment_detail_label_point_service_description)
                formBinding.toolbarBinding.pointInputLayout.root.isGone = true
                formBinding.toolbarBinding.syvarelPointInputLayout.root.isGone = true
                // Drops any stored "r_point_use_request" result so it is not delivered to a
                // listener after points are deselected.
                fragment.parentFragmentManager.clearFragmentResult(
                    "r_point_use_request",
                )
            }
            is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.RPointInputState -> {
                formBinding.toolbarBinding.linkGroup.isGone = true
                formBinding.toolbarBinding.usePointGroup.isVisible = true
                // The external point branches hide syvarelPointLayout. Only the unlinked branch
                // shows it again.
                formBinding.toolbarBinding.syvarelPointLayout.isGone = true

                // The logo, name and description all come from the same service, so they always
                // match.
                formBinding.toolbarBinding.selectedPointServiceLogoImage
                    .setImageResource(ExternalPointService.R_POINT.brandLogoResId())
                formBinding.toolbarBinding.usePointDescriptionText.text =
                    fragment.getString(ExternalPointService.R_POINT.nameResId())
                formBinding.toolbarBinding.pointServiceDescriptionText.text = fragment.getString(
                    R.string.payment_detail_label_point_service_description2,
                    fragment.getString(ExternalPointService.R_POINT.nameResId()),
                )

                // The R point branch shows changedRPointLayout instead of either input layout, so
                // both input layouts are hidden here.
                formBinding.toolbarBinding.syvarelPointInputLayout.root.isGone = true
                formBinding.toolbarBinding.pointInputLayout.root.isGone = true
                // changedRPointLayout is only set to visible here. The other branches leave it
                // untouched.
                formBinding.toolbarBinding.changedRPointLayout.changeButton.setImageResource(
                    R.drawable.button_r_point_change,
                )
                formBinding.toolbarBinding.changedRPointLayout.root.isVisible = true
                formBinding.toolbarBinding.changedRPointLayout.currentPointText.text =
                    fragment.getString(
                        R.string.use_point_input_point_suffix,
                        value.currentPoint.toString(),
                    )
                formBinding.toolbarBinding.changedRPointLayout.termPointText.text =
                    fragment.getString(R.string.use_point_input_point_suffix, value.termPoint.toString())
                // Shows usePointInput with the point suffix, unlike the other branches, which put
                // it into an editable field.
                formBinding.toolbarBinding.changedRPointLayout.usePointInputText.text = fragment.getString(
                    R.string.use_point_input_point_suffix,
                    value.usePointInput,
                )
            }
            is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.DPointInputState -> {
                formBinding.toolbarBinding.linkGroup.isGone = true
                formBinding.toolbarBinding.usePointGroup.isVisible = true
                formBinding.toolbarBinding.syvarelPointLayout.isGone = true

                formBinding.toolbarBinding.selectedPointServiceLogoImage
                    .setImageResource(ExternalPointService.D_POINT.brandLogoResId())
                formBinding.toolbarBinding.usePointDescriptionText.text =
                    fragment.getString(ExternalPointService.D_POINT.nameResId())
                formBinding.toolbarBinding.pointServiceDescriptionText.text = fragment.getString(
                    R.string.payment_detail_label_point_service_description2,
                    fragment.getString(ExternalPointService.D_POINT.nameResId()),
                )

                formBinding.toolbarBinding.syvarelPointInputLayout.root.isGone = true
                // D point and T point share pointInputLayout. The Syvarel layout is hidden so only
                // one input is shown.
                formBinding.toolbarBinding.pointInputLayout.root.isVisible = true
                formBinding.toolbarBinding.pointInputLayout.pointText.text = fragment.getString(
                    R.string.use_point_input_point_suffix,
                    value.currentPoint.toString(),
                )
                // Replaces whatever the user had typed with the value from the state.
                formBinding.toolbarBinding.pointInputLayout.pointEditText.setText(value.usePointInput)
            }
            is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.TPointInputState -> {
                formBinding.toolbarBinding.linkGroup.isGone = true
                formBinding.toolbarBinding.usePointGroup.isVisible = true
                formBinding.toolbarBinding.syvarelPointLayout.isGone = true

                formBinding.toolbarBinding.selectedPointServiceLogoImage
                    .setImageResource(ExternalPointService.T_POINT.brandLogoResId())
                formBinding.toolbarBinding.usePointDescriptionText.text =
                    fragment.getString(ExternalPointService.T_POINT.nameResId())
                formBinding.toolbarBinding.pointServiceDescriptionText.text = fragment.getString(
                    R.string.payment_detail_label_point_service_description2,
                    fragment.getString(ExternalPointService.T_POINT.nameResId()),
                )

                formBinding.toolbarBinding.syvarelPointInputLayout.root.isGone = true
                formBinding.toolbarBinding.pointInputLayout.root.isVisible = true
                formBinding.toolbarBinding.pointInputLayout.pointText.text = fragment.getString(
                    R.string.use_point_input_point_suffix,
                    value.currentPoint.toString(),
                )
                formBinding.toolbarBinding.pointInputLayout.pointEditText.setText(value.usePointInput)
            }
            is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.SyvarelPointInputState -> {
                formBinding.toolbarBinding.linkGroup.isGone = true
                formBinding.toolbarBinding.usePointGroup.isVisible = true
                // This branch hides syvarelPointBanner2, not syvarelPointLayout. The logo and name
                // come from the linked service, not a fixed one.
                formBinding.toolbarBinding.syvarelPointBanner2.isGone = true
                formBinding.toolbarBinding.selectedPointServiceLogoImage
                    .setImageResource(value.linkedService.brandLogoResId())
                formBinding.toolbarBinding.usePointDescriptionText.text =
                    fragment.getString(value.linkedService.nameResId())
                formBinding.toolbarBinding.pointServiceDescriptionText.text = fragment.getString(
                    R.string.payment_detail_label_point_service_description2,
                    fragment.getString(value.linkedService.nameResId()),
                )

                formBinding.toolbarBinding.pointInputLayout.root.isGone = true
                formBinding.toolbarBinding.syvarelPointInputLayout.root.isVisible = true
                formBinding.toolbarBinding.syvarelPointInputLayout.pointText.text = fragment.getString(
                    R.string.use_point_input_point_suffix,
                    value.currentPoint.toString(),
                )
                formBinding.toolbarBinding.syvarelPointInputLayout.pointEditText.setText(value.usePointInput)
            }
            is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.UnlinkedSyvarelPointInputState -> {
                formBinding.toolbarBinding.linkGroup.isGone = true
                // With no linked service, both groups are hidden and the generic description is
                // restored. The Syvarel input and the reset link are shown instead.
                formBinding.toolbarBinding.usePointGroup.isGone = true
                formBinding.toolbarBinding.pointServiceDescriptionText.text =
                    fragment.getString(R.string.payment_detail_label_point_service_description)
                formBinding.toolbarBinding.pointServices.isVisible = true
                formBinding.toolbarBinding.syvarelPointLayout.isVisible = true
                formBinding.toolbarBinding.navigateToPointReset.isVisible = true
                formBinding.toolbarBinding.pointInputLayout.root.isGone = true
                formBinding.toolbarBinding.syvarelPointInputLayout.root.isVisible = true
                formBinding.toolbarBinding.syvarelPointInputLayout.pointText.text = fragment.getString(
                    R.string.use_point_input_point_suffix,
                    value.currentPoint.toString(),
                )
                formBinding.toolbarBinding.syvarelPointInputLayout.pointEditText.setText(value.usePointInput)
            }
        }
    }
}
