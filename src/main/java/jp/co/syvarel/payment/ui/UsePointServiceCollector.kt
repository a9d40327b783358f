/*
 * Shows the point service row for a non-null service and fills its logo and name from the resource
 * ids returned by the brandLogoResId and nameResId extensions. For null, it hides the row.
 */
package jp.co.syvarel.payment.ui

import androidx.core.view.isVisible
import jp.co.syvarel.payment.databinding.FragmentUsePointBinding
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.model.brandLogoResId
import jp.co.syvarel.payment.ui.model.nameResId
import kotlinx.coroutines.flow.FlowCollector

class UsePointServiceCollector(
    private val binding: FragmentUsePointBinding,
    private val fragment: PaymentUsePointFragment
) : FlowCollector<ExternalPointService?> {
    override suspend fun emit(value: ExternalPointService?) {
        val service = value
        binding.pointLayout.isVisible = service != null
        // On null only the visibility changes, so the previous logo and name stay set on the
        // hidden views.
        if (service != null) {
            binding.pointLogo.setImageResource(service.brandLogoResId())
            binding.pointName.text = fragment.getString(service.nameResId())
        }
    }
}
