/*
 * Renders the chosen point service onto the two checkboxes, their input panels and rPointLayout,
 * with one branch per ServiceSelection value. Each branch sets all five of these widgets, so the
 * result does not depend on the previous selection. A value that matches none of the branches
 * leaves the views untouched.
 */
package jp.co.syvarel.payment.ui

import androidx.core.view.isVisible
import jp.co.syvarel.payment.databinding.FragmentUsePointBinding
import kotlinx.coroutines.flow.FlowCollector

class PointSelectionCollector(
    private val binding: FragmentUsePointBinding
) : FlowCollector<PaymentUsePointViewModel.ServiceSelection> {
    override suspend fun emit(value: PaymentUsePointViewModel.ServiceSelection) {
        val selection = value
        // With nothing chosen, both checkboxes are cleared, both input panels get visibility 8 and
        // rPointLayout is hidden.
        if (selection == PaymentUsePointViewModel.ServiceSelection.NoneSelected) {
            binding.pointCheckBox.isChecked = false
            binding.syvarelPointCheckBox.isChecked = false
            binding.pointInputLayout.root.setVisibility(8)
            binding.syvarelPointInputLayout.root.setVisibility(8)
            binding.rPointLayout.root.isVisible = false
        } else if (selection == PaymentUsePointViewModel.ServiceSelection.ExternalSelected) {
            binding.pointCheckBox.isChecked = true
            binding.pointInputLayout.root.setVisibility(0)
            binding.rPointLayout.root.isVisible = false
            binding.syvarelPointCheckBox.isChecked = false
            binding.syvarelPointInputLayout.root.setVisibility(8)
        } else if (selection == PaymentUsePointViewModel.ServiceSelection.ExternalPending) {
            binding.pointCheckBox.isChecked = true
            binding.pointInputLayout.root.setVisibility(8)
            binding.rPointLayout.root.isVisible = true
            binding.syvarelPointCheckBox.isChecked = false
            binding.syvarelPointInputLayout.root.setVisibility(8)
        } else if (selection == PaymentUsePointViewModel.ServiceSelection.SyvarelSelected) {
            binding.pointCheckBox.isChecked = false
            binding.pointInputLayout.root.setVisibility(8)
            binding.rPointLayout.root.isVisible = false
            binding.syvarelPointCheckBox.isChecked = true
            binding.syvarelPointInputLayout.root.setVisibility(0)
        }
    }
}
