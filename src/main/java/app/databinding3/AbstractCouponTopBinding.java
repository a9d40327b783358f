/*
 * Abstract binding for a coupon top screen: a coordinator root holding a toolbar, tab layout,
 * CouponTopView, an empty-state group and included error and progress bindings, plus the
 * CouponViewModel the layout reads. Subclasses store the model through setViewModel, and bind
 * wraps a fragment_coupon view that has already been inflated.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding2.ErrorViewBinding;
import app.coupon2.CouponViewModel;
import jp.co.syvarel.coupon.ui.top.CouponTopView;
import progress.ProgressBarBinding;

public abstract class AbstractCouponTopBinding extends ViewDataBinding {
    
    public static final int DEFAULT_VALUE;
    public final CouponTopView couponTopView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final CoordinatorLayout rootLayout;
    public final ErrorViewBinding headerBinding;
    public final ProgressBarBinding contentBinding;
    public final androidx.constraintlayout.widget.Group emptyGroup;
    public CouponViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * getViewModel returns whatever mViewModel holds, which is null before any assignment.
     */
    public abstract void setViewModel(CouponViewModel viewModel);

    public CouponViewModel getViewModel() {
        return mViewModel;
    }

    /** The layout the screen's error snackbar is shown in. */
    public CoordinatorLayout getErrorSnackBar() {
        return rootLayout;
    }

    public AbstractCouponTopBinding(Object _bindingComponent, View _root, CoordinatorLayout rootLayout, ErrorViewBinding headerBinding, androidx.constraintlayout.widget.Group emptyGroup, CouponTopView couponTopView, ProgressBarBinding contentBinding, TabLayout tabLayout, Toolbar toolbar) {
        // Six observed local fields are registered with ViewDataBinding for change tracking.
        super(_bindingComponent, _root, 6);
        this.couponTopView = couponTopView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.emptyGroup = emptyGroup;
    }
    

    public static AbstractCouponTopBinding bind(View view) {
        // Uses the default component and the fragment_coupon layout; the cast fails if that
        // layout's binding is another type.
        return (AbstractCouponTopBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_coupon);
    }
}
