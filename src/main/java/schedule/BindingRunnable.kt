package schedule

import android.view.View
import app.databinding3.CouponMainBinding
import app.model.PointDisplayType
import jp.co.syvarel.coupon.ui.home.HomeFragment

/**
 * Run once the home view is laid out: shows the point-card panel the user chose (the stored
 * display type): the registration button while none is chosen, the T, d or R point card, or no
 * panel when the card is hidden.
 */
class BindingRunnable(
    private val fragment: HomeFragment,
    private val binding: CouponMainBinding,
    val index: Int,
) : Runnable {
    override fun run() {
        val type = fragment.viewModel.accountPreference.pointCardDisplayStatus
        binding.snackBarBinding.root.visibility = visibleIf(type == PointDisplayType.NONE)
        binding.itemBinding.root.visibility = visibleIf(type == PointDisplayType.T_POINT_ONLY)
        binding.contentBinding.root.visibility = visibleIf(type == PointDisplayType.D_POINT_ONLY)
        binding.errorBinding.root.visibility = visibleIf(type == PointDisplayType.R_POINT_ONLY)
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.INVISIBLE
}
