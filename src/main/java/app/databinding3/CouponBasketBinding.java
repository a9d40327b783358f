/*
 * Binds the coupon basket screen, driven by a CouponBasketViewModel: a tabbed toolbar area, the
 * included item_coupon_basket_empty layout held as headerView, a clickable text and a coordinator
 * content area. setViewModel stores the model and marks bit 0x8. executeBindings reads the model's
 * hasCoupons and noCoupons LiveData and registers them in observer slots 1 and 2, so later value
 * changes return through onFieldChange as bits 0x2 and 0x4, then maps their Boolean values to
 * visibilities. Clicks reach onClick, which calls onClickReset on the current model. headerView
 * shares this binding's lifecycle owner, invalidation and execution.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import callback.ClickDispatcher;
import coupon.basket.list.CouponBasketViewModel;
import jp.co.syvarel.core.view.ClickBindingAdapter;

public final class CouponBasketBinding extends TabbedToolbarBinding implements ClickDispatcher.ClickListener {

    /**
     * One include under the root (index 0): the item_coupon_basket_empty layout at slot 4, whose
     * binding becomes headerView.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    /**
     * Maps the toolbar, appBar, tabLayout and viewPager ids to slots 5 to 8. These views carry no
     * expressions and are found only by id.
     */
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * The text that receives mCallback1 as its click handler on a full invalidation.
     */
    public final TextView mboundView1;
    /**
     * Shown only while noCoupons is not true, the opposite of the header's visibility.
     */
    public final CoordinatorLayout mboundView2;
    /**
     * Dispatcher with source id 1 that forwards clicks to onClick on this binding.
     */
    public final ClickDispatcher mCallback1;
    // The view model variable as executeBindings and the click read it.
    @Nullable
    public CouponBasketViewModel mViewModel;

    static {
        sIncludes.setIncludes(0,
            new String[] {"item_coupon_basket_empty"},
            new int[] {4},
            new int[] {jp.co.syvarel.app.gusto.R.layout.item_coupon_basket_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.toolbar, 5);
        sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.appBar, 6);
        sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.tabLayout, 7);
        sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.viewPager, 8);
    }

    public CouponBasketBinding(View root, DataBindingComponent bindingComponent) {
        // Nine slots in all: 0 is the root, 1 to 3 are bound views, 4 is the include and 5 to 8
        // are views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CouponBasketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[6], (Group) bindings[3], (ButtonBaseBinding) bindings[4]
            , (TabLayout) bindings[7], (Toolbar) bindings[5], (ViewPager2) bindings[8]
            );
        this.contentGroup.setTag(null);
        // Makes this binding headerView's container. headerView is then bound at the end of
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.headerView);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CoordinatorLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so a caller that checks this one
        // binding sees both.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the viewModel variable id, which setViewModel announces again.
        if (51 == variableId) {
            setViewModel((CouponBasketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable CouponBasketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies inside both 0x1a and 0x1c, so a new model recomputes both visibility
            // groups.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the included layout's LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 falls in masks 0x1a, 0x1c and 0x10, so a full pass refreshes every
                // bound view and installs the click handler. headerView is invalidated on its own
                // just below.
                mDirtyFlags = 0x10L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the observer slots: 0 is headerView, 1 is hasCoupons and 2 is
        // noCoupons. For each, fieldId 0 is the change that marks a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderView((ButtonBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelHasCoupons((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNoCoupons((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderView(ButtonBaseBinding HeaderView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is outside every mask tested in executeBindings, so a header change
                    // only drives the final executeBindingsOn call.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasCoupons(LiveData<Boolean> ViewModelHasCoupons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A hasCoupons value change sets 0x2, which reruns only the 0x1a branch that
                    // drives contentGroup.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoCoupons(LiveData<Boolean> ViewModelNoCoupons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A noCoupons value change sets 0x4, which reruns only the 0x1c branch that
                    // drives the header and mboundView2.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponBasketViewModel viewModel = mViewModel;
        int viewModelHasCouponsViewVISIBLEViewGONE = 0;
        int viewModelNoCouponsViewVISIBLEViewGONE = 0;
        int viewModelNoCouponsViewGONEViewVISIBLE = 0;

        // Mask 0x1e covers the model bits and full invalidation but not header bit 0x1, so a
        // header-only change skips reading the model.
        if ((dirtyFlags & 0x1eL) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> viewModelHasCoupons = null;
                if (viewModel != null) {
                    // read viewModel.hasCoupons
                    viewModelHasCoupons = viewModel.getHasCoupons();
                }
                // Moves observer slot 1 to the current LiveData, or clears it when that is null,
                // so later value changes come back as bit 0x2.
                updateLiveDataRegistration(1, viewModelHasCoupons);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasCoupons.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasCouponsGetValue = ViewDataBinding.safeUnbox(viewModelHasCoupons != null ? viewModelHasCoupons.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasCouponsGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                viewModelHasCouponsViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasCouponsGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> viewModelNoCoupons = null;
                if (viewModel != null) {
                    // read viewModel.noCoupons
                    viewModelNoCoupons = viewModel.getNoCoupons();
                }
                // Moves observer slot 2 to the current noCoupons LiveData, or clears it when that
                // is null.
                updateLiveDataRegistration(2, viewModelNoCoupons);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noCoupons.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNoCouponsGetValue = ViewDataBinding.safeUnbox(viewModelNoCoupons != null ? viewModelNoCoupons.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelNoCouponsGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                boolean notViewModelNoCoupons = !androidxDatabindingViewDataBindingSafeUnboxViewModelNoCouponsGetValue;
                // Both visibilities come from one value. For example, noCoupons true makes the
                // header root VISIBLE and mboundView2 GONE, while false or null gives the reverse.
                viewModelNoCouponsViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelNoCouponsGetValue) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0x1cL) != 0) {
                    if(notViewModelNoCoupons) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                viewModelNoCouponsViewGONEViewVISIBLE = ((notViewModelNoCoupons) ? (View.VISIBLE) : (View.GONE));
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            // contentGroup is a ConstraintLayout Group, so this visibility applies to every view
            // the group references.
            this.contentGroup.setVisibility(viewModelHasCouponsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.headerView.getRoot().setVisibility(viewModelNoCouponsViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelNoCouponsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The handler is attached only on a full invalidation. A later model swap needs no new
            // handler because onClick reads mViewModel at click time.
            ClickBindingAdapter.setOnClick(this.mCallback1, this.mboundView1);
        }
        // Runs the included header's own pending bindings after this layout's views are updated.
        executeBindingsOn(headerView);
    }

    @Override
    public final void onClick(int sourceId) {
        CouponBasketViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // If no model has been set yet, a click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClickReset();
        }
    }
    /* flag mapping
        flag 0 (0x1L): headerView
        flag 1 (0x2L): viewModel.hasCoupons
        flag 2 (0x4L): viewModel.noCoupons
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
