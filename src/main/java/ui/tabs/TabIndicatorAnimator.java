/*
 * Animates a Material TabLayout's selection indicator between two tab titles, using the mode fixed
 * at construction. Each frame obtains the indicator rectangles for the titles from the base
 * class's static helper, interpolates them with FractionUtils, and writes only the drawable's left
 * and right bounds, keeping its current top and bottom. The fade mode also sets the drawable's
 * alpha.
 */
package ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.FractionUtils;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.a_2 {
    public final int mode;

    public TabIndicatorAnimator(int mode) {
        this.mode = mode;
    }

    /**
     * Moves the indicator between the current and the next tab. Mode 0 stretches it with sine
     * easing on its leading and trailing edges; any other mode fades it out over the start tab
     * and back in over the end tab.
     */
    @Override
    public void b(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable tabIndicator) {
        switch (mode) {
            case 0: {
                RectF startIndicator = com.google.android.material.tabs.a_2.a(tabLayout, startTitle);
                RectF endIndicator = com.google.android.material.tabs.a_2.a(tabLayout, endTitle);
                float leftFraction;
                float rightFraction;
                // The easing is mirrored by direction so the edge moving ahead always leads; at
                // fraction 0.5 the angle is π/4, giving 1-cos ≈ 0.29 and sin ≈ 0.71, and both
                // reach 1 at fraction 1.
                if (startIndicator.left < endIndicator.left) {
                    double angle = fraction * Math.PI / 2.0;
                    leftFraction = (float) (1.0 - Math.cos(angle));
                    rightFraction = (float) Math.sin(angle);
                } else {
                    double angle = fraction * Math.PI / 2.0;
                    leftFraction = (float) Math.sin(angle);
                    rightFraction = (float) (1.0 - Math.cos(angle));
                }
                // Each horizontal edge gets its own eased fraction, which stretches the indicator
                // mid-move; top and bottom come from the current bounds.
                tabIndicator.setBounds(FractionUtils.lerpInt(leftFraction, (int) startIndicator.left, (int) endIndicator.left), tabIndicator.getBounds().top,
                    FractionUtils.lerpInt(rightFraction, (int) startIndicator.right, (int) endIndicator.right), tabIndicator.getBounds().bottom);
                return;
            }
            default: {
                // The indicator sits under the start title below 0.5 and under the end title from
                // 0.5 on, including exactly 0.5.
                RectF targetIndicator = com.google.android.material.tabs.a_2.a(tabLayout, (fraction < 0.5 ? startTitle : endTitle));

                // Uses the same 0.5 split as the title choice above, so the alpha curve restarts
                // at the moment the indicator jumps to the other tab.
                float fadeInFraction = fraction < 0.5f
                    ? FractionUtils.lerp(1f, 0f, 0f, 0.5f, fraction)
                    : FractionUtils.lerp(0f, 1f, 0.5f, 1f, fraction);

                tabIndicator.setBounds((int)targetIndicator.left, tabIndicator.getBounds().top, (int)targetIndicator.right, tabIndicator.getBounds().bottom);
                // Scales the fraction to the 0–255 alpha range with truncation; for example, 0.5
                // gives 127.
                tabIndicator.setAlpha((int) (fadeInFraction * 255));
                return;
            }
        }
    }
}
