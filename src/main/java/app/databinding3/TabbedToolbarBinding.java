package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import coupon.basket.list.CouponBasketViewModel;

/**
 * Abstract base for the coupon basket screen with tabs and a ViewPager2. It holds the bound views
 * and the CouponBasketViewModel variable.
 */
public abstract class TabbedToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final Group contentGroup;
    public final ButtonBaseBinding headerView;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPager2 pager;

    /**
     * Set only through the subclass's setViewModel. Until then it is null.
     */
    public CouponBasketViewModel viewModel;

    /**
     * Constructor.
     *
     * @param bindingComponent The binding component to be used.
     * @param root             The root view.
     * @param appBar           The 'app bar' view.
     * @param contentGroup     The 'content group' view.
     * @param headerView       The 'header view' view.
     * @param tabs             The 'tabs' view.
     * @param toolbar          The 'toolbar' view.
     * @param pager            The 'pager' view.
     */
    public TabbedToolbarBinding(final Object bindingComponent,
                                final View root,
                                final AppBarLayout appBar,
                                final Group contentGroup,
                                final ButtonBaseBinding headerView,
                                final TabLayout tabs,
                                final Toolbar toolbar,
                                final ViewPager2 pager) {
        // The 3 is the number of observable slots this binding can register.
        super(bindingComponent, root, 3);
        this.appBar = appBar;
        this.contentGroup = contentGroup;
        this.headerView = headerView;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }


    /**
     * Sets the 'view model' variable value.
     *
     * @param viewModel The variable value
     */
    public abstract void setViewModel(CouponBasketViewModel viewModel);

    /** The brand tabs, under the name the basket screen uses. */
    public TabLayout getTabLayout() {
        return tabs;
    }

    /** The empty-basket view with its search button. */
    public ButtonBaseBinding getEmptyBasketView() {
        return headerView;
    }

}
