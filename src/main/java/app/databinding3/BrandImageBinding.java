/*
 * Concrete DraweeImageBinding for a layout with a ConstraintLayout root and one Fresco
 * SimpleDraweeView, brandImage, at slot 1. It maps two slots, hands the image view to the base
 * class, stores itself on the root and invalidates; binding only resets the dirty flag, as there
 * are no variables or observed fields.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import jp.co.syvarel.app.gusto.R;

public final class BrandImageBinding extends DraweeImageBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.brandImage, 1);
    }
    
    public BrandImageBinding(@NonNull final View view, @NonNull final androidx.databinding.DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 2, null, BrandImageBinding.sViewsWithIds));
    }
    
    // Maps the layout's views once and hands them to the base binding
    private BrandImageBinding(final View view, final androidx.databinding.DataBindingComponent component, final Object[] os) {
        super(component, view, (SimpleDraweeView)os[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)os[0]).setTag((Object)null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it again
        // from the root view.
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
            // One bit is enough here: 1 marks the whole binding dirty, and any nonzero value makes
            // hasPendingBindings return true.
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
