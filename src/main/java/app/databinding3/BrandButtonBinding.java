/*
 * Concrete BrandBinding over a layout whose root is a ConstraintLayout, with title and button
 * views found by id. The constructor maps three slots, keeps the button in the base class, stores
 * itself on the root view and marks everything dirty. executeBindings then only clears the dirty
 * flags, since no view here is given a bound value.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.model.api.Brand;

public final class BrandButtonBinding extends BrandBinding {
    /**
     * Maps view ids to slots in the array from mapBindings: title goes to slot 1 and button to
     * slot 2, while slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(jp.co.syvarel.app.gusto.R.id.title, 1);
        BrandButtonBinding.sViewsWithIds.put(R.id.button, 2);
    }
    
    public BrandButtonBinding(@NonNull final View view, @NonNull final androidx.databinding.DataBindingComponent component) {
        // Three is the slot count: the root plus the two ids in sViewsWithIds.
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, BrandButtonBinding.sViewsWithIds));
    }
    
    // Maps the layout's views once and hands them to the base binding
    private BrandButtonBinding(final View view, final androidx.databinding.DataBindingComponent component, final Object[] os) {
        super(component, view, (MaterialButton)os[2]);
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
    public final void setBrand(@Nullable final Brand brand) {
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces the -1 set by the constructor, so hasPendingBindings reports
            // true until executeBindings clears the flags.
            this.mDirtyFlags = 2L;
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
