package app.coupon.brand

import android.content.Context
import androidx.recyclerview.widget.v_2

/**
 * The only change from v_2 is that l() always returns -1.
 */
class NoScrollLayoutManager(context: Context) : v_2(context) {
    override fun l(): Int {
        return -1
    }
}
