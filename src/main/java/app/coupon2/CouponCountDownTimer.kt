/*
 * Countdown timer that refreshes the given chip on every tick and does nothing when the countdown
 * finishes.
 */
package app.coupon2

import android.os.CountDownTimer
import jp.co.syvarel.coupon.ui.top.CountDownChip

internal class CouponCountDownTimer(millisInFuture: Long, private val chip: CountDownChip, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
		override fun onTick(millisUntilFinished: Long) {
			chip.refresh()
		}

		override fun onFinish() {
		}
}
