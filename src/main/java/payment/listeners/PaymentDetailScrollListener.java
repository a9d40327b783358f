/*
 * Plays a Lottie animation on the payment detail screen the first time it comes into view during a
 * downward scroll. Each scroll event measures the global visible rectangles of the scroll view and
 * of the animation view and compares them.
 */
package payment.listeners;

import android.graphics.Rect;
import android.view.View;

import animation.LottieValueAnimator;
import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding;
import jp.co.syvarel.payment.databinding.FragmentUsePointBinding;
import com.airbnb.lottie.LottieAnimationView;
import jp.co.syvarel.payment.ui.PaymentDetailFragment;
import runtime.Intrinsics;

public final class PaymentDetailScrollListener implements View.OnScrollChangeListener {

    public final FragmentPaymentDetailBinding binding;

    /**
     * Pixel margin by which the animation's top must sit above the scroll view's visible bottom
     * before it plays.
     */
    public final float addedAmount;

    public PaymentDetailScrollListener(FragmentPaymentDetailBinding checkoutFormBinding, float f) {
        this.binding = checkoutFormBinding;
        this.addedAmount = f;
    }

    // Starts the animation once it scrolls into view while scrolling down and it has not played yet.
    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        int i5 = PaymentDetailFragment.INITIAL_CODE;
        FragmentPaymentDetailBinding checkoutFormBinding = this.binding;
        Intrinsics.checkNotNullParameter(checkoutFormBinding, "$binding");
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        // getGlobalVisibleRect returns false when a view is entirely off screen, so a fully hidden
        // animation never starts.
        boolean scrollVisible = checkoutFormBinding.scrollView.getGlobalVisibleRect(rect);
        FragmentUsePointBinding toolbarBinding = checkoutFormBinding.toolbarBinding;
        boolean animationVisible = ((LottieAnimationView) toolbarBinding.animationView).getGlobalVisibleRect(rect2);
        if (scrollVisible && animationVisible) {
            int i6 = 0;
            // i2 and i4 are the new and old vertical scroll positions, so i2 > i4 means scrolling
            // down. Example: with a visible bottom of 1800 and a margin of 150, rect2.top must be
            // below 1650, so a top of 1700 waits and a top of 1600 plays.
            if (rect2.top + this.addedAmount < rect.bottom && i2 > i4) {
                LottieAnimationView animationView = (LottieAnimationView) toolbarBinding.animationView;
                if (animationView.getProgress() == 0.0f) {
                    LottieValueAnimator animator = animationView.lottieDrawable.animator;
                    // Requiring progress 0 and no running animator keeps a playing or already
                    // advanced animation from being restarted by later scroll events; a null
                    // animator counts as not running.
                    if (animator == null || !animator.running) {
                        i6 = 1;
                    }
                }
            }
            if (i6 != 0) {
                ((LottieAnimationView) toolbarBinding.animationView).playAnimation();
            }
        }
    }
}
