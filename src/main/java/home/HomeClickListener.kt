package home

import android.view.View
import jp.co.syvarel.core.view.RegisterPointCardDialogFragment
import jp.co.syvarel.coupon.ui.home.HomeFragment

/**
 * The home tab's buttons by index: 0 the table payment; the point cards' buttons 1 (T point card),
 * 3 (d point card) and 5 (R point card) open their card, 2, 4 and 6 their card settings; 7 the
 * point-card registration button.
 */
class HomeClickListener(private val fragment: HomeFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = view.context
        when (index) {
            0 -> fragment.navigator.navigateToTablePayment(context)
            1 -> fragment.onPointSelected(-1)
            3 -> fragment.onPointSelected(-3)
            5 -> fragment.onPointSelected(-4)
            2, 4, 6 -> fragment.viewModel.requestPointCardDialog()
            7 -> {
                RegisterPointCardDialogFragment.PointCardDialogs.dismissPointCardDialog(fragment)
                RegisterPointCardDialogFragment.PointCardDialogs.showPointCardDialog(fragment)
            }
        }
    }
}
