/*
 * Concrete DiscreteCardBinding for a layout holding a DiscreteScrollView list and two CardViews
 * with the startArrow and endArrow ids. Its constructor maps four slots and passes three of them
 * to the base class; the binding has no variables or observed fields, so executeBindings only
 * clears the dirty flag set by invalidateAll.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import jp.co.syvarel.app.gusto.R;

public final class CouponCarouselBinding extends DiscreteCardBinding {
    /**
     * Slot 0 is the root ConstraintLayout; list, startArrow and endArrow take slots 1, 2 and 3,
     * matching the count of 4 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.list, 1);
        CouponCarouselBinding.sViewsWithIds.put(R.id.startArrow, 2);
        CouponCarouselBinding.sViewsWithIds.put(R.id.endArrow, 3);
    }
    
    public CouponCarouselBinding(@NonNull final View view, @NonNull final androidx.databinding.DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, CouponCarouselBinding.sViewsWithIds));
    }
    
    // Maps the layout's views once and hands them to the base binding
    private CouponCarouselBinding(final View view, final androidx.databinding.DataBindingComponent component, final Object[] os) {
        // The base class receives slot 3 (endArrow) first, then slot 1 (list), then slot 2
        // (startArrow); both cards share a type, so a swap here would still compile.
        super(component, view, (CardView)os[3], (DiscreteScrollView)os[1], (CardView)os[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)os[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, @Nullable final Object o, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
