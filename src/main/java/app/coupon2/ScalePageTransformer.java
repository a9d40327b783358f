package app.coupon2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {
    private static final float  preScaleDivisor = 3;
    private static final float  scrollFactor    = 2;
    private static final int    beforeFactor    = 1;


    @Override
    public final void transformPage(View page, float position) {
        // pages shrink and fade as they move away from the centre
        float newScale = (beforeFactor - Math.abs(position) / preScaleDivisor);
        // Alpha is 1/(2·|position|), capped at 1: 1 at half a page away, 0.5 at one page.
        float newAlpha = Math.min(1f, (beforeFactor / (scrollFactor * Math.abs(position))));
        page.setAlpha(newAlpha);
        // Scale is 1 - |position|/3, so an adjacent page shows at two thirds size.
        page.setScaleX(newScale);
        page.setScaleY(newScale);
    }
}
