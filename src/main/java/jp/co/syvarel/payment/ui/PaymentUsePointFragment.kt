package jp.co.syvarel.payment.ui

import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.gusto.util.PaymentUsePointBinding
import app.link.RangeInputFilter
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.ui.PaymentUsePointViewModel.PointUiState
import keyboard.showKeyboard
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PaymentUsePointFragment : Fragment() {

    /**
     * Sets the back icon on the activity's toolbar and maps its home button to navigating up;
     * other items return false so other menu providers can handle them.
     */
    private class ToolbarMenuProvider(
        private val activity: AppCompatActivity,
        private val fragment: PaymentUsePointFragment
    ) : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            activity.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                android.R.id.home -> {
                    fragment.findNavController().navigateUp()
                    true
                }
                else -> false
            }
        }
    }
    private suspend fun observeSyvarelPoint(binding: PaymentUsePointBinding) {
        // distinctUntilChanged keeps other uiState changes, such as external point updates, from
        // rebinding this section.
        viewModel.uiState.map { it.syvarelPointUiState }.distinctUntilChanged().collect(RemainingPointCollector(binding, fragment = this))
    }

    private suspend fun observeExternalPoint(binding: PaymentUsePointBinding) {
        viewModel.uiState.map { it.externalPointUiState }.distinctUntilChanged().collect(PointStateCollector(binding, this))
    }

    private class PointStateCollector(
        private val binding: PaymentUsePointBinding,
        private val fragment: PaymentUsePointFragment
    ) : FlowCollector<PointUiState> {
        override suspend fun emit(value: PointUiState) {
            // All three view states are set on every emit, so each state fully overrides the
            // previous one; the suffix only changes on Success, so it keeps its last text
            // otherwise.
            binding.externalPointProgress.isVisible = value == PointUiState.Loading
            binding.externalPointErrorLayout.root.isVisible = value == PointUiState.Error
            binding.externalPointContainer.isClickable = value is PointUiState.Success
            if (value is PointUiState.Success) {
                binding.externalPointInput.suffix.text =
                    fragment.getString(R.string.use_point_input_point_suffix, value.point.toString())
            }
        }
    }

    private class RemainingPointCollector(
        private val binding: PaymentUsePointBinding,
        private val fragment: PaymentUsePointFragment
    ) : FlowCollector<PointUiState> {
        override suspend fun emit(value: PointUiState) {
            when (value) {
                PointUiState.Loading -> {
                    binding.syvarelPointProgress.isVisible = true
                    binding.syvarelPointErrorLayout.root.isVisible = false
                    binding.syvarelPointContainer.isClickable = false
                }
                PointUiState.Error -> {
                    binding.syvarelPointProgress.isVisible = false
                    binding.syvarelPointErrorLayout.root.isVisible = true
                    binding.syvarelPointContainer.isClickable = false
                }
                is PointUiState.Success -> {
                    binding.syvarelPointProgress.isVisible = false
                    binding.syvarelPointErrorLayout.root.isVisible = false
                    binding.syvarelPointContainer.isClickable = true
                    val input = binding.syvarelPointInput
                    input.suffix.text =
                        fragment.getString(R.string.use_point_input_point_suffix, value.point.toString())
                    // Input is disabled when no points are available (zero or less).
                    input.editText.isEnabled = value.point > 0
                    val editText = input.editText
                    // Limits the entered value to the points that are available
                    editText.filters = arrayOf(
                        RangeInputFilter(fragment.args.minPoint, value.point, PointInputCallback(editText))
                    )
                    // Number class without the signed flag offers digits only, so a minus sign
                    // cannot be typed.
                    editText.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        }
    }

    private class ShowKeyboardForFirstEditText(private val text: EditText) : Runnable {
        override fun run() {
            text.showKeyboard()
        }
    }

    private class ShowKeyboardForSecondEditText(private val text: EditText) : Runnable {
        override fun run() {
            text.showKeyboard()
        }
    }
}
