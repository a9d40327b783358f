/*
 * Holds the main activity layout's views: the root drawer layout, the nav host, the bottom
 * navigation and the drawer frame. It also holds two view-model variables, which are set through
 * their own setters. Each setter records a dirty bit and requests a rebind. executeBindings only
 * clears the bits, because no view reads either variable; code holding this object uses it to
 * reach the views and the models.
 */
package main;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.coupon2.CouponViewModel;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.orderly.ui.ShopListViewModel;

/**
 * Binding of activity_main (MainActivity): the drawer layout, the main tabs' nav host and the
 * bottom navigation, with the coupon and shop-list view models as variables. No view reads an
 * expression, so a pass only clears the flags.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root drawer layout; the other views are mapped by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navHost, 1);
        sViewsWithIds.put(R.id.bottomNavigation, 2);
        sViewsWithIds.put(R.id.drawerView, 3);
    }

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FragmentContainerView navHost;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout drawerView;

    @Nullable
    protected CouponViewModel mVm;
    @Nullable
    protected ShopListViewModel mOrderlyViewModelInstance;

    /** Bits: 0x1 vm, 0x2 orderlyViewModelInstance, 0x4 rebind everything. */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: the root drawer layout at 0 and the three id-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    protected ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 0 observed fields, so no live data or observable is ever registered and onFieldChange
        // has nothing to match.
        super(bindingComponent, root, 0);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.navHost = (FragmentContainerView) bindings[1];
        this.bottomNavigation = (BottomNavigationView) bindings[2];
        this.drawerView = (FrameLayout) bindings[3];
        this.drawerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks a full rebind, so hasPendingBindings is true until the first pass runs.
        invalidateAll();
    }

    @Nullable
    public CouponViewModel getVm() {
        return mVm;
    }

    public void setVm(@Nullable CouponViewModel vm) {
        this.mVm = vm;
        // The flags are locked on this monitor, the same one executeBindings holds when it clears
        // them, so a bit set here is not lost to a concurrent clear.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public ShopListViewModel getOrderlyViewModelInstance() {
        return mOrderlyViewModelInstance;
    }

    public void setOrderlyViewModelInstance(@Nullable ShopListViewModel orderlyViewModelInstance) {
        this.mOrderlyViewModelInstance = orderlyViewModelInstance;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids are generated here, so the variables are set only through their setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4; executeBindings ignores which bits are set, so
            // the pass that follows is the same.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each setter call until
            // the next pass.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing is the whole pass: after both setters the flags hold 0x1|0x2, and they end as 0
        // with no view touched.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Binds an already inflated activity_main view with the default binding component and
        // casts the result to this class.
        return (ActivityMainBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
