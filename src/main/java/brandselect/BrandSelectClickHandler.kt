package brandselect

import android.view.View
import jp.co.syvarel.brand.ui.BrandSelectActivity

/**
 * ブランド選択画面のキャンセルボタン (kind 0) とツールバーの閉じるボタン (kind 1): both close the
 * screen without saving.
 */
class BrandSelectClickHandler(
    private val activity: BrandSelectActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
