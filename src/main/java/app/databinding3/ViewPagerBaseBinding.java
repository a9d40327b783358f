/*
 * Abstract data-binding base holding a ViewPager2, with a static inflate that builds the
 * view_campaign_coupon layout using the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBaseBinding extends ViewDataBinding {
    public static final int PAGE_FLAG;
    public final ViewPager2 pager;

    static {
        PAGE_FLAG = 0;
    }

    public ViewPagerBaseBinding(final Object o, final View view, final ViewPager2 pager) {
        super(o, view, 0);
        this.pager = pager;
    }

    public static ViewPagerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root, and the returned
        // binding is typed as this base class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_campaign_coupon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
