/*
 * Runs the coupon reveal once the Lottie composition has loaded. It scales the Lottie view to fit,
 * plays it, and then uses two delayed Handler posts to start the result activity's coupon layout
 * pop-in and overlay fade. It reads binding.layout and binding.overlay from
 * OneDayCouponResultActivity.
 */
package jp.co.syvarel.coupon.ui.oneday

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.animation.OvershootInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

/**
 * [LottieOnCompositionLoadedListener]の実装クラス.
 * コンポジションが読み込まれた際、Lottieのアニメーション、クーポン詳細部分の展開、詳細部分のアニメーションを続けて発火させる
 */
class CouponAnimationListener(private val view: LottieAnimationView,
                              private val activity: OneDayCouponResultActivity): LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition) {
        activity.run {
            // The scale is the measured view width divided by the composition width; for example,
            // a 1080 px view with a 360 px composition gives a scale of 3.0.
            view.setScale(view.measuredWidth.toFloat() / composition.bounds.width().toFloat())
            view.playAnimation()

            AnimatorSet().apply {
                duration = 1000L
                interpolator = OvershootInterpolator()
                playTogether(
                        ObjectAnimator.ofFloat(binding.layout, "scaleX", 0f, 1f),
                        ObjectAnimator.ofFloat(binding.layout, "scaleY", 0f, 1f)
                )
            }.also {
                // At 1000 ms the layout is made visible at scale 0 and grows to full size by 2000
                // ms, briefly passing 1 because of the overshoot.
                Handler().postDelayed(
                        {
                            binding.layout.visibility = View.VISIBLE
                            it.start()
                        },
                        1000)
            }

            AnimatorSet().apply {
                duration = 500L
                play(ObjectAnimator.ofFloat(binding.overlay, "alpha", 1f))
            }.also {
                // The overlay fade runs from 2500 ms to 3000 ms, which is 500 ms after the layout
                // pop-in ends.
                Handler().postDelayed(
                        it::start,
                        2500
                )
            }
        }
    }
}
