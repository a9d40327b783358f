/*
 * Binding for a layout whose ConstraintLayout root holds a RecyclerView that is handed to
 * ViewOnlyBinding. It has no variables or expressions, so a bind pass only sets and clears a
 * single dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.syvarel.app.gusto.R;

public final class CouponBrandListBinding extends ViewOnlyBinding {
    
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Only the recycler gets a slot by id; mapBindings fills a two-slot array with the root at
        // 0 and the recycler at 1.
        viewIds.put(R.id.couponBrandRecyclerView, 1);
    }
    /**
     * The invalidateAll call in the constructor replaces this value before any bind runs.
     */
    public long dirtyFlags = -1L;

    public CouponBrandListBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds));
    }

    private CouponBrandListBinding(View view, DataBindingComponent bindingComponent, Object[] topLevelBinding) {
        super(bindingComponent, view, (RecyclerView) topLevelBinding[1]);

        final  ConstraintLayout  rootLayout = (ConstraintLayout)topLevelBinding [0];

        rootLayout.setTag(null);
        // Tags the root so this binding can be found again from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views; clearing the flag stops hasPendingBindings from
            // reporting true.
            dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int variationId, Object object, int fieldId) {
        return false;
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
