/*
 * Renders the point-loading state onto the point views. Idle shows the progress view, an empty
 * state shows the error panel, and an input state fills either the RPoint summary panel or the
 * editable point field with its range filter. pointLayout is clickable only for input states, and
 * any other state changes nothing.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentUsePointBinding
import app.link.RangeInputFilter
import jp.co.syvarel.app.gusto.R
import kotlinx.coroutines.flow.FlowCollector

class PointStateCollector(
    private val binding: FragmentUsePointBinding,
    private val fragment: PaymentUsePointFragment
) : FlowCollector<PaymentUsePointViewModel.PointUiState> {
    override suspend fun emit(value: PaymentUsePointViewModel.PointUiState) {
        val state = value
        // The idle state gives the progress view 0 and the error panel 8, which is the reverse of
        // the empty state below, and keeps the row unclickable.
        if (state == PaymentUsePointViewModel.PointUiState.PointUiStateIdle) {
            binding.pointProgress.visibility = 0
            binding.pointErrorLayout.root.visibility = 8
            binding.pointLayout.isClickable = false
        } else if (state == PaymentUsePointViewModel.PointUiState.EmptyPointState) {
            binding.pointProgress.visibility = 8
            binding.pointErrorLayout.root.visibility = 0
            binding.pointLayout.isClickable = false
        } else if (state is PaymentUsePointViewModel.PointUiState.PointInputState) {
            binding.pointProgress.visibility = 8
            binding.pointErrorLayout.root.visibility = 8
            binding.pointLayout.isClickable = true
            val inputState = state
            // For RPoint, the title and value show currentPoint and termPoint through the same
            // suffix string, and the description uses usePointInput as given.
            if (inputState is PaymentUsePointViewModel.PointUiState.PointInputState.RPoint) {
                binding.rPointLayout.apply {
                    rPointTitle.text = fragment.getString(
                        R.string.use_point_input_point_suffix,
                        inputState.currentPoint.toString()
                    )
                    rPointValue.text = fragment.getString(
                        R.string.use_point_input_point_suffix,
                        inputState.termPoint.toString()
                    )
                    rPointDescription.text =
                        fragment.getString(
                            R.string.use_point_input_point_suffix,
                            inputState.usePointInput
                        )
                    // The button image depends only on whether redemptionId is null: null picks
                    // the use image and any other value picks the change image.
                    rPointButton.setImageResource(
                        if (inputState.redemptionId == null)
                            R.drawable.button_r_point_use
                        else
                            R.drawable.button_r_point_change
                    )
                }
            } else {
                // Other input states set up the editable field instead and leave rPointLayout as
                // it was.
                with(binding.pointInputLayout) {
                    pointInputLabel.text =
                        fragment.getString(
                            R.string.use_point_input_point_suffix,
                            inputState.currentPoint.toString()
                        )
                    // The field accepts input only for a positive balance: currentPoint 0 gives
                    // isEnabled false, and 1 gives true.
                    pointEditText.isEnabled = inputState.currentPoint > 0
                    // Assigning filters replaces any earlier array, so each emission installs
                    // exactly one RangeInputFilter built from the service's maxValue and this
                    // state's currentPoint.
                    pointEditText.filters = arrayOf(
                        RangeInputFilter(
                            fragment.usePointService.maxValue,
                            inputState.currentPoint,
                            intBinder(pointEditText)
                        )
                    )
                    pointEditText.inputType = 2
                }
            }
        }
    }
}
