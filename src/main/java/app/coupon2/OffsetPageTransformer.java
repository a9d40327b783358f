/*
 * Slides each ViewPager2 page horizontally by position × -(2·offsetFactor + gap) pixels. For
 * example, with offsetFactor 20 and gap 10, a page at position 1 moves left by 50.
 */
package app.coupon2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class OffsetPageTransformer implements ViewPager2.PageTransformer {
    public final float offsetFactor;
    public final float gap;

    public OffsetPageTransformer(float offsetFactor, float gap) {
        this.offsetFactor = offsetFactor;
        this.gap = gap;
    }

    @Override
    public final void transformPage(View view, float position) {
        view.setTranslationX(position * -(2 * offsetFactor + gap));
    }
}
