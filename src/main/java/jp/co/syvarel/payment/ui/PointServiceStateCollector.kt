/*
 * Renders the point-service section of the payment detail screen from each point-selection state
 * it receives. In every branch of the when, linkGroup, usePointGroup, the description text and the
 * three input layouts (pointInputLayout, syvarelPointInputLayout, changedRPointLayout) are set
 * explicitly, so these follow only the latest state. A few views, such as syvarelPointLayout,
 * syvarelPointBanner2, pointServices and navigateToPointReset, are set by only some branches and
 * otherwise keep the value the last branch gave them. The R, D and T point states take their logo
 * and name from a fixed ExternalPointService entry, while the linked Syvarel state takes them from
 * the state itself.
 */
package jp.co.syvarel.payment.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.model.brandLogoResId
import jp.co.syvarel.payment.ui.model.nameResId
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the binding for every view it touches and the fragment for string lookups and the parent
 * fragment manager; it keeps no state of its own between emissions, so each call rebuilds the
 * section from the value alone.
 */
class PointServiceStateCollector(
    private val binding: FragmentPaymentDetailBinding,
    private val fragment: PaymentDetailFragment,
) : FlowCollector<PaymentDetailViewModel.UsePointSelectedState> {
    override suspend fun emit(value: PaymentDetailViewModel.UsePointSelectedState) {
        val formBinding = binding
        when (value) {
            // No point use selected: the link group comes back, every input layout is hidden and
            // the generic description replaces the service-specific one.
            PaymentDetailViewModel.UsePointSelectedState.NoUsePointState -> {
                formBinding.pointService.linkGroup.isVisible = true
                formBinding.pointService.usePointGroup.isGone = true
                formBinding.pointService.pointServiceDescriptionText.text =
                    fragment.getString(R.string.payment_detail_label_point_service_description)
                formBinding.pointService.pointInputLayout.root.isGone = true
                formBinding.pointService.syvarelPointInputLayout.root.isGone = true
                formBinding.pointService.changedRPointLayout.root.isGone = true
                // Drops any result still stored under the r_point_use_request key on the parent
                // manager, so a listener registered later does not receive a point-use result set
                // before point use was turned off.
                fragment.parentFragmentManager.clearFragmentResult(
                    "r_point_use_request",
                )
            }
            is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.RPointInputState -> {
                formBinding.pointService.linkGroup.isGone = true
                formBinding.pointService.usePointGroup.isVisible = true
                // The external point branches hide syvarelPointLayout. Only the unlinked branch
                // shows it again.
                formBinding.pointService.syvarelPointLayout.isGone = true

                formBinding.pointService.selectedPointServiceLogoImage
                    .setImageResource(ExternalPointService.R_POINT.brandLogoResId())
                formBinding.pointService.usePointDescriptionText.text =
                    fragment.getString(ExternalPointService.R_POINT.nameResId())
                // The description2 string takes the service name as its argument, so the same
                // template serves the R, D, T and linked Syvarel branches.
                formBinding.pointService.pointServiceDescriptionText.text = fragment.getString(
                    R.string.payment_detail_label_point_service_description2,
                    fragment.getString(ExternalPointService.R_POINT.nameResId()),
                )

                formBinding.pointService.syvarelPointInputLayout.root.isGone = true
                formBinding.pointService.pointInputLayout.root.isGone = true
                // changedRPointLayout is only set to visible here. The other branches hide
                // it.
                formBinding.pointService.changedRPointLayout.changeButton.setImageResource(
                    R.drawable.button_r_point_change,
                )
                formBinding.pointService.changedRPointLayout.root.isVisible = true
                // Every point value goes through use_point_input_point_suffix; currentPoint and
                // termPoint are turned into strings with toString, while usePointInput is passed
                // without conversion.
                formBinding.pointService.changedRPointLayout.currentPointText.text =
                    fragment.getString(
                        R.string.use_point_input_point_suffix,
                        value.currentPoint.toString(),
                    )
                formBinding.pointService.changedRPointLayout.termPointText.text =
                    fragment.getString(R.string.use_point_input_point_suffix, value.termPoint.toString())
                // Unlike the D, T and Syvarel branches, the entered amount lands in a text view
                // here, not in an EditText via setText.
                formBinding.pointService.changedRPointLayout.usePointInputText.text = fragment.getString(
                    R.string.use_point_input_point_suffix,
                    value.usePointInput,
                )
            }
            is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.DPointInputState -> {
                formBinding.pointService.linkGroup.isGone = true
                formBinding.pointService.usePointGroup.isVisible = true
                formBinding.pointService.syvarelPointLayout.isGone = true

                formBinding.pointService.selectedPointServiceLogoImage
                    .setImageResource(ExternalPointService.D_POINT.brandLogoResId())
                formBinding.pointService.usePointDescriptionText.text =
                    fragment.getString(ExternalPointService.D_POINT.nameResId())
                formBinding.pointService.pointServiceDescriptionText.text = fragment.getString(
                    R.string.payment_detail_label_point_service_description2,
                    fragment.getString(ExternalPointService.D_POINT.nameResId()),
                )

                formBinding.pointService.syvarelPointInputLayout.root.isGone = true
                formBinding.pointService.changedRPointLayout.root.isGone = true
                // D point and T point share pointInputLayout. The Syvarel layout is hidden so only
                // one input is shown.
                formBinding.pointService.pointInputLayout.root.isVisible = true
                // pointText shows the balance available to spend, formatted with the same suffix
                // string as the other branches.
                formBinding.pointService.pointInputLayout.pointText.text = fragment.getString(
                    R.string.use_point_input_point_suffix,
                    value.currentPoint.toString(),
                )
                // setText replaces the field contents on each emission with the state's
                // usePointInput, and any TextWatcher attached to the field is notified of that
                // change.
                formBinding.pointService.pointInputLayout.pointEditText.setText(value.usePointInput)
            }
            is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.TPointInputState -> {
                formBinding.pointService.linkGroup.isGone = true
                formBinding.pointService.usePointGroup.isVisible = true
                formBinding.pointService.syvarelPointLayout.isGone = true

                formBinding.pointService.selectedPointServiceLogoImage
                    .setImageResource(ExternalPointService.T_POINT.brandLogoResId())
                formBinding.pointService.usePointDescriptionText.text =
                    fragment.getString(ExternalPointService.T_POINT.nameResId())
                formBinding.pointService.pointServiceDescriptionText.text = fragment.getString(
                    R.string.payment_detail_label_point_service_description2,
                    fragment.getString(ExternalPointService.T_POINT.nameResId()),
                )

                formBinding.pointService.syvarelPointInputLayout.root.isGone = true
                formBinding.pointService.changedRPointLayout.root.isGone = true
                formBinding.pointService.pointInputLayout.root.isVisible = true
                formBinding.pointService.pointInputLayout.pointText.text = fragment.getString(
                    R.string.use_point_input_point_suffix,
                    value.currentPoint.toString(),
                )
                formBinding.pointService.pointInputLayout.pointEditText.setText(value.usePointInput)
            }
            is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.SyvarelPointInputState -> {
                formBinding.pointService.linkGroup.isGone = true
                formBinding.pointService.usePointGroup.isVisible = true
                // This branch hides syvarelPointBanner2, not syvarelPointLayout. The logo and name
                // come from the linked service, not a fixed one.
                formBinding.pointService.syvarelPointBanner2.isGone = true
                formBinding.pointService.selectedPointServiceLogoImage
                    .setImageResource(value.linkedService.brandLogoResId())
                formBinding.pointService.usePointDescriptionText.text =
                    fragment.getString(value.linkedService.nameResId())
                formBinding.pointService.pointServiceDescriptionText.text = fragment.getString(
                    R.string.payment_detail_label_point_service_description2,
                    fragment.getString(value.linkedService.nameResId()),
                )

                // The shared pointInputLayout and the R point layout are hidden so that
                // syvarelPointInputLayout is the only input shown.
                formBinding.pointService.pointInputLayout.root.isGone = true
                formBinding.pointService.changedRPointLayout.root.isGone = true
                formBinding.pointService.syvarelPointInputLayout.root.isVisible = true
                formBinding.pointService.syvarelPointInputLayout.pointText.text = fragment.getString(
                    R.string.use_point_input_point_suffix,
                    value.currentPoint.toString(),
                )
                formBinding.pointService.syvarelPointInputLayout.pointEditText.setText(value.usePointInput)
            }
            is PaymentDetailViewModel.UsePointSelectedState.UsePointInputState.UnlinkedSyvarelPointInputState -> {
                formBinding.pointService.linkGroup.isGone = true
                // With no linked service, both groups are hidden and the generic description is
                // restored. The Syvarel input and the reset link are shown instead.
                formBinding.pointService.usePointGroup.isGone = true
                formBinding.pointService.pointServiceDescriptionText.text =
                    fragment.getString(R.string.payment_detail_label_point_service_description)
                // pointServices and navigateToPointReset are set only in this branch, and no other
                // branch hides them, so they stay visible after a later state arrives.
                formBinding.pointService.pointServices.isVisible = true
                formBinding.pointService.syvarelPointLayout.isVisible = true
                formBinding.pointService.navigateToPointReset.isVisible = true
                formBinding.pointService.changedRPointLayout.root.isGone = true
                formBinding.pointService.pointInputLayout.root.isGone = true
                // Uses the same syvarelPointInputLayout as the linked Syvarel branch and fills it
                // the same way from currentPoint and usePointInput.
                formBinding.pointService.syvarelPointInputLayout.root.isVisible = true
                formBinding.pointService.syvarelPointInputLayout.pointText.text = fragment.getString(
                    R.string.use_point_input_point_suffix,
                    value.currentPoint.toString(),
                )
                formBinding.pointService.syvarelPointInputLayout.pointEditText.setText(value.usePointInput)
            }
        }
    }
}
