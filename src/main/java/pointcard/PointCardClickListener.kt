package pointcard

import android.view.View
import app.model.PointDisplayType
import jp.co.syvarel.point.card.ui.PointCardActivity

/**
 * The point-card screen's taps, told apart by kind: 0 the toolbar's back (closes the screen),
 * 1 and 2 the d-point and R-point cards (pick that display type), 3 the T-point card (picked when
 * linked, else the link is asked for). A pick is applied only by the screen's change button.
 */
class PointCardClickListener(private val activity: PointCardActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.selectDisplayType(PointDisplayType.D_POINT_ONLY)
            2 -> activity.selectDisplayType(PointDisplayType.R_POINT_ONLY)
            3 -> activity.selectTPointCard()
        }
    }
}
