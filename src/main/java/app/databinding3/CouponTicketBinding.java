/*
 * Binds a coupon ticket row made of two included layouts, a number part and an action part, and
 * forwards one coupon model to both. The constructor takes the included bindings from mapBindings,
 * keeps them as imageView and numberView, and registers this binding as their container. Lifecycle
 * owner, invalidation, pending checks and execution are all passed on to both children.
 * executeBindings casts mTitle to CardActionViewModel and, when mask 0xc matches, hands it to
 * setCoupon on each child before running their bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import couponlist.CardActionViewModel;
import jp.co.syvarel.app.gusto.R;

public final class CouponTicketBinding extends BaseItemBinding {

    /**
     * Two includes under the root (index 0): view_coupon_ticket_number at slot 1 and
     * view_coupon_ticket_action at slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public long mDirtyFlags = -1L;
    // The two includes and the card's coupon (a CardActionViewModel), as executeBindings reads them.
    public final Object imageView;
    public final Object numberView;
    public Object mTitle;

    static {
        sIncludes.setIncludes(0,
            new String[] {"view_coupon_ticket_number", "view_coupon_ticket_action"},
            new int[] {1, 2},
            new int[] {R.layout.view_coupon_ticket_number, R.layout.view_coupon_ticket_action});
        // Maps endGuide and divider to slots 3 and 4; they are only found by id and are never
        // bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.endGuide, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public CouponTicketBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CouponTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slot 2 action include's binding first and the slot 1 number include's binding
        // second.
        super(bindingComponent, root
            , (CouponImageBinding) bindings[2], (CouponTicketNumberBinding) bindings[1]
            );
        // Both fields are typed Object and are cast back to their binding types at every use.
        imageView = firstView;
        numberView = secondView;
        ImageView divider = (ImageView) bindings[4];
        Guideline endGuide = (Guideline) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding the container of both children, which are run from executeBindings
        // through executeBindingsOn.
        setContainedBinding((CouponImageBinding) imageView);
        setContainedBinding((CouponTicketNumberBinding) numberView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole row.
        if (((CouponTicketNumberBinding) numberView).hasPendingBindings()) {
            return true;
        }
        if (((CouponImageBinding) imageView).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ((CouponTicketNumberBinding) numberView).setLifecycleOwner(lifecycleOwner);
        ((CouponImageBinding) imageView).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is not one of the child bits (0x1 and 0x2). The children are invalidated
                // directly below.
                mDirtyFlags = 0x8L;
        }
        ((CouponTicketNumberBinding) numberView).invalidateAll();
        ((CouponImageBinding) imageView).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is imageView and slot 1 is numberView; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeImageView((CouponImageBinding) object, fieldId);
            case 1 :
                return onChangeNumberView((CouponTicketNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageView(CouponImageBinding ImageView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Child bits 0x1 and 0x2 fall outside mask 0xc, so a child change reruns the
                    // children's bindings without calling setCoupon again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumberView(CouponTicketNumberBinding NumberView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null mTitle hands a null coupon to both children.
        CardActionViewModel viewModel = (CardActionViewModel) (Object) mTitle;

        // Mask 0xc includes the 0x8 set by invalidateAll, so a full pass pushes the model into
        // both children.
        if ((dirtyFlags & 0xcL) != 0) {
            ((CouponImageBinding) imageView).setCoupon(viewModel);
            ((CouponTicketNumberBinding) numberView).setCoupon(viewModel);
        }
        // The number part runs first, then the action part.
        executeBindingsOn((CouponTicketNumberBinding) numberView);
        executeBindingsOn((CouponImageBinding) imageView);
    }
    /* flag mapping
        flag 0 (0x1L): imageView
        flag 1 (0x2L): numberView
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
