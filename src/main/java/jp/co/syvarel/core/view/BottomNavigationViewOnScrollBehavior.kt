/*
 * Slides a bottom view out of the way while nested content scrolls, using the Material
 * hide-on-scroll behavior. Every nested scroll start is accepted. Each pre-scroll step then slides
 * the view down or up by the sign of its deltas, and leaves the consumed array untouched.
 */
package jp.co.syvarel.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

class BottomNavigationViewOnScrollBehavior<V : View>(
    context: Context,
    attrs: AttributeSet?
) :
    HideBottomViewOnScrollBehavior<V>(context, attrs) {
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Accepting every axis and input type lets horizontal scrolls reach onNestedPreScroll, so
        // dx can move the view as well as dy.
        return true
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Positive deltas are checked first, so a mixed gesture such as dx=5, dy=-3 slides down. Zero
        // on both axes does nothing.
        when {
            dy > 0 || dx > 0 -> slideDown(child)
            dy < 0 || dx < 0 -> slideUp(child)
            else -> {
            }
        }
    }
}
